/*
 * Runs a two-tab shop screen. A ViewPager holds a head-frame page at index 0 and a mount page at
 * index 1, and both tab clicks and swipes lead to the same highlight styling. It shows the user's
 * avatar and receives chosen frame paths from the frame page through sendHeadFramValue, which
 * draws either a still image with Glide or an SVGA animation in a separate layout. playSvga plays
 * a cached local file only when that file exists and the shared BaseAppLication.isSvgaShow flag is
 * true; when the file is missing it starts a download instead. onDestroy sets that flag back to
 * true and stops the animation view if one was started.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.fragment.MountShopFragment;
import com.torteren.secondmoveliveproject.activity.mine.fragment.PictureFrameFragment;
import com.torteren.secondmoveliveproject.adapter.TabFragmentPagerAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.tencent.RxRetrofitHttp.api.BaseConstants;

import java.util.ArrayList;
import java.util.List;

/*
装扮商城
 */
public class DressUpMallActivity extends BaseActivity implements PictureFrameFragment.HeadFramListener {

    /**
     * Left tab label for frames, underlined by view_line1; the right pair is for mounts. At any
     * time one underline is visible and one label is bold black.
     */
    @BindView(R.id.tv_leftBtn)
    TextView tv_leftBtn;
    @BindView(R.id.tv_rightBtn)
    TextView tv_rightBtn;
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.view_line2)
    View view_line2;
    @BindView(com.client.yunliao.R.id.mViewPager)
    ViewPager mViewPager;
    private TabFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.iv_headFram)
    ImageView iv_headFram;
    @BindView(R.id.image_heard)
    RoundedImageView image_heard;
    /**
     * Host for the animated frame view, shown instead of iv_headFram when the frame path ends in
     * svga.
     */
    @BindView(R.id.rl_svgaLayout)
    RelativeLayout rl_svgaLayout;
    /**
     * The order of this list fixes the pager indices that the tab handlers and the page listener
     * rely on: 0 is PictureFrameFragment and 1 is MountShopFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set once an SVGA frame has been shown and never cleared, so onDestroy stops the animation
     * view only when one could be running.
     */
    private boolean isHaveSvga;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dress_up_mall;
    }


    @Override
    protected void initData() {
        columnTitle();
        fragments.add(new PictureFrameFragment());
        fragments.add(new MountShopFragment());
    }

    @Override
    protected void initView() {
        // Concatenating with an empty string passes the text "null" rather than null when no
        // picture is set.
        HelperGlide.loadHead(this, "" + userDataBean.getPic(), image_heard);
        mViewPager.addOnPageChangeListener(new ViewPagerChangeListener());
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
    }

    //函数******************************************************************************************************************

    //返回
    @OnClick(R.id.rl_back_white)
    public void rl_back_white() {
        finish();
    }

    //右侧按钮
    @OnClick(com.client.yunliao.R.id.rl_right)
    public void rl_right() {
        startActivity(new Intent(DressUpMallActivity.this, MyDressUpActivity.class));
    }

    //头像框
    @OnClick(R.id.ll_touxiangkuang)
    public void ll_touxiangkuang() {
        // The styling is applied here as well as in the page listener because onPageSelected fires
        // only when the page actually changes; tapping the tab that is already selected still
        // leaves the labels styled consistently.
        mViewPager.setCurrentItem(0);
        tv_rightBtn.setTextColor(getResources().getColor(R.color.main_text9));
        tv_rightBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        view_line2.setVisibility(View.INVISIBLE);
        tv_leftBtn.setTextColor(getResources().getColor(R.color.black));
        tv_leftBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view_line1.setVisibility(View.VISIBLE);
    }

    //坐骑
    @OnClick(R.id.ll_zuoji)
    public void ll_zuoji() {
        // Mirror of the frame tab: it selects page 1 and moves the bold style and the underline to
        // the right label.
        mViewPager.setCurrentItem(1);
        tv_rightBtn.setTextColor(getResources().getColor(R.color.black));
        tv_rightBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view_line2.setVisibility(View.VISIBLE);
        tv_leftBtn.setTextColor(getResources().getColor(R.color.main_text9));
        tv_leftBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        view_line1.setVisibility(View.INVISIBLE);
    }

    //监听函数******************************************************************************************************************

    //viewpage滑动监听事件
    public class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int i) {
            // Keeps the tab highlight in step with swipes; any index other than 0 or 1 is ignored.
            switch (i) {
                case 0: {
                    mViewPager.setCurrentItem(0);
                    tv_rightBtn.setTextColor(getResources().getColor(R.color.main_text9));
                    tv_rightBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    view_line2.setVisibility(View.INVISIBLE);
                    tv_leftBtn.setTextColor(getResources().getColor(R.color.black));
                    tv_leftBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    view_line1.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    mViewPager.setCurrentItem(1);
                    tv_rightBtn.setTextColor(getResources().getColor(R.color.black));
                    tv_rightBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    view_line2.setVisibility(View.VISIBLE);
                    tv_leftBtn.setTextColor(getResources().getColor(R.color.main_text9));
                    tv_leftBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    view_line1.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        }

        /**
         * Scroll progress is not used; only the settled selection drives the tab styling.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

    }

    //子类传递过来的数据
    @Override
    public void sendHeadFramValue(String headFram) {
        // Any path ending in the four letters svga, with or without a dot, takes the animation
        // branch, and a null path would throw here. Example: "a/frame.svga" plays in
        // rl_svgaLayout, while "a/frame.png" is loaded into iv_headFram.
        if (headFram.endsWith("svga")) {
            isHaveSvga = true;
            // The flag is raised before playSvga so a cached file is played even if an earlier
            // play cleared it.
            BaseAppLication.isSvgaShow = true;
            playSvga(headFram, rl_svgaLayout, "true");
            // The layout is made visible even when playSvga only starts a download, so nothing
            // plays until a later call finds the cached file.
            rl_svgaLayout.setVisibility(View.VISIBLE);
            iv_headFram.setVisibility(View.GONE);
        } else {
            rl_svgaLayout.setVisibility(View.GONE);
            iv_headFram.setVisibility(View.VISIBLE);
            HelperGlide.loadNoErrorImage(this, headFram, iv_headFram);
        }
    }


    //播放SVGA
    private void playSvga(String path, RelativeLayout rl_svgaLayout, String isCrirle) {
        // The cache path is Save_gift_path plus the file name taken from the path, so two paths
        // with the same file name share one cached file.
        boolean fileIsExists = FileUtils.fileIsExists(BaseConstants.Save_gift_path + FileUtils.getFileName(path));
        Log.i("===下载地址==", "===" + fileIsExists + "==" + path);
        Log.i("===下载地址1==", "===" + BaseConstants.Save_gift_path);
        if (!fileIsExists) {//不存在
            onDownloadGifsFile("" + path);
        } else {//已存在，播放本地
            // The flag works as a one-shot gate. The first play clears it, and later calls skip
            // playing until sendHeadFramValue or onDestroy sets it back to true.
            if (BaseAppLication.isSvgaShow) {
                BaseAppLication.isSvgaShow = false;
                //给当前视图添加一个对象
                rl_svgaLayout.removeView(getGiftTopViewNew());
                rl_svgaLayout.addView(getGiftTopViewNew());
                getGiftTopViewNew().starShowView(path, BaseConstants.Save_gift_path + FileUtils.getFileName(path), isCrirle);
            }

        }
    }

    //销毁界面
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared flag so the next screen that plays SVGA starts with playing allowed.
        BaseAppLication.isSvgaShow = true;
        if (isHaveSvga) {
            getGiftTopViewNew().stopShowView();
        }
    }

}

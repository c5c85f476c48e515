/*
 * Shows three fragments in a ViewPager: IntimacyFragment, AttentionFragment and MyFansFragment at
 * pages 0, 1 and 2. They sit under the title tabs tv_title_left_pinmi, tv_title_left and
 * tv_title_right. The tab of the current page gets the white_12dp_bg background, and the other two
 * get none. The start page comes from the "isFollowerOrFans" intent extra. After that, tab clicks
 * and swipes (through ViewPagerChangeListener) keep tab and page in step.
 */
package com.torteren.secondmoveliveproject.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.yunliao.R;
import com.torteren.secondmoveliveproject.activity.mine.IntimacyFragment;
import com.torteren.secondmoveliveproject.activity.mine.fragment.MyFansFragment;
import com.torteren.secondmoveliveproject.adapter.TabFragmentPagerAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.fragment.homeTwo.AttentionFragment;

import java.util.ArrayList;
import java.util.List;

public class FollowersAndFansActivity extends BaseActivity {

    @BindView(R.id.tv_title_left_pinmi)
    TextView tv_title_left_pinmi;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    /**
     * The order of this list is the page index used by every switch and click handler below;
     * reordering it means changing those indexes too.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private TabFragmentPagerAdapter adapter;
    private String isFollowerOrFans;//带着一个过来的  用来区分是关注还是粉丝

    @Override
    protected int getLayoutId() {
        return com.torteren.secondmoveliveproject.R.layout.activity_followers_and_fans;
    }

    @Override
    protected void initData() {
        // initView branches on this value, so it has to be set before initView runs.
        isFollowerOrFans = getIntent().getStringExtra("isFollowerOrFans");
    }

    @Override
    protected void initView() {
        // Registered before the start page is chosen, so the setCurrentItem calls below that
        // change the page also reach onPageSelected.
        mViewPager.addOnPageChangeListener(new ViewPagerChangeListener());
        fragments.add(new IntimacyFragment());
        fragments.add(new AttentionFragment());
        fragments.add(new MyFansFragment());
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every fragment alive off screen rather than
        // recreated on return.
        mViewPager.setOffscreenPageLimit(3);
        // A null extra skips this block. The pager stays on page 0, and this method gives no tab a
        // background.
        if (isFollowerOrFans != null){
            // "Follower" opens page 1, "Fans" opens page 2, and any other non-null value opens
            // page 0.
            if (isFollowerOrFans.equals("Follower")){
                tv_title_left.setBackground(getDrawable(com.torteren.secondmoveliveproject.R.drawable.white_12dp_bg));
                tv_title_right.setBackground(null);
                tv_title_left_pinmi.setBackground(null);
                mViewPager.setCurrentItem(1);
            }else if (isFollowerOrFans.equals("Fans")){
                tv_title_right.setBackground(getDrawable(com.torteren.secondmoveliveproject.R.drawable.white_12dp_bg));
                tv_title_left.setBackground(null);
                tv_title_left_pinmi.setBackground(null);
                mViewPager.setCurrentItem(2);
            }else {
                tv_title_left_pinmi.setBackground(getDrawable(com.torteren.secondmoveliveproject.R.drawable.white_12dp_bg));
                tv_title_left.setBackground(null);
                tv_title_right.setBackground(null);
                mViewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Mirrors page selection onto the tabs, which is what updates them when the user swipes.
     */
    public class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Each case highlights the tab for page i and clears the other two; an index outside 0
            // to 2 changes nothing.
            switch (i) {
                case 0:
                    mViewPager.setCurrentItem(0);
                    tv_title_left_pinmi.setBackground(getDrawable(com.torteren.secondmoveliveproject.R.drawable.white_12dp_bg));
                    tv_title_left.setBackground(null);
                    tv_title_right.setBackground(null);
                    break;
                case 1:
                    mViewPager.setCurrentItem(1);
                    tv_title_left.setBackground(getDrawable(com.torteren.secondmoveliveproject.R.drawable.white_12dp_bg));
                    tv_title_right.setBackground(null);
                    tv_title_left_pinmi.setBackground(null);
                    break;
                case 2:
                    mViewPager.setCurrentItem(2);
                    tv_title_right.setBackground(getDrawable(com.torteren.secondmoveliveproject.R.drawable.white_12dp_bg));
                    tv_title_left.setBackground(null);
                    tv_title_left_pinmi.setBackground(null);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Each tab handler sets page and highlight directly. When the page actually changes,
     * onPageSelected applies the same backgrounds again.
     */
    @OnClick(R.id.tv_title_right)
    public void tv_title_right(){
        mViewPager.setCurrentItem(2);
        tv_title_right.setBackground(getDrawable(com.torteren.secondmoveliveproject.R.drawable.white_12dp_bg));
        tv_title_left.setBackground(null);
        tv_title_left_pinmi.setBackground(null);
    }
    @OnClick(R.id.tv_title_left)
    public void tv_title_left(){
        mViewPager.setCurrentItem(1);
        tv_title_left.setBackground(getDrawable(com.torteren.secondmoveliveproject.R.drawable.white_12dp_bg));
        tv_title_right.setBackground(null);
        tv_title_left_pinmi.setBackground(null);
    }
    @OnClick(R.id.tv_title_left_pinmi)
    public void tv_title_left_pinmi(){
        mViewPager.setCurrentItem(0);
        tv_title_left_pinmi.setBackground(getDrawable(com.torteren.secondmoveliveproject.R.drawable.white_12dp_bg));
        tv_title_left.setBackground(null);
        tv_title_right.setBackground(null);
    }
    @OnClick(R.id.rl_back)
    public void rl_back() {
        finish();
    }
}

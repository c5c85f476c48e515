/*
 * Hosts three feed pages in a ViewPager and keeps three title labels in step with it. A page
 * change from a swipe or a title tap recolours the titles through selectTitle, and the notice
 * entry opens a separate screen. initView fills fragmentList, which the adapter reads for both its
 * pages and its count.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.DynamicNotificationActivity;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.fragment.homeTwo.FollowDynamicFragment;
import com.torteren.secondmoveliveproject.fragment.homeTwo.HotDynamicFragment;
import com.torteren.secondmoveliveproject.fragment.homeTwo.NearDynamicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态页面：热门、附近、关注三个列表，标题切换页面；通知打开动态通知
 */
public class DynamicTwoFragment extends BaseFragment {

    @BindView(R.id.tv_dynamicHot)
    TextView tv_dynamicHot;
    @BindView(R.id.tv_dynamicNear)
    TextView tv_dynamicNear;
    @BindView(R.id.tv_dynamicFollow)
    TextView tv_dynamicFollow;
    @BindView(R.id.vp_dynamic)
    ViewPager vp_dynamic;

    /**
     * Page order: 0 hot, 1 near, 2 follow. The titles are highlighted by the same indices.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_two;
    }

    @Override
    protected void initView() {
        // Cleared first so that calling initView again does not append a second set of pages.
        fragmentList.clear();
        fragmentList.add(new HotDynamicFragment());
        fragmentList.add(new NearDynamicFragment());
        fragmentList.add(new FollowDynamicFragment());
        // The feeds load when they become the visible page (setUserVisibleHint), which this
        // adapter reports for the current page.
        vp_dynamic.setAdapter(new DynamicPageAdapter(getChildFragmentManager()));
        // Swipes and title taps both end up here, so selectTitle is the one place the titles
        // change colour.
        vp_dynamic.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
        // onPageSelected does not fire for the page shown at start, so the titles are coloured
        // once here.
        selectTitle(vp_dynamic.getCurrentItem());
    }

    private void selectTitle(int position) {
        // Exactly one label, the one whose index equals position, gets color_E62163; the others
        // get main_text9.
        tv_dynamicHot.setTextColor(getResources().getColor(position == 0 ? R.color.color_E62163 : R.color.main_text9));
        tv_dynamicNear.setTextColor(getResources().getColor(position == 1 ? R.color.color_E62163 : R.color.main_text9));
        tv_dynamicFollow.setTextColor(getResources().getColor(position == 2 ? R.color.color_E62163 : R.color.main_text9));
    }

    @OnClick(R.id.tv_dynamicHot)
    public void tv_dynamicHot() {
        // Only moves the pager; the title colour follows through onPageSelected.
        vp_dynamic.setCurrentItem(0);
    }

    @OnClick(R.id.tv_dynamicNear)
    public void tv_dynamicNear() {
        vp_dynamic.setCurrentItem(1);
    }

    @OnClick(R.id.tv_dynamicFollow)
    public void tv_dynamicFollow() {
        vp_dynamic.setCurrentItem(2);
    }

    //动态通知: what others did to my posts and comments
    @OnClick(R.id.tv_dynamicNotice)
    public void tv_dynamicNotice() {
        startActivity(new Intent(getActivity(), DynamicNotificationActivity.class));
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the child FragmentManager and calls
     * getItem only for positions it has not created yet.
     */
    class DynamicPageAdapter extends FragmentPagerAdapter {

        public DynamicPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}

/*
 * Builds the live tab from the category list the server returns. initView attaches the pager
 * adapter and a page listener, then requests the categories. setRoomTypes fills fragmentList and
 * the title strip with one entry per category, and the adapter takes its pages from fragmentList.
 * Titles and pager stay in step both ways: tapping a title sets the pager's page, and a page
 * change recolours the titles through selectTitle.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播页面：按直播分类分页，每个分类一个 RoomLiveTypeFragment
 */
public class LiveFragment extends BaseFragment {

    @BindView(R.id.ll_liveType)
    LinearLayout ll_liveType;
    @BindView(R.id.vp_live)
    ViewPager vp_live;

    /**
     * One page per category, in the order the server lists them; the titles in ll_liveType use
     * the same indices.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<TextView> titleList = new ArrayList<>();
    private LivePageAdapter livePageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView() {
        // The adapter is set before any category arrives, with a count of zero, and gets its pages
        // later from fragmentList.
        livePageAdapter = new LivePageAdapter(getChildFragmentManager());
        vp_live.setAdapter(livePageAdapter);
        vp_live.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
        getRoomType();
    }

    //获取直播分类
    private void getRoomType() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomType)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("=====直播分类=onError==", e.getMessage() + "==");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("=====直播分类=onSuccess==", s + "==");
                        // The views are gone when the answer comes after the view was destroyed.
                        if (vp_live == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optInt yields 0 when code is absent. A missing data or list throws
                            // JSONException into the catch below, before setRoomTypes changes any
                            // page.
                            if (jsonObject.optInt("code") == 0) {
                                JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");
                                setRoomTypes(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds the titles and pages from the category list; each category id becomes the
     * RoomType (catid) of its page.
     */
    private void setRoomTypes(JSONArray list) throws JSONException {
        // Clearing all three first makes a second answer replace the categories instead of adding
        // to them.
        fragmentList.clear();
        titleList.clear();
        ll_liveType.removeAllViews();
        for (int i = 0; i < list.length(); i++) {
            JSONObject roomType = list.getJSONObject(i);
            // Example: the list [{id:"3",name:"A"},{id:"7",name:"B"}] gives page 0 for category
            // "3" under title A, and page 1 for "7" under title B. A missing id or name becomes an
            // empty string through optString.
            fragmentList.add(RoomLiveTypeFragment.getFragment(roomType.optString("id")));

            // The anonymous listener cannot capture the changing loop variable, so each title gets
            // its own copy of its index.
            final int position = i;
            TextView tvTitle = new TextView(getActivity());
            tvTitle.setText(roomType.optString("name"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvTitle.setPadding(30, 20, 30, 20);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vp_live.setCurrentItem(position);
                }
            });
            ll_liveType.addView(tvTitle);
            titleList.add(tvTitle);
        }
        livePageAdapter.notifyDataSetChanged();
        // The current item is not reset, so the title at the pager's present index is highlighted;
        // on the first load that is index 0.
        selectTitle(vp_live.getCurrentItem());
    }

    private void selectTitle(int position) {
        for (int i = 0; i < titleList.size(); i++) {
            // The chosen title takes color_E62163 and every other title takes main_text9. A
            // position beyond the titles leaves all of them in main_text9.
            titleList.get(i).setTextColor(getResources().getColor(i == position ? R.color.color_E62163 : R.color.main_text9));
        }
    }

    class LivePageAdapter extends FragmentPagerAdapter {

        public LivePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are handed out from fragmentList by index, matching the title at the same
            // index in ll_liveType.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}

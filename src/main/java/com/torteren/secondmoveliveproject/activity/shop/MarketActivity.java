/*
 * Shows the mall home page: one request to APP_MALL_INDEX fills a banner and a list of categories,
 * and each category becomes one pager page and one tab. The success callback refills bannerList
 * and categoryList in place. It then hands the banner its new list and refreshes the pager
 * adapter, which reads categoryList on every call. Only after that is the tab layout tied to the
 * pager, so the tabs take the category names as their titles. The title bar's right image and
 * right text both open the cart, and the back area closes the screen.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.MarketBean;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城: a banner, one tab per goods category and a pager with that category's goods. The cart
 * button in the title bar opens the shopping cart.
 */
public class MarketActivity extends BaseActivity {

    /**
     * ButterKnife fills these from the layout; initView reads tvTitle, tiltRightTv, banner and
     * viewPager directly, so they have to be bound by then.
     */
    @BindView(com.client.yunliao.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tilt_right_img)
    ImageView tiltRightImg;
    @BindView(com.client.yunliao.R.id.tilt_right_tv)
    TextView tiltRightTv;
    @BindView(R.id.linear_add)
    LinearLayout linearAdd;
    @BindView(com.client.yunliao.R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.rlShareBlack)
    RelativeLayout rlShareBlack;
    @BindView(R.id.rl_moreOnclick)
    RelativeLayout rlMoreOnclick;
    @BindView(R.id.xTabLayout)
    XTabLayout xTabLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Shared by the network callback that fills them and by the banner and pager adapters that
     * read them.
     */
    private List<MarketBean.DataBean.BannerBean> bannerList = new ArrayList<>();
    private List<MarketBean.DataBean.CategoryBean> categoryList = new ArrayList<>();
    private GoodsPagerAdapter goodsPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("商城");
        tiltRightTv.setText("购物车");
        // With the activity registered as a lifecycle observer, the banner starts and stops its
        // looping along with the activity.
        banner.addBannerLifecycleObserver(this);
        banner.setAdapter(new BannerImageAdapter<MarketBean.DataBean.BannerBean>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, MarketBean.DataBean.BannerBean data, int position, int size) {
                // Appending "" turns a null image into the text "null" instead of passing null to
                // the loader.
                HelperGlide.loadImg(MarketActivity.this, data.getImage() + "", holder.imageView);
            }
        });
        goodsPagerAdapter = new GoodsPagerAdapter();
        viewPager.setAdapter(goodsPagerAdapter);
        // The data is fetched only after both adapters exist, because the success callback updates
        // them.
        getMarketData();
    }

    @OnClick({R.id.tilt_right_img, com.client.yunliao.R.id.tilt_right_tv, com.client.yunliao.R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The image and the text share one case, so either of them opens the cart with
            // forward(0).
            case R.id.tilt_right_img:
            case com.client.yunliao.R.id.tilt_right_tv:
                ShoppingCartActivity.forward(0);
                break;
            case com.client.yunliao.R.id.rl_back:
                finish();
                break;
        }
    }

    // 商城首页：banner和分类商品
    private void getMarketData() {
        // Every path through the callbacks calls hideLoading: on error, and on success before any
        // parsing.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_MALL_INDEX)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("=====商城=onError==", e.getMessage() + "==");
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt returns 0 when "code" is absent, so a response with no code
                            // is treated as a success and parsed.
                            if (jsonObject.optInt("code") == 0) {
                                MarketBean.DataBean data = new Gson().fromJson(response, MarketBean.class).getData();
                                bannerList.clear();
                                bannerList.addAll(data.getBanner());
                                banner.setDatas(bannerList);
                                categoryList.clear();
                                categoryList.addAll(data.getCategory());
                                // getCount is categoryList.size(), so this refresh gives one page
                                // per category; for example, 3 categories give 3 pages.
                                goodsPagerAdapter.notifyDataSetChanged();
                                // Runs after the refresh so the tabs are built from the filled
                                // adapter, each titled with its category's name through
                                // getPageTitle.
                                xTabLayout.setupWithViewPager(viewPager);
                            } else {
                                // Any non-zero code shows the server's msg and leaves the banner
                                // and the pages untouched.
                                ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * One page per category: a two-column grid of its goods.
     */
    class GoodsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryList.get(position).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets its own RecyclerView and adapter over that category's goods, built
            // again whenever the pager instantiates the page.
            List<MarketBean.DataBean.CategoryBean.GoodsBean> goods = categoryList.get(position).getGoods();
            RecyclerView recyclerView = new RecyclerView(MarketActivity.this);
            recyclerView.setLayoutManager(new GridLayoutManager(MarketActivity.this, 2));
            recyclerView.setAdapter(new BaseRVAdapter(MarketActivity.this, goods) {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.item_market_goods;
                }

                @Override
                public void onBind(BaseViewHolder holder, int pos) {
                    HelperGlide.loadImg(MarketActivity.this, goods.get(pos).getMainImage() + "", holder.getImageView(R.id.iv_goodsImage));
                    holder.getTextView(R.id.tv_goodsName).setText(goods.get(pos).getGoodsName());
                    // For example, a goodsPrice of 99 shows as "¥99".
                    holder.getTextView(R.id.tv_goodsPrice).setText("¥" + goods.get(pos).getGoodsPrice());
                }
            });
            // The page view is itself the key object returned, which is why isViewFromObject
            // compares by identity and destroyItem removes the object directly.
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}

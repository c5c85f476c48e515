/*
 * Shows the user's wallet balances and opens a detail, recharge, withdrawal, exchange or shop
 * screen for each tap. MyWalletActivity_ViewBinding fills the TextView fields and connects the
 * click methods. Each onResume posts one wallet request. A reply with code 0 fills the five
 * balance labels and stores DuiHuan, which the exchange button then passes on to
 * MoneyConversionActivity. Any other reply leaves the screen showing what it showed before.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.yunliao.R;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.activity.WithDrawActivity;
import com.torteren.secondmoveliveproject.activity.shop.MarketActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.MineWalletBean;
import com.torteren.secondmoveliveproject.utils.NumUtils;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tilt_right_tv)
    TextView tilt_right_tv;
    @BindView(com.torteren.secondmoveliveproject.R.id.tv_zhuanshi)
    TextView tv_zhuanshi;
    @BindView(com.torteren.secondmoveliveproject.R.id.tv_jinbi)
    TextView tv_jinbi;
    @BindView(com.torteren.secondmoveliveproject.R.id.tv_meilizhi)
    TextView tv_meilizhi;
    @BindView(com.torteren.secondmoveliveproject.R.id.tv_ketixianMoney)
    TextView tv_ketixianMoney;
    @BindView(com.torteren.secondmoveliveproject.R.id.tv_mianfeiTime)
    TextView tv_mianfeiTime;
    /**
     * Holds the cash value from the last successful wallet reply as text. It is null until such a
     * reply arrives, and it is shown with a ≈ prefix and a 元 suffix.
     */
    private String tixinMoney ;
    /**
     * Holds the exchange value from the last reply with code 0, as text. Until one arrives it
     * stays null, so a tap on the exchange button before then passes a null extra.
     */
    private String DuiHuan;
    @BindView(com.torteren.secondmoveliveproject.R.id.tvExchange)
    TextView tvExchange;
    @Override
    protected void initView() {

    }


    @OnClick(R.id.tilt_right_tv)
    public void tilt_right_tv() {
        startActivity(new Intent(this,AccountDetailactivity.class));
    }

    @Override
    protected void initData() {
        // After the title is set, the right slot of the title bar is shown and labelled as the
        // bill entry, which opens AccountDetailactivity through tilt_right_tv().
        initTitle("我的钱包","",true);
        tilt_right_tv.setText("账单");
        tilt_right_tv.setVisibility(View.VISIBLE);

    }

    @OnClick(com.torteren.secondmoveliveproject.R.id.tv_chongzhi)
    public void tv_chongzhi() {
        startActivity(new Intent(this,RechargeActivity.class));
    }

    @OnClick(com.torteren.secondmoveliveproject.R.id.tv_tixian)
    public void tv_tixian() {
        startActivity(new Intent(this,WithDrawActivity.class));
    }

    @OnClick(com.torteren.secondmoveliveproject.R.id.tv_duihuan)
    public void tv_duihuan(){
        // Hands the exchange value from the latest wallet reply to the conversion screen under the
        // key DuiHuan.
        startActivity(new Intent(this,MoneyConversionActivity.class).putExtra("DuiHuan",DuiHuan));
    }
     //钻石明细
    @OnClick(com.torteren.secondmoveliveproject.R.id.ll_zuanshimingX)
    public void ll_zuanshimingX() {
      startActivity(new Intent(this,DiamondListActivity.class));

    }
    //金币明细
    @OnClick(com.torteren.secondmoveliveproject.R.id.ll_jinbiXQ)
    public void ll_jinbiXQ() {
        startActivity(new Intent(this,GoldDetailListActivity.class));

    }
    //魅力值明细
    @OnClick(com.torteren.secondmoveliveproject.R.id.ll_itemMeLZ)
    public void ll_itemMeLZ() {
        startActivity(new Intent(this,CharmDetailListActivity.class));

    }
    //免费通话明细
    @OnClick(com.torteren.secondmoveliveproject.R.id.ll_TimeMX)
    public void ll_TimeMX() {
        startActivity(new Intent(this,FreeTimeCallActivity.class));

    }
    //兑换商城
    @OnClick(com.torteren.secondmoveliveproject.R.id.tvExchange)
    public void exchange() {
            startActivity(new Intent(this,MarketActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return com.torteren.secondmoveliveproject.R.layout.activity_my_wallet;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs here and not in initData, so the balances reload each time the activity
        // resumes, including after a return from the recharge, withdrawal or exchange screens.
        getWallet();

    }
    private void getWallet() {
        // The loading indicator is hidden in both onError and onSuccess, so the request ends it on
        // either path.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_wallet_list)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String o) {
                        hideLoading();


                        // Logs the raw reply body before any parsing.
                        Log.i("=====获取钱包=onSuccess==",o+"==");
                        try {
                            JSONObject objJson = new JSONObject(o);
                            // Only code 0 is parsed into MineWalletBean. Any other code shows the
                            // server's msg as a toast and leaves the previous values on screen.
                            if (objJson.getInt("code") == 0) {
                                MineWalletBean walletBean = new Gson().fromJson(o, MineWalletBean.class);
                                DuiHuan = walletBean.getData().getDuihuan()+"";
                                // The diamond, gold and charm amounts go through
                                // NumUtils.remorePointUnuseZero before display. The cash and
                                // free-time values are shown as returned, and the appended ""
                                // turns them into text.
                                tv_zhuanshi.setText(NumUtils.remorePointUnuseZero(walletBean.getData().getZuanshi())+"");
                                tv_jinbi.setText(NumUtils.remorePointUnuseZero(walletBean.getData().getJinbi())+"");
                                tv_meilizhi.setText(NumUtils.remorePointUnuseZero(walletBean.getData().getMeili())+"");
                                tixinMoney = walletBean.getData().getXianjin()+"";
                                tv_ketixianMoney.setText("≈"+ tixinMoney +"元");
                                tv_mianfeiTime.setText(walletBean.getData().getFreetime()+"");

                            } else {
                                ToastshowUtils.showToastSafe(objJson.getString("msg") + "");

                            }
                        } catch (Exception e) {
                            // A parse failure is only logged, for example a missing code field
                            // (getInt throws) or a null data object (getData() then causes a
                            // NullPointerException). The labels then keep their earlier text.
                            e.printStackTrace();
                        }
                    }
                });

    }
}

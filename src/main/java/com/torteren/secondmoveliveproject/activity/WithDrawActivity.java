/*
 * Loads the list of withdrawal amounts and the user's gold-coin balance from the server, and shows
 * the amounts in a two-column grid. initView builds an adapter over listBeansMoney and calls
 * getList. On success, getList stores the whole response in listBean, replaces the list contents
 * and refreshes the grid. Tapping an item reads the real-person auth state from listBean, then
 * opens the exchange screen, shows a toast or shows the auth dialog. A successful return from the
 * exchange screen calls getList again, so the balance and amounts are reloaded.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.ExchangeRecordActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.WithDrawMoneyListBean;
import com.torteren.secondmoveliveproject.dialog.AuthVertifyDialog;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.NumUtils;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：提现activity
 */
public class WithDrawActivity extends BaseActivity {


    /**
     * Backing list handed to the adapter by reference. getList clears and refills this same
     * instance, so reassigning it would leave the grid showing the old list.
     */
    List<WithDrawMoneyListBean.DataBean.ListBean> listBeansMoney = new ArrayList<>();
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;
    private BaseRVAdapter baseRVAdapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        columnTitle();
        // Two columns, so each row holds two withdrawal options.
        recycler.setLayoutManager(new GridLayoutManager(this, 2));

        baseRVAdapter = new BaseRVAdapter(this, listBeansMoney) {


            @Override
            public int getLayoutId(int viewType) {

                return R.layout.item_withdraw_recycler_layout;
            }

            // Binds one option. The icon comes from its image URL, the money amount gets the
            // suffix 元 (yuan) and the gold-coin price gets the suffix 金币 (gold coins), both
            // formatted by NumUtils.remorePointUnuseZero.
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                TextView tvAmount = holder.getTextView(R.id.tvAmount);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                HelperGlide.loadImg(WithDrawActivity.this, listBeansMoney.get(position).getImage(), holder.getImageView(R.id.ivIcon));
                tvAmount.setText(NumUtils.remorePointUnuseZero(listBeansMoney.get(position).getMoney()) + "元");
                tvPrice.setText(NumUtils.remorePointUnuseZero(listBeansMoney.get(position).getGoldCoin()) + "金币");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    // Items exist only after a successful getList, which sets listBean in the same
                    // branch that fills the list, so listBean is set by the time a row can be
                    // tapped. The auth state is compared as a string, so any value other than "2"
                    // or "1", null included, falls through to the auth dialog.
                    @Override
                    public void onClick(View v) {
/*
                待认证 0

                认证中 1

                已认证 2*/
                        if ("2".equals(listBean.getData().getRealAuth())) {
                            // Hands the chosen option to the exchange screen: its image URL,
                            // formatted money, id as a string and formatted coin price. The
                            // request code is 1.
                            startActivityForResult(new Intent(WithDrawActivity.this, ExchangeActivity.class)
                                    .putExtra("image", listBeansMoney.get(position).getImage())
                                    .putExtra("money", NumUtils.remorePointUnuseZero(listBeansMoney.get(position).getMoney()))
                                    .putExtra("id", listBeansMoney.get(position).getId() + "")
                                    .putExtra("goldCoin", NumUtils.remorePointUnuseZero(listBeansMoney.get(position).getGoldCoin())), 1);
                        } else if ("1".equals(listBean.getData().getRealAuth())) {
                            ToastUtil.toastShortMessage("请在真人认证审核通过后提现");
                        } else {
                            AuthVertifyDialog.createDialog(WithDrawActivity.this);
                        }
                    }
                });
            }
        };
        recycler.setAdapter(baseRVAdapter);

        // Runs after the adapter is attached, so the success handler always has an adapter to
        // notify.
        getList();


    }

    /**
     * 获取提现金额列表
     */
    private void getList() {

        // Posts to the cash-money endpoint with access token and timestamp and no other
        // parameters.
        EasyHttp.post(BaseNetWorkAllApi.APP_cashMoney)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the loading state is dismissed and the error shown; the list
                        // keeps whatever it showed before.
                        hideLoading();
                        ToastshowUtils.showToastSafe(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("=====提现金额列表=onSuccess==", "======" + s);

                        try {
                            JSONObject object = new JSONObject(s);
                            // A code of 0 means success. Any other code shows the server's msg and
                            // leaves the list and balance as they were. Unparseable JSON is only
                            // logged.
                            if(object.getInt("code")==0){
                                Gson gson=new Gson();
                                // Kept in the field because the item click handler later reads the
                                // auth state from it.
                                listBean=gson.fromJson(s,WithDrawMoneyListBean.class);
                                List<WithDrawMoneyListBean.DataBean.ListBean> list=listBean.getData().getList();
                                tvAmount.setText(listBean.getData().getGoldCoin());
                                // Clearing and refilling the shared list, then notifying the
                                // adapter, makes the grid show exactly the new response.
                                listBeansMoney.clear();
                                listBeansMoney.addAll(list);
                                baseRVAdapter.notifyDataSetChanged();
                            }else {
                                ToastshowUtils.showToastSafe(object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                });


    }

    /**
     * Last successful response; null until the first load succeeds.
     */
    private WithDrawMoneyListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Back closes the screen; the record link opens the exchange record list with type "tx".
     */
    @OnClick({R.id.rl_back_white, R.id.tvRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_white:
                finish();
                break;

            case R.id.tvRecord:
                startActivity(new Intent(this, ExchangeRecordActivity.class)
                        .putExtra("type", "tx"));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only the result code is checked, not the request code, so any child screen that returns
        // RESULT_OK triggers a reload.
        if (resultCode == RESULT_OK) {
            getList();
        }
    }

}

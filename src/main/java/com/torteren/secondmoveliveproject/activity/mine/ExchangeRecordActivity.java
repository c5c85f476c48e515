/*
 * Loads the withdrawal history from APP_CASH_RECORD one page at a time into dataBeanList, which
 * the anonymous BaseRVAdapter reads by index. showState switches between the list, the empty view
 * and the failure view. pageon is the only paging state: refresh and reload set it to 1, load-more
 * increments it, and getRecordData copies it into a local so each callback works with the page it
 * asked for. A failed first page shows loadFailure, while a failed later page steps pageon back so
 * the next load-more repeats it.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.ExchangeRecordBean;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现记录: my withdrawals, a page at a time. Pull to refresh reloads page 1, load-more appends
 * the next page; an empty list shows noDataContainer and a failed load shows loadFailure, whose
 * btnReload loads page 1 again.
 */
public class ExchangeRecordActivity extends BaseActivity {
    @BindView(com.client.yunliao.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.client.yunliao.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tilt_right_img)
    ImageView tiltRightImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.load_failure)
    LinearLayout loadFailure;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BaseRVAdapter baseRVAdapter;
    /**
     * The 1-based page the next getRecordData call asks for.
     */
    private int pageon = 1;
    /**
     * Shared with the adapter, which reads it in onBind, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<ExchangeRecordBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("提现记录");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, but the old rows are cleared only when that page
                // arrives, so the list stays on screen meanwhile.
                pageon = 1;
                getRecordData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request, so a load-more after page 2 asks for page 3; both
                // callbacks undo this if that page fails.
                pageon++;
                getRecordData();
            }
        });
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageon = 1;
                // The reload button sits in loadFailure while refreshLayout is hidden, so progress
                // is shown with showLoading instead of the refresh header.
                showLoading();
                getRecordData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(ExchangeRecordActivity.this, LinearLayoutManager.VERTICAL, false));
        baseRVAdapter = new BaseRVAdapter(ExchangeRecordActivity.this, dataBeanList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_withdraw_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ExchangeRecordBean.DataBean dataBean = dataBeanList.get(position);
                // For example, money 50 with mode "2" reads 提现50元（支付宝）; any other mode, null
                // included, reads 银行卡.
                holder.getTextView(R.id.tv_text_neirong).setText("提现" + dataBean.getMoney() + "元（"
                        + ("2".equals(dataBean.getMode()) ? "支付宝" : "银行卡") + "）");
                holder.getTextView(R.id.tv_time).setText(dataBean.getTime() + "");
                // The coin amount gets a leading minus sign, for example -500金币.
                holder.getTextView(R.id.tv_account_right).setText("-" + dataBean.getGoldCoin() + "金币");
            }
        };
        recyclerView.setAdapter(baseRVAdapter);

        showLoading();
        getRecordData();
    }

    @OnClick(com.client.yunliao.R.id.rl_back)
    public void onClick() {
        finish();
    }

    //获取提现记录
    private void getRecordData() {
        // Copied so the callbacks use the page this request asked for, even if pageon changes
        // before the response arrives.
        final int page = pageon;
        EasyHttp.post(BaseNetWorkAllApi.APP_CASH_RECORD)
                .params("pageno", page + "")
                .accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("====提现记录=onError==", e.getMessage() + "==");
                        // Ends the matching refresh or load-more indicator first, so it stops on
                        // every error.
                        finishLoad(page);
                        if (page == 1) {
                            showState(loadFailure);
                        } else {
                            // The page that failed is asked for again on the next load-more.
                            pageon--;
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("====提现记录=onSuccess==", "===" + s);
                        finishLoad(page);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code 0 counts as success; any other code shows the server's msg
                            // and is then handled like an error.
                            if (jsonObject.getInt("code") == 0) {
                                List<ExchangeRecordBean.DataBean> data = new Gson().fromJson(s, ExchangeRecordBean.class).getData();
                                // Page 1 replaces the rows and later pages append. An empty later
                                // page also tells refreshLayout there is no more data.
                                if (page == 1) {
                                    dataBeanList.clear();
                                } else if (data.size() == 0) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                dataBeanList.addAll(data);
                                baseRVAdapter.notifyDataSetChanged();
                                // Decided after the merge: an empty page 1 shows noDataContainer,
                                // while an empty later page keeps the list because the earlier
                                // rows remain.
                                showState(dataBeanList.size() == 0 ? noDataContainer : refreshLayout);
                            } else {
                                ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                                if (page == 1) {
                                    showState(loadFailure);
                                } else {
                                    // Example: load-more raised pageon from 2 to 3 and page 3 came
                                    // back with a non-zero code, so pageon returns to 2 and the
                                    // next load-more asks for 3 again.
                                    pageon--;
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON or lacks a code field is only printed, and
                            // the views keep the state finishLoad left them in.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void finishLoad(int page) {
        // Page 1 comes from refresh, reload or the first load, so it ends the refresh header; any
        // other page came from load-more.
        if (page == 1) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Shows one of the list, the empty view and the failure view.
     */
    private void showState(View view) {
        // Exactly one of the three views is visible afterwards, and passing any other view hides
        // all three.
        refreshLayout.setVisibility(view == refreshLayout ? View.VISIBLE : View.GONE);
        noDataContainer.setVisibility(view == noDataContainer ? View.VISIBLE : View.GONE);
        loadFailure.setVisibility(view == loadFailure ? View.VISIBLE : View.GONE);
    }
}

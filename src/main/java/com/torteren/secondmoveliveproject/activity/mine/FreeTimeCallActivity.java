/*
 * Shows a paged list of free-time records fetched from the server, each row a description, a time
 * and a signed amount. Pull-to-refresh, the state layout's retry button and the first load in
 * initView all reset pageon to 1 and call getFreeTimeData, while load-more advances pageon first.
 * The shared pageon decides in each callback whether the reply replaces dataBeanList or is
 * appended to it. check() then switches between the refresh layout and the empty view by the
 * adapter's item count. Failures roll pageon back on later pages and show the no-network view.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.FreeTimeListBean;
import com.torteren.secondmoveliveproject.utils.StateLayout;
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
 * 免费时间明细
 */
public class FreeTimeCallActivity extends BaseActivity {
    @BindView(R.id.recyview_blackList)
    RecyclerView recyview_blackList;
    @BindView(com.client.yunliao.R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;

    private BaseRVAdapter baseRVAdapter;
    /**
     * Page to request next: 1 means the reply replaces the list, and anything higher means it is
     * appended. The request reads it when built and the callbacks read it again when the reply
     * arrives, so a change in between alters which branch handles that reply.
     */
    private int pageon = 1;
    /**
     * Rows that onBind reads by position. It is changed only inside the success callback, which
     * then calls notifyDataSetChanged.
     */
    private List<FreeTimeListBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_time_call;
    }

    @Override
    protected void initData() {
        // Only the title is set here; all listener wiring and the first request happen in
        // initView.
        initTitle("免费时长", "", true);

    }

    @Override
    protected void initView() {
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page, so the reply replaces
                // whatever was loaded.
                pageon = 1;
                getFreeTimeData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request because the callbacks branch on pageon.
                // On an error or a refused code it is rolled back, so the next load asks again.
                pageon++;
                getFreeTimeData();
                // check() runs at once on the list as it stands, before this request's reply
                // arrives; the success callback runs it again afterwards.
                check();
            }
        });

        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // Retry from the state layout shows its loading view and reloads page 1 along the
                // same path as a refresh.
                stateLayout.showLoddingView();
                pageon = 1;
                getFreeTimeData();
            }

            @Override
            public void loginClick() {

            }
        });

        recyview_blackList.setLayoutManager(new LinearLayoutManager(FreeTimeCallActivity.this, LinearLayoutManager.VERTICAL, false));
        baseRVAdapter = new BaseRVAdapter(FreeTimeCallActivity.this, dataBeanList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_withdraw_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                TextView tv_text_neirong = holder.getTextView(R.id.tv_text_neirong);
                TextView tv_time = holder.getTextView(R.id.tv_time);
                TextView tv_account_right = holder.getTextView(R.id.tv_account_right);
                // Each row reads its record from dataBeanList, the same list the callbacks fill.
                tv_text_neirong.setText(dataBeanList.get(position).getNeirong() + "");
                tv_time.setText(dataBeanList.get(position).getTime() + "");
                // Type 1 prefixes the amount with a plus and type 2 with a minus, so a type 2
                // record with qianshu 30 shows "-30". For any other type the amount view keeps
                // whatever text it already held.
                if (dataBeanList.get(position).getLeixing() == 1) {
                    //+免费时长
                    tv_account_right.setText("+" + dataBeanList.get(position).getQianshu());
                } else if (dataBeanList.get(position).getLeixing() == 2) {
                    //-免费时长
                    tv_account_right.setText("-" + dataBeanList.get(position).getQianshu());
                }
            }


        };
        recyview_blackList.setAdapter(baseRVAdapter);

        // The first load runs only after the adapter is set, because the success callback calls
        // notifyDataSetChanged and check() on it.
        getFreeTimeData();
    }


    //获取免费时长明细
    private void getFreeTimeData() {
        // Posts the current page as pageno. Both callbacks call hideLoading, then close the
        // refresh indicator on page 1 or the load-more indicator on later pages.
        EasyHttp.post(BaseNetWorkAllApi.APP_freetimelist)
                .params("pageno", pageon + "")
                .accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("====时长明细=onError==", e.getMessage() + "==");

                        // Page 1 only needs the refresh indicator closed. Later pages also step
                        // pageon back, so a failed load of page 3 leaves pageon at 2.
                        if (pageon == 1) {
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishRefresh(true);
                            }
                        } else {
                            pageon--;
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishLoadMore();
                            }
                        }
                        // An error on any page ends on the no-network view, and check() is not
                        // called.
                        if (stateLayout != null) {
                            stateLayout.showNoNetworkView();
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("====时长明细=Oneo==", "===" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            // Only code 0 counts as success. A missing code or an unparsable body
                            // throws JSONException, which the catch only prints, so the list and
                            // the indicators are left untouched.
                            if (jsonObject.getInt("code") == 0) {
                                FreeTimeListBean freeTimeListBean = new Gson().fromJson(s, FreeTimeListBean.class);
                                List<FreeTimeListBean.DataBean> data = freeTimeListBean.getData();

                                // Page 1 replaces the list, so a refresh never keeps rows from
                                // earlier pages.
                                if (pageon == 1) {
                                    dataBeanList.clear();
                                    dataBeanList.addAll(data);
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh(true);
                                    }
                                } else {
                                    // An empty later page marks the end, so load-more stops
                                    // offering further pages. The empty data is still appended,
                                    // which adds nothing, and pageon stays advanced.
                                    if (data.size() == 0) {
                                        if (smartrefreshlayout != null)
                                            smartrefreshlayout.finishLoadMoreWithNoMoreData();
                                    }
                                    dataBeanList.addAll(data);
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();
                                    }
                                }
                                baseRVAdapter.notifyDataSetChanged();
                                check();
                            } else {
                                // A non-zero code is rolled back the same way as a network error,
                                // but the server's msg text is shown as a toast instead of the
                                // no-network view.
                                if (pageon == 1) {
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh(true);
                                    }
                                } else {
                                    pageon--;
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();
                                    }
                                }
                                ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Switches between the list and the empty view by the adapter's item count: zero hides the
     * refresh layout and shows the empty view, and any other count does the reverse.
     */
    private void check() {
        if (baseRVAdapter.getItemCount() == 0) {
            smartrefreshlayout.setVisibility(View.GONE);
            if (stateLayout != null) {
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmptyView();
            }

        } else {

            if (stateLayout != null) {
                stateLayout.setVisibility(View.GONE);

            }
            if (smartrefreshlayout != null) {
                smartrefreshlayout.setVisibility(View.VISIBLE);
            }
        }
    }

}

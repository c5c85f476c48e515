/*
 * Shows a paged list of a room's fans group fetched from the server, with pull-to-refresh and
 * load-more. initData reads the room id and an identity string from the launching intent. initView
 * wires the refresh listeners and an adapter over fansLstBeans, then starts the first request.
 * getFansTuanData posts roomid and pageno, and its callback replaces or appends rows depending on
 * whether pageno is 1, closes the matching refresh animation, and calls check to swap between the
 * list and the empty view. Leaving by the back row or the back key reopens a voice room activity
 * picked by identity, then finishes.
 */
package com.torteren.secondmoveliveproject.bean;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomNewAudienceActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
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

public class RoomFansTuanActivity extends BaseActivity {
    @BindView(R.id.recyview_blackList)
    RecyclerView recyview_blackList;

    @BindView(com.client.yunliao.R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;

    private BaseRVAdapter   baseRVAdapter;

    @BindView(com.client.yunliao.R.id.tv_title)
    TextView tv_title;

    @BindView(com.client.yunliao.R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Comes from the "identity" intent extra; only "audience" and "master" change where finishexit
     * goes, and any other value or null just finishes.
     */
    private String identity;

    /**
     * One-based page cursor sent with every request: 1 means the response replaces the list, and
     * anything above 1 means it is appended.
     */
    private int pageno = 1;
    /**
     * Passed to the adapter, and onBind reads rows from it directly; the callback only clears and
     * adds to it in place, so the same list instance stays in use.
     */
    private List<FansListDataBean.DataBean.ListBean> fansLstBeans = new ArrayList<>();
    /**
     * Read from the "userRoomId" extra and sent as roomid; it is concatenated with "", so a
     * missing extra goes out as the text "null".
     */
    private String userRoomId;

    @Override
    protected void initData() {
        tv_title.setText("粉丝团");
        userRoomId = getIntent().getStringExtra("userRoomId");
        identity = getIntent().getStringExtra("identity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_fans_tuan;
    }

    @Override
    protected void initView() {
         smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down restarts at page 1 so the success branch clears and refills the list
                // instead of appending to it.
                pageno = 1;
                getFansTuanData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor advances before the request is sent, so the callback sees the new
                // page number and takes the append branch.
                pageno++;
                getFansTuanData();
                check();
            }
        });

        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // Retry from the state view re-requests the current pageno without resetting it to
                // 1.
                stateLayout.showLoddingView();
                getFansTuanData();
            }

            @Override
            public void loginClick() {

            }
        });
        recyview_blackList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Every row uses the same layout, and onBind looks up the row at pos in fansLstBeans.
        baseRVAdapter = new BaseRVAdapter(this, fansLstBeans) {
            @Override
            public int getLayoutId(int pos) {
                return R.layout.recy_roomfans_liset_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int pos) {
                ImageView imageView = holder.getImageView(R.id.image_heard);
                // Prefixing "" makes the picture value a String, so a null pic is passed to the
                // loader as "null".
                HelperGlide.loadHead(RoomFansTuanActivity.this,""+fansLstBeans.get(pos).getPic(),imageView);

                holder.getTextView(R.id.tv_text_account).setText(fansLstBeans.get(pos).getNick());
                ImageView iv_sex = holder.getImageView(R.id.iv_sex);

                // sex 1 shows the man icon, 2 the girl icon, and any other value, for example 0,
                // the default icon.
                if(fansLstBeans.get(pos).getSex() == 1){
                    iv_sex.setImageResource(R.drawable.man_icon);
                }else if(fansLstBeans.get(pos).getSex() == 2){
                    iv_sex.setImageResource(R.drawable.girl_icon);
                }else {
                    iv_sex.setImageResource(R.drawable.sex_icon_moren);
                }

                holder.getTextView(R.id.tv_room_ZG);//贡献
            }
        };
        recyview_blackList.setAdapter(baseRVAdapter);

        // Shows the base loading indicator; both callback outcomes call hideLoading first.
        showLoading();
        getFansTuanData();
    }

    @OnClick(com.client.yunliao.R.id.rl_back)
    public void  rl_back(){
        finishexit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same finishexit path as the on-screen back row, and returning
        // true consumes it so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishexit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishexit(){
        // The null check comes first so that a launch without the extra only finishes; finish runs
        // on every path after the optional startActivity.
        if(identity != null && identity.equals("audience")){
            Intent mIntent  = new Intent(RoomFansTuanActivity.this,VoiceRoomNewAudienceActivity.class);
            startActivity(mIntent);
        }else if(identity != null && identity.equals("master")){
            Intent mIntent  = new Intent(RoomFansTuanActivity.this,VoiceRoomMasterActivity.class);
            startActivity(mIntent);
        }
        finish();
    }

    private void getFansTuanData() {
        // Sends roomid and pageno as strings with the access-token and timestamp options on; the
        // callback reads pageno when it runs, so it sees whatever value the field holds at that
        // moment.
        EasyHttp.post(BaseNetWorkAllApi.APP_appfensituan)
                .params("roomid", userRoomId + "")
                .params("pageno", pageno + "")
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        // hideLoading runs first in both outcomes so the initial loading indicator
                        // clears whichever way the request ends.
                        hideLoading();
                        Log.i("=====粉丝团列表=onError==", e.getMessage() + "==");
                        // Page 1 came from the first load or a pull-down, so only the refresh
                        // animation is closed; later pages close the load-more animation instead.
                        if (pageno == 1) {
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishRefresh();//结束下拉刷新
                            }
                        } else {
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishLoadMore();//结束上拉加载
                            }
                            // The failed page is asked for again on the next load-more.
                            pageno--;
                        }

                        // The no-network view is shown for every error, whatever page was
                        // requested.
                        if(stateLayout != null){
                            stateLayout.showNoNetworkView();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        Log.i("=====粉丝团列表=onSuccess==", "======" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 0 counts as success; any other code closes the animation
                            // and shows the server's msg as a toast.
                            if (jsonObject.getInt("code") == 0) {

                                Gson gson = new Gson();
                                // The response is parsed twice: JSONObject for the code, and Gson
                                // into FansListDataBean for the rows.
                                List<FansListDataBean.DataBean.ListBean> fanslist = gson.fromJson(response,FansListDataBean.class).getData().getList();

                                // Example: after pages 1 and 2 of 10 rows each, a pull-down sets
                                // pageno to 1 and this branch drops all 20 rows before adding the
                                // new 10.
                                if (pageno == 1) {
                                    fansLstBeans.clear();
                                    fansLstBeans.addAll(fanslist);
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh();//结束下拉刷新
                                    }
                                } else {
                                    // An empty later page marks the end, so load-more is put into
                                    // the no-more-data state; appending the empty list changes
                                    // nothing.
                                    if(fanslist.size() == 0){
                                        if (smartrefreshlayout != null) {
                                            smartrefreshlayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    fansLstBeans.addAll(fanslist);
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();//结束上拉加载
                                    }
                                }
                                // Rows are either all replaced or appended, so the whole list is
                                // redrawn.
                                baseRVAdapter.notifyDataSetChanged();
                            }else {
                                if (pageno == 1) {
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh();//结束下拉刷新
                                    }
                                } else {
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();//结束上拉加载
                                    }
                                }
                                ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                                // A failed later page is asked for again on the next load-more.
                                if (pageno > 1) pageno--;
                            }
                            // Runs after both code branches, so the empty view appears whenever
                            // the list holds no rows after this response.
                            check();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON skips notify and check, and steps a later page back
                            // like the other failure paths; page 1 stays at 1.
                            if (pageno > 1) pageno--;
                        }
                    }
                });
    }

    //检查是否有数据
    private void check() {
        // The adapter's item count decides: zero rows hides the refresh layout and shows the empty
        // view, otherwise the list is shown and the state view hidden.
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

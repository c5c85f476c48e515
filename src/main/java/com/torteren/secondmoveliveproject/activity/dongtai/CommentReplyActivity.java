/*
 * Shows one comment with its paginated replies, and lets the user like or unlike the comment and
 * post a reply to it. initData takes the comment id, like state, like count and time from the
 * intent. initView wires pull-to-refresh and load-more, builds the reply adapter and fetches page
 * 1 through getPingLunHFXQ. That fetch fills both the comment header and HfdataBeanList, replacing
 * the list on page 1 and appending on later pages. The request handlers share pageNo, dzstate and
 * pinglunDZNum: a posted reply resets pageNo to 1, and a confirmed like toggle flips dzstate and
 * moves the count by one.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.PingLunHFXQDataBean;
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
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：评论回复
 */
public class CommentReplyActivity extends BaseActivity {

    /**
     * Comment id from the intent, sent with every request made here.
     */
    private String commentid;
    @BindView(R.id.heard_image)
    RoundedImageView heard_image;
    @BindView(R.id.comm_name)
    TextView comm_name;
    @BindView(R.id.iv_sexPL)
    ImageView iv_sexPL;
    @BindView(R.id.comm_count)
    TextView comm_count;
    @BindView(com.client.yunliao.R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recy_gectcomm_view)
    RecyclerView recy_gectcomm_view;
    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.edit_commit)
    EditText edit_commit;
    @BindView(R.id.iv_pinglDZ)
    ImageView iv_pinglDZ;
    @BindView(R.id.tv_pinglunDZNum)
    TextView tv_pinglunDZNum;
    @BindView(R.id.tv_pinluntime)
    TextView tv_pinluntime;

    /**
     * One-based page of replies. Refresh and a posted reply set it to 1, load-more raises it
     * before fetching, and a network error on a later page lowers it again.
     */
    private int pageNo = 1;
    private BaseRVAdapter baseRVAdapter;
    /**
     * Backing list shared with the adapter by reference, so it is cleared and appended in place
     * rather than reassigned.
     */
    private List<PingLunHFXQDataBean.DataBean.ListBean> HfdataBeanList = new ArrayList<>();
    /**
     * Like state as text: "1" means liked and shows the red icon, and any other number means not
     * liked. If it is null, the icon is left untouched and the like button does nothing.
     */
    private String dzstate;
    /**
     * Like count as text, parsed and moved by one after a confirmed toggle.
     */
    private String pinglunDZNum;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_reply;
    }


    @Override
    protected void initData() {
        initTitle("回复详情", "", true);
        commentid = getIntent().getStringExtra("commentid");
        dzstate = getIntent().getStringExtra("dzstate");
        pinglunDZNum = getIntent().getStringExtra("pinglunDZNum");
        String time = getIntent().getStringExtra("time");

        tv_pinglunDZNum.setText(pinglunDZNum + "");
        tv_pinluntime.setText(time);
        if (dzstate != null) {
            // dzstate must hold digits; parseInt throws NumberFormatException on any other
            // non-null text.
            if (Integer.parseInt(dzstate) == 1) {
                iv_pinglDZ.setImageResource(R.drawable.guanzhu_icon_red);
            } else {
                iv_pinglDZ.setImageResource(R.drawable.guanzhu_icon_huise);
            }
        }

    }

    @Override
    protected void initView() {
        recy_gectcomm_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Restarts at page 1, and the success handler then clears the list before adding
                // to it.
                pageNo = 1;
                getPingLunHFXQ();

            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // check() runs right after the request is sent, before its reply arrives, so it
                // judges emptiness from the replies already shown.
                pageNo++;
                getPingLunHFXQ();
                check();
            }
        });
        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                stateLayout.showLoddingView();

                //点击重新刷新时候网络加载圈
            }

            @Override
            public void loginClick() {

            }
        });

        // Each reply row shows the replier's avatar, nickname, reply text and creation time.
        baseRVAdapter = new BaseRVAdapter(this, HfdataBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.pinglun_huifu_item_xiangqing;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ImageView heard_image = holder.getImageView(R.id.heard_image);
                HelperGlide.loadHead(CommentReplyActivity.this, "" + HfdataBeanList.get(position).getPic(), heard_image);
                holder.getTextView(R.id.comm_name).setText("" + HfdataBeanList.get(position).getNick());
                holder.getTextView(R.id.comm_count).setText("" + HfdataBeanList.get(position).getNeirong());
                holder.getTextView(R.id.tv_pinluntime).setText("" + HfdataBeanList.get(position).getCreatetime());
            }
        };
        recy_gectcomm_view.setAdapter(baseRVAdapter);
        // The loading indicator is cleared by hideLoading in whichever callback of getPingLunHFXQ
        // runs.
        showLoading();
        getPingLunHFXQ();


    }

    /**
     * Sends the opposite of the current state: liked ("1") sends type "2", anything else sends
     * type "1". The local state changes only after the server confirms.
     */
    @OnClick(R.id.ll_pinglunDZ)
    public void ll_pinglunDZ() {
        if (dzstate != null) {
            if (Integer.parseInt(dzstate) == 1) {
                OnclickPingLun("2");
            } else {
                OnclickPingLun("1");
            }
        }
    }

    @OnClick(R.id.tv_send_commit)
    public void tv_send_commit() {
        // Only an empty field is refused. The text is not trimmed, so a reply of spaces alone is
        // still sent.
        if (TextUtils.isEmpty(edit_commit.getText().toString())) {
            ToastshowUtils.showToastSafe("请输入评论内容");
            return;
        }
        sendGoPingLunHF();
    }

    //给评论进行回复
    private void sendGoPingLunHF() {
        // Posts the reply text for commentid. On code 0 the input is cleared and the replies are
        // reloaded, and the server's msg is shown for any code. A network error only hides the
        // loading indicator, so the typed text stays in place.
        HttpParams params=new HttpParams();
        params.put("commentid", commentid);
        params.put("message", edit_commit.getText().toString());
        showLoading();

        EasyHttp.post(BaseNetWorkAllApi.APP_replyToComments)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();

                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("====给评论回复==", "==" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 0) {
                                edit_commit.setText("");
                                // Reloads from page 1, so the new reply shows even after a
                                // pull-up loaded later pages.
                                pageNo = 1;
                                getPingLunHFXQ();

                            }
                            ToastshowUtils.showToastSafe(jsonObject.getString("msg"));

                        } catch (JSONException e) {

                            e.printStackTrace();

                        }

                    }
                });


    }


    /**
     * Posts the like toggle. Example: with dzstate "1" and count "5", type "2" is sent, and on
     * code 0 dzstate becomes "2" and the count shows 4. The other path sends type "1" and adds
     * one. The server's msg is shown for any code.
     */
    private void OnclickPingLun(String type) {
        HttpParams params=new HttpParams();
        params.put("commentid", commentid + "");
        params.put("type", type + "");
        showLoading();

        EasyHttp.post(BaseNetWorkAllApi.APP_updatePinglunLike)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 0) {
                                if (Integer.parseInt(dzstate) == 1) {
                                    dzstate = "2";
                                    int PinglunNum = Integer.parseInt(pinglunDZNum);
                                    pinglunDZNum = "" + (PinglunNum - 1);
                                    tv_pinglunDZNum.setText("" + (PinglunNum - 1));

                                } else {
                                    dzstate = "1";
                                    int PinglunNum = Integer.parseInt(pinglunDZNum);
                                    pinglunDZNum = "" + (PinglunNum + 1);
                                    tv_pinglunDZNum.setText("" + (PinglunNum + 1));
                                }

                            }
                            ToastshowUtils.showToastSafe(jsonObject.getString("msg"));


                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                });


    }

    //回复详情列表
    private void getPingLunHFXQ() {
        // Requests page pageNo of replies for commentid, both sent as strings.
        EasyHttp.post(BaseNetWorkAllApi.APP_getDhuifuList)
                .params("commentid", "" + commentid)
                .params("pageNo", "" + pageNo)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        // Ends the gesture that started the request: the refresh for page 1, the
                        // load-more otherwise.
                        if (pageNo == 1) {
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishRefresh();

                            }
                        } else {
                            // The failed page is asked for again on the next load-more.
                            pageNo--;
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("=====评论回复详情=onSuccess==", s + "==");
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 0) {
                                Gson gson = new Gson();
                                PingLunHFXQDataBean pingLunHFDataBean = gson.fromJson(s, PingLunHFXQDataBean.class);
                                List<PingLunHFXQDataBean.DataBean.ListBean> list = pingLunHFDataBean.getData().getList();
                                //******赋值评论人信息********
                                HelperGlide.loadHead(CommentReplyActivity.this, "" + pingLunHFDataBean.getData().getPlimg(), heard_image);
                                comm_name.setText("" + pingLunHFDataBean.getData().getPlname());
                                comm_count.setText("" + pingLunHFDataBean.getData().getPl());

                                if (pingLunHFDataBean.getData().getPlsex() == 1) {//男
                                    iv_sexPL.setImageResource(R.drawable.man_icon);
                                } else if (pingLunHFDataBean.getData().getPlsex() == 2) {//女
                                    iv_sexPL.setImageResource(R.drawable.girl_icon);
                                } else {//默认
                                    iv_sexPL.setImageResource(R.drawable.sex_icon_moren);
                                }
                                // Page 1 replaces the list; later pages are appended after the
                                // replies already shown.
                                if (pageNo == 1) {
                                    HfdataBeanList.clear();
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh();

                                    }

                                    HfdataBeanList.addAll(list);

                                } else {
                                    // An empty later page marks the layout as having no more data
                                    // to load.
                                    if (list.size() == 0) {
                                        if (smartrefreshlayout != null) {
                                            smartrefreshlayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }

                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();
                                    }
                                    HfdataBeanList.addAll(list);
                                }
                                baseRVAdapter.notifyDataSetChanged();

                            } else {
                                // A non-zero code shows the server's msg and ends the gesture.
                                // Unlike onError, pageNo keeps its raised value here.
                                ToastshowUtils.showToastSafe("" + jsonObject.getString("msg"));
                                if (pageNo == 1) {
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh();
                                    }
                                } else {
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Catching Exception rather than only JSONException means a response
                            // without the expected data also ends up here, where it is only
                            // logged.
                            e.printStackTrace();

                        }

                    }
                });


    }


    /**
     * Switches between the reply list and the state layout's empty view by the adapter's item
     * count. With zero items the refresh layout is hidden; otherwise the state layout is hidden.
     */
    private void check() {
        if (baseRVAdapter.getItemCount() == 0) {
            smartrefreshlayout.setVisibility(View.GONE);
            if (stateLayout != null) {
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmptyView();
            }
        } else {
            if (stateLayout != null)
                stateLayout.setVisibility(View.GONE);
            if (smartrefreshlayout != null)
                smartrefreshlayout.setVisibility(View.VISIBLE);

        }
    }
}

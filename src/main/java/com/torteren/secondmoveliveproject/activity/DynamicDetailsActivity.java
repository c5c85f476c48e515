/*
 * Shows one post above its comments in a single scrolling list, and lets the user like the post
 * and add comments. initView joins two adapters with a ConcatAdapter, so the post row comes first
 * and the comment rows follow. Every resume, pull-to-refresh and sent comment goes through reload,
 * which resets pageNo before fetching the post and the first comment page. Each request answers
 * through a DetailsCallBack subclass: it ends the spinners and hides the loading view, then its
 * onSuccessData edits postList or commentList and notifies the matching adapter. Load-more raises
 * pageNo first, and getPingLunList reads it when it builds its request.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.dongtai.CommentReplyActivity;
import com.torteren.secondmoveliveproject.adapter.BaseDynamicAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.bean.PingLunListDataBean;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态详情: the post as the feeds show it, with like and unlike, then its comments (newest first,
 * ten a page) and a comment box. Callers pass the post id as the String extra "dongtaiId". A
 * comment opens its replies (CommentReplyActivity).
 */
public class DynamicDetailsActivity extends BaseActivity {

    /**
     * The one refresh layout ends both its spinners in every callback, so an answer to any request
     * also stops a pull-to-refresh or load-more that another request started.
     */
    private SmartRefreshLayout smartrefreshlayout;
    private EditText edit_commit;
    /**
     * Set once in initData and sent as the dongtaiId parameter of all four requests.
     */
    private String dongtaiId;
    /**
     * Pages of comments start at 1. Page 1 replaces the list and higher pages append to it.
     */
    private int pageNo = 1;
    /** The post, once loaded: the post adapter shows this one-item list. */
    private List<DyNamicListDataBean.DataBean> postList = new ArrayList<>();
    /**
     * Comment rows in server order; page 1 replaces the contents and later pages are appended.
     */
    private List<PingLunListDataBean.DataBean> commentList = new ArrayList<>();
    private BaseDynamicAdapter<DyNamicListDataBean.DataBean> postAdapter;
    /**
     * Binds commentList by position, so it must be notified after every change to that list.
     */
    private BaseRVAdapter commentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void initData() {
        // Every caller passes the post id as a String.
        dongtaiId = getIntent().getStringExtra("dongtaiId");
    }

    @Override
    protected void initView() {
        initTitle("动态详情", "", true);
        smartrefreshlayout = findViewById(com.client.yunliao.R.id.smartrefreshlayout);
        edit_commit = findViewById(R.id.edit_commit);
        // Reuses the feed's post row; only the share button, the like tap and the open-details
        // action are changed here.
        postAdapter = new BaseDynamicAdapter<DyNamicListDataBean.DataBean>(this, R.layout.recy_hotitem_dongtai) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Sharing is hidden on this screen.
                holder.itemView.findViewById(R.id.ll_shareFX).setVisibility(View.GONE);
                // The listener reads postList.get(0) at tap time, so it sees the like state as the
                // last answer left it; the row only exists once postList holds the post.
                holder.itemView.findViewById(R.id.ll_dianZan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // dzstate 1 means liked, so the tap sends "2" to unlike; otherwise "1".
                        onclickDZ(postList.get(0).getDzstate() == 1 ? "2" : "1");
                    }
                });
            }

            @Override
            protected void openDetails(DyNamicListDataBean.DataBean data) {
                // The details are open already: the text, images and comment button lead to the
                // comment box.
                edit_commit.requestFocus();
            }
        };
        postAdapter.refreshData(postList);
        // Each comment row shows the avatar, nick, text and time, and a tap on it opens that
        // comment's replies.
        commentAdapter = new BaseRVAdapter(this, commentList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.pinglun_huifu_item_xiangqing;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                PingLunListDataBean.DataBean comment = commentList.get(position);
                HelperGlide.loadHead(DynamicDetailsActivity.this, "" + comment.getPic(), holder.getImageView(R.id.heard_image));
                holder.getTextView(R.id.comm_name).setText("" + comment.getNick());
                holder.getTextView(R.id.comm_count).setText("" + comment.getContent());
                holder.getTextView(R.id.tv_pinluntime).setText("" + comment.getCreatetime());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment is captured per row; the replies screen receives its id,
                        // like state and like count as Strings, and its creation time as the
                        // server returned it.
                        startActivity(new Intent(DynamicDetailsActivity.this, CommentReplyActivity.class)
                                .putExtra("commentid", comment.getId() + "")
                                .putExtra("dzstate", comment.getDzstate() + "")
                                .putExtra("pinglunDZNum", comment.getGivenum() + "")
                                .putExtra("time", comment.getCreatetime()));
                    }
                });
            }
        };
        // One vertical list: ConcatAdapter puts the post row from postAdapter above every comment
        // row from commentAdapter.
        RecyclerView recy_dynamic_details = findViewById(R.id.recy_dynamic_details);
        recy_dynamic_details.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recy_dynamic_details.setAdapter(new ConcatAdapter(postAdapter, commentAdapter));
        // Pull-to-refresh reloads the post and comment page 1.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo goes up before the request because getPingLunList reads it; from page 2,
                // for example, a load-more asks for page 3.
                pageNo++;
                getPingLunList();
            }
        });
        findViewById(R.id.tv_send_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is refused here; the server refuses whitespace alone.
                if (TextUtils.isEmpty(edit_commit.getText().toString())) {
                    ToastshowUtils.showToastSafe("请输入评论内容");
                    return;
                }
                sendPinglun();
            }
        });
    }

    /**
     * Every resume, including the return from a comment's replies, reloads the post and the first
     * page of comments, so like counts and states show as they now are.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    private void reload() {
        // pageNo must be reset before getPingLunList reads it, or a reload would fetch a later
        // page and append it. The two requests run side by side and may answer in either order,
        // since each touches only its own list.
        pageNo = 1;
        getDetails();
        getPingLunList();
    }

    /** Answers with code 0 go to onSuccessData; 1001 signs out, other codes show the server's msg. */
    private abstract class DetailsCallBack extends SimpleCallBack<String> {
        /**
         * Runs only for code 0 and gets the whole parsed answer; a JSONException it throws is
         * caught and printed in onSuccess, and the lists stay as they were.
         */
        abstract void onSuccessData(JSONObject jsonObject) throws JSONException;

        /**
         * A network or HTTP failure only ends the spinners and the loading view; nothing is shown
         * to the user and no list changes.
         */
        @Override
        public void onError(ApiException e) {
            hideLoading();
            smartrefreshlayout.finishRefresh();
            smartrefreshlayout.finishLoadMore();
        }

        @Override
        public void onSuccess(String s) {
            // The spinners and the loading view end before the answer is parsed, so they stop even
            // when the answer is not valid JSON.
            hideLoading();
            smartrefreshlayout.finishRefresh();
            smartrefreshlayout.finishLoadMore();
            Log.i("====动态详情==", "==" + s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                // getInt throws if code is missing, which lands in the catch below with no message
                // shown.
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    onSuccessData(jsonObject);
                } else if (code == 1001) {
                    logout(DynamicDetailsActivity.this);
                } else {
                    ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the post and replaces the one item in postList.
     */
    private void getDetails() {
        EasyHttp.post(BaseNetWorkAllApi.APP_DYNAMIC_DETAILS)
                .params("dongtaiId", "" + dongtaiId)
                .accessToken(true)
                .timeStamp(true)
                .execute(new DetailsCallBack() {
                    @Override
                    void onSuccessData(JSONObject jsonObject) throws JSONException {
                        // Clearing first keeps postList at one item at most, which the like tap
                        // and onclickDZ read as index 0.
                        postList.clear();
                        // The post is parsed from the data object of the answer.
                        postList.add(new Gson().fromJson(jsonObject.getJSONObject("data").toString(), DyNamicListDataBean.DataBean.class));
                        postAdapter.notifyDataSetChanged();
                    }
                });
    }

    //评论列表
    private void getPingLunList() {
        // The page is captured now so the callback acts on the page it asked for, not on pageNo as
        // it is when the answer arrives.
        final int page = pageNo;
        EasyHttp.post(BaseNetWorkAllApi.APP_getPinglunList)
                .params("dongtaiId", "" + dongtaiId)
                .params("pageNo", "" + page)
                .accessToken(true)
                .timeStamp(true)
                .execute(new DetailsCallBack() {
                    @Override
                    void onSuccessData(JSONObject jsonObject) {
                        // The whole answer is mapped to PingLunListDataBean, and its data list is
                        // taken.
                        List<PingLunListDataBean.DataBean> list = new Gson().fromJson(jsonObject.toString(), PingLunListDataBean.class).getData();
                        if (page == 1) {
                            // Page 1 clears first, so a reload shows only the fresh first page.
                            commentList.clear();
                        } else if (list.size() == 0) {
                            // An empty later page marks the end of the comments.
                            smartrefreshlayout.finishLoadMoreWithNoMoreData();
                        }
                        // Later pages append; an empty page appends nothing.
                        commentList.addAll(list);
                        commentAdapter.notifyDataSetChanged();
                    }
                });
    }

    //点赞
    private void onclickDZ(String type) {
        // DetailsCallBack hides the loading view whichever way the request ends.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike)
                .params("dongtaiId", "" + dongtaiId)
                .params("type", type)
                .accessToken(true)
                .timeStamp(true)
                .execute(new DetailsCallBack() {
                    @Override
                    void onSuccessData(JSONObject jsonObject) throws JSONException {
                        // On success the post is toggled locally instead of refetched, mirroring
                        // the type sent: dzstate 1 with givenum 5 becomes dzstate 2 with givenum
                        // 4, and any other state becomes 1 with the count raised by one.
                        DyNamicListDataBean.DataBean post = postList.get(0);
                        if (post.getDzstate() == 1) {
                            post.setDzstate(2);
                            post.setGivenum(post.getGivenum() - 1);
                        } else {
                            post.setDzstate(1);
                            post.setGivenum(post.getGivenum() + 1);
                        }
                        postAdapter.notifyDataSetChanged();
                        // The server's msg is shown on success too.
                        ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                    }
                });
    }

    //评论动态
    private void sendPinglun() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_sendPinglun)
                .params("dongtaiId", "" + dongtaiId)
                .params("message", edit_commit.getText().toString())
                .accessToken(true)
                .timeStamp(true)
                .execute(new DetailsCallBack() {
                    @Override
                    void onSuccessData(JSONObject jsonObject) throws JSONException {
                        // The input is cleared only on success; the post (its comment count) and
                        // the comments reload from page 1, where the new comment comes first.
                        edit_commit.setText("");
                        reload();
                        ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                    }
                });
    }
}

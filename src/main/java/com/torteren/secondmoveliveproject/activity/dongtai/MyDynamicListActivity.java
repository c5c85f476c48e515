/*
 * Shows a user's own posts in a paged, pull-to-refresh list and lets them like, delete or share
 * from it. Page fetches post the user id and page number, then either replace or extend
 * dyNamicDataBeans, the list that adapter positions index into. check() then swaps between the
 * list and an empty view based on the adapter's item count. Like and delete requests change that
 * list in place after a zero response code instead of fetching it again. The share popup sends the
 * same invitation link, built from userDataBean.getCode(), to WeChat, QQ or Weibo, and Weibo
 * results come back through onActivityResult into the WbShareCallback methods.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.adapter.MyDynamicAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.torteren.secondmoveliveproject.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDynamicListActivity extends BaseActivity implements WbShareCallback {
    /**
     * The refresh layout wraps the list and the state layout covers the empty and no-network
     * cases; check() shows exactly one of the two, and onError shows the no-network view without
     * hiding the list.
     */
    @BindView(com.client.yunliao.R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.recyview_dynamicList)
    RecyclerView recyview_dynamicList;

    /**
     * This is the 1-based page number sent as "pageno". Page 1 replaces the list and any later
     * page is appended. Callbacks go by the page their request sent to decide whether to end the
     * refresh or the load-more animation.
     */
    private int pageon = 1;
    /**
     * Read once from the "userId" intent extra and posted as "userid"; if the extra is absent,
     * userId + "" sends the text "null".
     */
    private String userId;
    private MyDynamicAdapter myDynamicAdapter;
    /**
     * Both popups and their root views are inflated again on every open, and their click listeners
     * dismiss through these fields, so each field always points at the popup most recently shown.
     */
    private PopupWindow popupWindow, popupManagement;
    private View inflate, inflatetManagement;
    /**
     * Owned by this activity: positions that the adapter reports to the like, delete and share
     * callbacks are used directly as indexes into this list, and each successful page fetch passes
     * it back to the adapter through refreshData.
     */
    private List<DyNamicListDataBean.DataBean> dyNamicDataBeans = new ArrayList<>();
    /**
     * Created in initView. mWBAPI stays null until the first Weibo share, which is why
     * onActivityResult checks it; mTencent is created again on every QQ share.
     */
    private IWXAPI wxApi;
    private IWBAPI mWBAPI;
    private Tencent mTencent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic_list;
    }

    @Override
    protected void initData() {
        initTitle("动态", "", true);
    }

    @Override
    protected void initView() {
        // The app is registered with WeChat here, once, so that every later wechatShare call can
        // send through wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        userId = getIntent().getStringExtra("userId");
        // Pull-to-refresh always restarts at page 1, so the response replaces the list rather than
        // appending to it.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                pageon = 1;
                getPersonalDTData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request is sent; if that request fails,
                // onError lowers it back so the same page is asked for again next time.
                pageon = pageon + 1;
                getPersonalDTData();
                // This runs right away, against the items already shown, before the new page's
                // response arrives; the success path calls check() again once the data is in.
                check();
            }
        });

        // The retry button fetches whatever page pageon holds without resetting it; after a failed
        // first page that value is still 1, so the result replaces the list.
        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                stateLayout.showLoddingView();
                getPersonalDTData();
            }

            @Override
            public void loginClick() {

            }
        });

        myDynamicAdapter = new MyDynamicAdapter(MyDynamicListActivity.this);
        recyview_dynamicList.setAdapter(myDynamicAdapter);
        recyview_dynamicList.setLayoutManager(new LinearLayoutManager(MyDynamicListActivity.this, LinearLayout.VERTICAL, false));
        // dzstate 1 means the post is already liked, so a tap sends type "2" to unlike it; any
        // other state sends "1" to like it.
        myDynamicAdapter.setOnclickDZ(new MyDynamicAdapter.OnclickDTDianZan() {
            @Override
            public void OnclickDianZan(int position) {
                if (dyNamicDataBeans.get(position).getDzstate() == 1) {
                    //取消点赞
                    OnclickDZ(position, "2");
                } else {
                    //点赞
                    OnclickDZ(position, "1");
                }
            }

            @Override
            public void OnclickRemove(int position) {
                dialogAnchorManagement(position);
            }

            @Override
            public void clickShare(int position) {
                // The position is not used here: every post's share button opens the same popup
                // with the same invitation link.
                GoYaoqingDialog();
            }
        });
        // The loading indicator is shown before the first fetch starts from onResume; both of that
        // fetch's callbacks call hideLoading to clear it.
        showLoading();
    }

    //邀请好友窗口
    private void GoYaoqingDialog() {
        // Opening the popup dims the activity window to alpha 0.8, and the dismiss listener sets
        // it back to 1, so any path that closes the popup restores full brightness.
        inflate = View.inflate(this, R.layout.wx_dialog_layout, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.showAtLocation((View) findViewById(R.id.rl_alllayout),
                Gravity.BOTTOM, 0, 0);
        inflate.findViewById(R.id.ll_wixinfriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Flag 0 sends to a WeChat chat session, while flag 1 (from the moments button)
                // sends to the timeline, as chosen in wechatShare.
                wechatShare(0);
            }
        });
        inflate.findViewById(R.id.ll_wx_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                wechatShare(1);
            }
        });
        inflate.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

                qqShare();
            }
        });
        inflate.findViewById(R.id.ll_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                weiboShare();
            }
        });
    }

    //微博分享
    private void weiboShare() {
        // 先判断用户是否安装微博客户端
        if (isWeiboInstalled(this)) {
            // A new AuthInfo and IWBAPI are built and registered on every share. Once this has
            // run, mWBAPI is non-null, so onActivityResult begins forwarding results to the Weibo
            // SDK.
            AuthInfo mAuthInfo = new AuthInfo(this,
                    "YOUR_WEIBO_APP_KEY",
                    "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,"
                            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                            + "follow_app_official_microblog,"
                            + "invitation_write");
            mWBAPI = WBAPIFactory.createWBAPI(this);
            mWBAPI.registerApp(this, mAuthInfo);
            WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
            WebpageObject mediaObject = new WebpageObject();
            // A random UUID gives each shared web page object its own identifier, so no two shares
            // reuse one.
            mediaObject.identify = UUID.randomUUID().toString();
            mediaObject.title = "想要真实恋爱，真诚交友就来韵聊~~";
            mediaObject.description = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                // The launcher icon is compressed to JPEG at quality 85 and becomes the thumbnail;
                // if compression throws, thumbData is left unset and the share still goes ahead.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                mediaObject.thumbData = baos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The link opened from the share is the invitation registration address with the
            // current user's code appended; the QQ and WeChat shares build the same URL.
            mediaObject.actionUrl = BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode();
            mediaObject.defaultText = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
            weiboMultiMessage.mediaObject = mediaObject;
            // 执行分享
            mWBAPI.shareMessage(weiboMultiMessage, true);
        } else {
            ToastUtil.toastShortMessage("请先安装微博客户端");
        }
    }

    /**
     * qq分享
     */
    IUiListener qqShareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            Util.toastMessage(MyDynamicListActivity.this, "onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            Util.toastMessage(MyDynamicListActivity.this, "onComplete: " + response.toString());
        }

        @Override
        public void onError(UiError e) {
            Util.toastMessage(MyDynamicListActivity.this, "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onWarning(int i) {
            if (i == -19) {
                Util.toastMessage(MyDynamicListActivity.this, "onWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    private void qqShare() {
        // A new Tencent instance is made for each share, with the file provider authority given
        // here. Permission is marked as granted before shareToQQ is called.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                this, "com.client.yunliao.provider");
        Tencent.setIsPermissionGranted(true);
        final Bundle params = new Bundle();
        params.putString("targetUrl", BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode());
        params.putString("summary", "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!");
        params.putString("imageUrl", "");
        params.putString("title", "想要真实恋爱，真诚交友就来韵聊~~");
        params.putString("appName", "韵聊");
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        mTencent.shareToQQ(MyDynamicListActivity.this, params, qqShareListener);
    }

    //微信分享
    private void wechatShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "想要真实恋爱，真诚交友就来韵聊~~";
        msg.description = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so each request sent to
        // WeChat carries a distinct value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any flag other than 0 selects the timeline, not only 1.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fetch of page 1 runs on first display and every time the screen returns.
        pageon = 1;
        getPersonalDTData();
    }

    /**
     * The position is captured when the dialog opens, and the delete button passes that same index
     * to upRemoveDT after closing the popup.
     */
    private void dialogAnchorManagement(int posstion) {
        inflatetManagement = View.inflate(this, R.layout.room_dongtai_remove_layout, null);
        popupManagement = new PopupWindow(inflatetManagement, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupManagement.setFocusable(true);
        popupManagement.setOutsideTouchable(true);
        popupManagement.setAnimationStyle(R.style.anim_menu_bottombar);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        popupManagement.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        inflatetManagement.findViewById(R.id.ll_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupManagement.dismiss();
                upRemoveDT(posstion);
            }
        });

        inflatetManagement.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupManagement.dismiss();
            }
        });
        // This popup is anchored to the bottom of all_linyout, while the share popup is anchored
        // to rl_alllayout.
        popupManagement.showAtLocation((View) findViewById(R.id.all_linyout),
                Gravity.BOTTOM, 0, 0);
    }

    //删除动态
    private void upRemoveDT(int posstion) {
        // Posts the post id; the item is removed locally only when the response code is 0, and the
        // server's msg is toasted whatever the code.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_delDongtai)
                .params("id", dyNamicDataBeans.get(posstion).getId() + "")
                .timeStamp(true)
                .accessToken(true)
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
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                dyNamicDataBeans.remove(posstion);
                                myDynamicAdapter.notifyDataSetChanged();
                                // check() runs after the removal, so deleting the last post, which
                                // leaves an item count of 0, hides the list and shows the empty
                                // view.
                                check();
                            }
                            ToastshowUtils.showToastSafe(jsonObject.getString("msg") + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //动态点赞
    private void OnclickDZ(int position, String type) {
        // Type "1" likes and "2" unlikes. On a zero code, the local state flips and the count
        // changes by one instead of fetching again. For example, dzstate 1 with givenum 5 sends
        // "2" and becomes dzstate 2 with givenum 4.
        HttpParams params = new HttpParams();
        params.put("dongtaiId", dyNamicDataBeans.get(position).getId() + "");
        params.put("type", type + "");
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike)
                .params(params)
                .timeStamp(true)
                .accessToken(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("====动态点赞onError==", "==" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("====动态点赞onSuccess==", "==" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // The direction of the flip comes from dzstate as it is when the
                                // response arrives, not from the type value that was sent.
                                if (dyNamicDataBeans.get(position).getDzstate() == 1) {
                                    dyNamicDataBeans.get(position).setDzstate(2);
                                    int i = dyNamicDataBeans.get(position).getGivenum() - 1;
                                    dyNamicDataBeans.get(position).setGivenum(i);
                                } else {
                                    dyNamicDataBeans.get(position).setDzstate(1);
                                    int i = dyNamicDataBeans.get(position).getGivenum() + 1;
                                    dyNamicDataBeans.get(position).setGivenum(i);
                                }
                                myDynamicAdapter.notifyDataSetChanged();
                            }
                            ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //查看我的动态
    private void getPersonalDTData() {
        // Fetches one page of the user's posts. The page value captured here, not pageon, decides
        // whether the result replaces or extends the list, and whether the refresh or the
        // load-more animation is ended.
        HttpParams params = new HttpParams();
        params.put("userid", userId + "");
        // The page sent: pageon may be reset to 1 while this request is out.
        final int page = pageon;
        params.put("pageno", page + "");
        EasyHttp.post(BaseNetWorkAllApi.APP_getTdongtai)
                .params(params)
                .timeStamp(true)
                .accessToken(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("=====动态列表=onError==", e.getMessage() + "==");
                        if (page == 1) {
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishRefresh();
                            }
                        } else {
                            // The failed page is asked for again on the next load-more.
                            pageon = page - 1;
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishLoadMore();
                            }
                        }
                        if (stateLayout != null) {
                            stateLayout.showNoNetworkView();
                        }

                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("=====我的动态列表=onSuccess==", "===" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // Only a zero code parses the body; Gson then maps the whole response
                            // into DyNamicListDataBean and takes its data list.
                            if (code == 0) {
                                Gson gson = new Gson();
                                DyNamicListDataBean dyNamicListDataBean = gson.fromJson(s, DyNamicListDataBean.class);
                                List<DyNamicListDataBean.DataBean> data = dyNamicListDataBean.getData();
                                // Page 1 clears and refills the list, so the first refresh and
                                // every later one replace what was shown before.
                                if (page == 1) {
                                    dyNamicDataBeans.clear();
                                    dyNamicDataBeans.addAll(data);
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh();
                                    }

                                } else {
                                    // An empty later page marks that no more data exists, then
                                    // finishLoadMore also runs. The page number keeps its raised
                                    // value.
                                    if (data.size() == 0) {
                                        if (smartrefreshlayout != null) {
                                            smartrefreshlayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    dyNamicDataBeans.addAll(data);
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();
                                    }
                                }
                                // The full list is passed to the adapter and redrawn, and then
                                // check() sets visibility from the new item count.
                                myDynamicAdapter.refreshData(dyNamicDataBeans);
                                myDynamicAdapter.notifyDataSetChanged();
                                check();
                            } else {
                                // A non-zero code ends the matching animation but, unlike onError,
                                // leaves pageon as it was sent, so the next load-more asks for the
                                // page after it.
                                if (page == 1) {
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh();
                                    }
                                } else {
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
     * With an item count of 0, the refresh layout is hidden and the state layout shows its empty
     * view; with any items, the state layout is hidden and the list is shown.
     */
    private void check() {
        if (myDynamicAdapter.getItemCount() == 0) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the Weibo SDK once a Weibo share has created mWBAPI; the SDK
        // then reports back through onComplete, onError or onCancel below.
        super.onActivityResult(requestCode, resultCode, data);
        // 接收微博分享的回调结果
        if(mWBAPI != null){
            mWBAPI.doResultIntent(data, this);
        }
    }

    /**
     * These three WbShareCallback methods apply only to Weibo shares and each shows a short toast;
     * QQ results go to qqShareListener instead.
     */
    @Override
    public void onComplete() {
        ToastUtil.toastShortMessage("分享完成");
    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError uiError) {
        ToastUtil.toastShortMessage("分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtil.toastShortMessage("分享取消");
    }
}

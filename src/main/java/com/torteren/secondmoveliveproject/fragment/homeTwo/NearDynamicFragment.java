/*
 * Loads the nearby-posts feed page by page into a RecyclerView with pull-to-refresh and load-more,
 * and lets the user like or unlike a post, open the poster's profile, play an SVGA gift animation,
 * or share an invitation link to WeChat, QQ or Weibo. Every load goes through getHotDTData:
 * initView, onResume, a visible hint and pull-to-refresh reset pageNum to 1 first, while load-more
 * increments it. Its callback replaces or extends dataBeanList and then calls check() to switch
 * between the list and the empty view. The adapter holds that same list, so like toggles edit
 * items in place and only need a notify. The share popup hands off to one of three share methods,
 * each building its link from APP_YaoQingRegister plus userDataBean.getCode().
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.yunliao.R;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.adapter.DynamicAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.HotDynamicBean;
import com.torteren.secondmoveliveproject.utils.FileUtils;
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
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;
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

/**
 * 动态界面附近
 */
public class NearDynamicFragment extends BaseFragment {


    @BindView(com.torteren.secondmoveliveproject.R.id.recy_hotView)
    RecyclerView recy_hotView;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initView; it receives dataBeanList through refreshData, so the positions it
     * reports in click callbacks index into that list.
     */
    private DynamicAdapter dynamicAdapter;
    /**
     * One-based page number. Response callbacks go by the page their request sent, so a reset to 1
     * while a request is in flight does not change which indicator they finish.
     */
    private int pageNum = 1;
    /**
     * Only load-more reads this value; getHotDTData sends the literal "10" as pagesize, so the two
     * must be changed together.
     */
    private int PAGE_SIZE = 10;

    /**
     * Both fields are replaced each time the share popup opens, so the option click listeners
     * always dismiss the popup that was most recently shown.
     */
    private PopupWindow popupWindow;
    private View inflate;
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Only the most recently received page, or null until the first successful response. Load-more
     * reads it, so it does not reflect the whole list.
     */
    private List<HotDynamicBean.DataBean> dataBeans;
    /**
     * Accumulates every page loaded since the last page-1 response; a page-1 response clears it
     * before adding, so repeated page-1 loads never duplicate items.
     */
    private List<HotDynamicBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Created anew on each QQ share; mWBAPI is likewise created and registered on each Weibo
     * share, while wxApi is built once in initView and must exist before wechatShare runs.
     */
    private Tencent mTencent;
    private IWBAPI mWBAPI;//微博
    private IWXAPI wxApi;

    /**
     * Container that the SVGA gift view is removed from and added back to in playSvga.
     */
    @BindView(com.torteren.secondmoveliveproject.R.id.rl_svgaLayout)
    RelativeLayout rlSvgaLayout;

    public NearDynamicFragment() {
        // Required empty public constructor
    }


    /**
     * The strings go into the arguments Bundle rather than fields, because the framework keeps a
     * fragment's arguments when it recreates the fragment.
     */
    public static NearDynamicFragment newInstance(String param1, String param2) {
        NearDynamicFragment fragment = new NearDynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("refresh", "====setUserVisibleHint=======" + isVisibleToUser);
        // Becoming visible reloads from page 1. This can overlap with the loads from onResume and
        // initView, but each page-1 response clears the list first, so the result is the same.
        if (isVisibleToUser) {
            pageNum = 1;
            getHotDTData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("refresh", "====onResume=======");
        // Each resume discards paging and reloads the first page, so returning from a profile or
        // share screen shows fresh data.
        pageNum = 1;
        getHotDTData();
    }

    @Override
    protected void initView() {

        // The WeChat API is registered here with the app id; wechatShare calls sendReq on this
        // instance and depends on this having run.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");

        recy_hotView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        dynamicAdapter = new DynamicAdapter(getActivity());
        recy_hotView.setAdapter(dynamicAdapter);
        // Hands the still-empty list to the adapter, so the list starts blank until the first
        // response fills the same list instance.
        dynamicAdapter.refreshData(dataBeanList);
        dynamicAdapter.setOnclickDZ(new DynamicAdapter.OnclickDTDianZan() {
            @Override
            public void OnclickDianZan(int position) {
                // A state of 1 means already liked, so the request sent is "2" to unlike. For
                // example, state 1 with givenum 5 sends "2", and on success the item becomes state
                // 2 with givenum 4.
                if (dataBeanList.get(position).getDzstate() == 1) {
                    OnclickDZ(position, "2");
                } else {
                    OnclickDZ(position, "1");//1表示点赞
                }
            }

            @Override
            public void OnclickIntentPetsonl(int position) {
                // If the poster is the current user, the profile opens in self mode with no userid
                // extra; otherwise the poster's id is passed as a string.
                if (dataBeanList.get(position).getUserid() == userDataBean.getUserId()) {
                    startActivity(new Intent(getActivity(), PersonalDetailsActivity.class)
                            .putExtra("isSelfOrOther", "self"));//自己详情

                } else {
                    startActivity(new Intent(getActivity(), PersonalDetailsActivity.class)
                            .putExtra("userid", dataBeanList.get(position).getUserid() + "")
                            .putExtra("isSelfOrOther", "other"));
                }
            }

            @Override
            public void OnclickShareWx(int position) {
                // The position is not used: every post shares the same invitation link.
                GoYaoqingDialog();
            }

            @Override
            public void heartbeat(String svgaUrl) {
                playSvga(svgaUrl);
            }
        });

        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {

            }

            @Override
            public void loginClick() {

            }
        });


        // Pull-to-refresh starts again from page 1; the response or error handler for page 1 ends
        // the refresh animation.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getHotDTData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A page smaller than PAGE_SIZE is treated as the last one, so only the spinner is
                // stopped. Before a first successful response dataBeans is still null.
                if (dataBeans != null && dataBeans.size() >= PAGE_SIZE) {
                    pageNum++;
                    getHotDTData();
                } else {
                    refreshLayout.finishLoadMore();
                }

            }
        });


        // First load once the views are bound, done after the adapter and listeners are in place
        // so the callback has them ready.
        getHotDTData();

    }

    /**
     * Looks for the animation file under Save_gift_path, named by FileUtils.getFileName of the
     * URL. If it is missing, only the download is started and nothing plays on this call. If it is
     * present, it plays only while BaseAppLication.isSvgaShow is true and clears that flag first,
     * so a second call is skipped until the flag is set true again.
     */
    private void playSvga(String svgaUrl) {
        //播放SVGA文件
        boolean fileIsExists = FileUtils.fileIsExists(BaseConstants.Save_gift_path + FileUtils.getFileName(svgaUrl));
        Log.i("===下载地址==", "===" + fileIsExists + "==" + svgaUrl);
        //如果不存在则下载SVGA文件
        if (!fileIsExists) {
            //下载SVGA文件
            onDownloadGifsFile("" + svgaUrl);
        } else {
            if (BaseAppLication.isSvgaShow) {
                BaseAppLication.isSvgaShow = false;
                // The view is removed before it is added so it is not still a child of the layout
                // when addView runs, which Android would reject.
                rlSvgaLayout.removeView(getGiftTopViewNew());//覆盖原有的view
                rlSvgaLayout.addView(getGiftTopViewNew());
                //播放下载的SVGA文件
                getGiftTopViewNew().starShowView(svgaUrl, BaseConstants.Save_gift_path + FileUtils.getFileName(svgaUrl));
            }
        }

    }


    /**
     * Shows the bottom share sheet and dims the activity window to alpha 0.8 while it is open; the
     * dismiss listener sets alpha back to 1.0. The sheet is anchored to rl_alllayout in the host
     * activity, so that view must exist there.
     */
    private void GoYaoqingDialog() {//底部分享
        inflate = View.inflate(getActivity(), com.torteren.secondmoveliveproject.R.layout.wx_dialog_layout, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let a tap outside the sheet or the back key close it,
        // and each close runs the alpha-restoring dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(com.torteren.secondmoveliveproject.R.style.anim_menu_bottombar);

        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.8f;
        getActivity().getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        // Listeners are attached after showAtLocation, but they still apply because they are set
        // on the same inflated view before any click can happen.
        popupWindow.showAtLocation((View) getActivity().findViewById(com.torteren.secondmoveliveproject.R.id.rl_alllayout), Gravity.BOTTOM, 0, 0);
        inflate.findViewById(com.torteren.secondmoveliveproject.R.id.ll_wixinfriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Each option dismisses the sheet before sharing, so the window brightness is
                // restored before control passes to the other app. Flag 0 shares to a chat and 1
                // to the timeline.
                wechatShare(0);
            }
        });
        inflate.findViewById(com.torteren.secondmoveliveproject.R.id.ll_wx_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                wechatShare(1);
            }
        });
        inflate.findViewById(com.torteren.secondmoveliveproject.R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                qqShare();
            }
        });
        inflate.findViewById(com.torteren.secondmoveliveproject.R.id.ll_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                weiboShare();
            }
        });

    }

    private void weiboShare() {//微博分享
        // Stops with a toast when the Weibo client is not installed, before any API is created or
        // registered.
        if (!BaseActivity.isWeiboInstalled(getActivity())) {//判断是否安装微博客户端
            ToastUtil.toastShortMessage("请先安装微博客户端");
            return;
        }
        AuthInfo authInfo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write");
        // The Weibo API is created and registered again on every share, with the AuthInfo built
        // just above.
        mWBAPI = WBAPIFactory.createWBAPI(getActivity());
        mWBAPI.registerApp(getActivity(), authInfo);

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        WebpageObject mediaObject = new WebpageObject();
        // A random UUID gives each shared webpage object its own identifier.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = "想要真实恋爱，真诚交友就来韵聊~~";
        mediaObject.description = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";

        // The launcher icon becomes the thumbnail, compressed to JPEG at quality 85.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), com.torteren.secondmoveliveproject.R.mipmap.ic_launcher);
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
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

        // The link is the invitation-register URL followed by the current user's code; the QQ and
        // WeChat shares build the same link.
        mediaObject.actionUrl = BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode();
        mediaObject.defaultText = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";

        weiboMessage.mediaObject = mediaObject;
        mWBAPI.shareMessage(weiboMessage, true);

    }

    private void qqShare() {//qq分享
        // The client instance is created on each share with the app id and this provider
        // authority, and the permission flag is set before shareToQQ runs.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity(),
                "com.client.yunliao.provider");
        Tencent.setIsPermissionGranted(true);
        Bundle params = new Bundle();
        params.putString("targetUrl", BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode());
        params.putString("summary", "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!");
        params.putString("imageUrl", "");
        params.putString("title", "想要真实恋爱，真诚交友就来韵聊~~");
        params.putString("appName", "韵聊");
        // Default share type: a link card made of the title, summary and targetUrl.
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

        mTencent.shareToQQ(getActivity(), params, qqShareListener);
    }

    /**
     * Receives the QQ share result and only reports it as a toast; it changes no state in this
     * fragment.
     */
    IUiListener qqShareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            Util.toastMessage(getActivity(), "onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            // onComplete calls toString on the response as it is received.
            Util.toastMessage(getActivity(), "onComplete: " + response.toString());
        }

        @Override
        public void onError(UiError e) {
            Util.toastMessage(getActivity(), "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onWarning(int i) {
            // -19: 手Q没有读取分享文件的权限
            if (i == -19) {
                Util.toastMessage(getActivity(), "onWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };


    /**
     * Builds a webpage message with the shared title, description and launcher-icon thumbnail,
     * then sends it through the wxApi registered in initView.
     */
    private void wechatShare(int flag) {//微信分享
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "想要真实恋爱，真诚交友就来韵聊~~";
        msg.description = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), com.torteren.secondmoveliveproject.R.mipmap.ic_launcher);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is used as the transaction string that tags this
        // request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // Flag 0 sends to a chat session; any other value, 1 in practice, sends to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }


    /**
     * 点赞
     */
    private void OnclickDZ(final int position, String type) {
        // Sends the post id and type ("1" likes, "2" unlikes); the loading indicator stays up
        // until onError or onSuccess hides it.
        HttpParams params = new HttpParams();
        params.put("dongtaiId", "" + dataBeanList.get(position).getId());
        params.put("type", "" + type);
        showLoading();
        PostRequest postRequest = EasyHttp
                .post(BaseNetWorkAllApi.APP_updateDongtaiLike)
                .params(params)
                .accessToken(true)
                .timeStamp(true);

        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                Log.i("====动态点赞onError==", "==" + e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                Log.i("====附近动态onSuccess==", "==" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // On code 0 the local item is flipped instead of reloading the page, which
                    // keeps the scroll position and the list intact. The server message is shown
                    // as a toast whether or not the code is 0.
                    if (code == 0) {
                        if (dataBeanList.get(position).getDzstate() == 1) {
                            dataBeanList.get(position).setDzstate(2);
                            dataBeanList.get(position).setGivenum(dataBeanList.get(position).getGivenum() - 1);
                        } else {
                            dataBeanList.get(position).setDzstate(1);
                            dataBeanList.get(position).setGivenum(dataBeanList.get(position).getGivenum() + 1);
                        }
                        dynamicAdapter.notifyDataSetChanged();
                    }
                    ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求附近动态
     */
    private void getHotDTData() {
        HttpParams params = new HttpParams();
        // The page is copied at send time so each callback finishes the indicator for the request
        // it made, even if pageNum changes before the response arrives.
        final int page = pageNum;
        params.put("pageno", "" + page);
        params.put("pagesize", "10");
        PostRequest postRequest = EasyHttp
                .post(BaseNetWorkAllApi.APP_NEARBYDYNAMICS)
                .params(params)
                .accessToken(true)
                .timeStamp(true);

        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                Log.i("====热门动态onError==", "==" + e.getMessage());
                // A page-1 failure ends the refresh animation, and any later page ends the
                // load-more animation.
                if (page == 1) {
                    if (null != mRefreshLayout) {
                        mRefreshLayout.finishRefresh(true);
                    }
                } else {
                    // The failed page is asked for again on the next load-more.
                    pageNum = page - 1;
                    if (null != mRefreshLayout) {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                if (null != stateLayout) {
                    // Any network error switches the state layout to its no-network view.
                    stateLayout.showNoNetworkView();
                }

            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                Log.i("====附近动态onSuccess==", pageNum + "==" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        HotDynamicBean hotDynamicBean = gson.fromJson(s, HotDynamicBean.class);
                        // Saved so load-more can check whether the last page was full.
                        dataBeans = hotDynamicBean.getData();
                        // Page 1 replaces the whole list. For example, pageNum 3 followed by a
                        // pull-to-refresh sends page 1, and its 10 items replace the earlier 30.
                        if (page == 1) {
                            dataBeanList.clear();
                            dataBeanList.addAll(dataBeans);
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishRefresh(true);
                            }
                        } else {
                            // An empty later page marks the end of the list, so the footer stops
                            // offering load-more.
                            if (dataBeans.size() == 0) {
                                if (null != mRefreshLayout) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            dataBeanList.addAll(dataBeans);
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        // The adapter gets the same list instance again and is notified, so
                        // appended items appear below the current ones.
                        dynamicAdapter.refreshData(dataBeanList);
                        dynamicAdapter.notifyDataSetChanged();
                    } else {
                        // Code 1001 clears the user's data and goes to login. The indicator is
                        // still finished and the server message shown, as with any other non-zero
                        // code.
                        if (code == 1001) {
                            //清除用户信息跳到登录页面
                            BaseActivity.logout(getActivity());
                        }
                        if (page == 1) {
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishRefresh(true);
                            }
                        } else {
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishLoadMore();
                            }

                        }
                        ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                    }
                    // Runs after every parsed response, success or not, so the empty view tracks
                    // the list even when a load fails with a server code.
                    check();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Visibility follows the accumulated dataBeanList: with no post loaded the empty view shows in
     * place of the refresh layout.
     */
    private void check() {
        // An empty list hides the refresh layout, so pull-to-refresh is not available while the
        // empty view is showing.
        if (dataBeanList.isEmpty()) {
            mRefreshLayout.setVisibility(View.GONE);

            if (null != stateLayout) {
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmptyView();
            }

        } else {
            if (null != stateLayout) {
                stateLayout.setVisibility(View.GONE);
            }
            if (null != mRefreshLayout) {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    protected int getLayoutId() {
        // BaseFragment inflates this layout, and it must contain every view id bound with
        // @BindView above.
        return com.torteren.secondmoveliveproject.R.layout.fragment_near_dynamic;
    }
}

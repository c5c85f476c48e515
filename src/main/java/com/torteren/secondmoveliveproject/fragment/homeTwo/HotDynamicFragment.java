/*
 * Shows a paged, pull-to-refresh feed of hot posts. From it the user can like or unlike a post,
 * open the poster's profile, play an SVGA effect, and share an invitation link to WeChat, QQ or
 * Weibo. getHotDTData posts pageno and pagesize to the dynamic list endpoint: page 1 replaces
 * dataBeanList, higher pages append to it, then the adapter is refreshed and check() switches
 * between the list and the empty view. pageNum, dataBeans and dataBeanList are shared by the
 * refresh and load-more listeners, the lifecycle hooks and the like callback, which all index into
 * dataBeanList by adapter position. The feed reloads from page 1 in initView, in every onResume,
 * and whenever the fragment becomes visible; sharing starts from a bottom popup whose four buttons
 * each dismiss it before calling one share method.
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
import android.widget.LinearLayout;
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
 * The views below are injected by ButterKnife from their ids. userDataBean, showLoading,
 * hideLoading and getGiftTopViewNew are used here without being declared, so they come from the
 * base class.
 */
public class HotDynamicFragment extends BaseFragment {

    /**
     * Hosts both pull-to-refresh and load-more. check() hides it when no post is loaded.
     */
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(com.torteren.secondmoveliveproject.R.id.recy_hotView)
    RecyclerView recy_hotView;

    /**
     * Shown in place of the list for the empty case, and switched to its no-network view when a
     * feed request fails.
     */
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Container that the SVGA effect view is removed from and added back to before each playback.
     */
    @BindView(com.torteren.secondmoveliveproject.R.id.rl_svgaLayout)
    RelativeLayout rlSvgaLayout;


    /**
     * 1-based page to request next. It is reset to 1 for every full reload, raised by load-more,
     * and lowered again when a load-more request fails.
     */
    private int pageNum = 1;
    /**
     * The number of items that counts as a full page when deciding whether load-more should ask
     * again. The request itself sends the literal 10, so the two values must stay equal.
     */
    private int PAGE_SIZE = 10;

    private DynamicAdapter dynamicAdapter;

    /**
     * Items from the latest successful response only, not the whole feed. Load-more reads its
     * size, and it stays null until the first success.
     */
    private List<HotDynamicBean.DataBean> dataBeans;
    /**
     * Every loaded page in order. The adapter is given this list, and like toggles and profile
     * clicks look items up in it by adapter position.
     */
    private List<HotDynamicBean.DataBean> dataBeanList =new ArrayList<>();

    /**
     * A new popup and its content view are created each time the share popup opens; the button
     * listeners use these fields.
     */
    private PopupWindow popupWindow;
    private View inflate;
    /**
     * Created and registered once in initView and reused by every WeChat share.
     */
    private IWXAPI wxApi;

    private Tencent mTencent;

    @Override
    protected int getLayoutId() {
        return com.torteren.secondmoveliveproject.R.layout.fragment_hot_dynamic;
    }

    /**
     * Registers the WeChat API, sets up the list, the adapter callbacks and the refresh listeners,
     * then requests page 1.
     */
    @Override
    protected void initView() {
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        //将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        //布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recy_hotView.setLayoutManager(linearLayoutManager);

        dynamicAdapter = new DynamicAdapter(getActivity());

        recy_hotView.setAdapter(dynamicAdapter);
        // Gives the adapter the still-empty list so it has data before the first response arrives.
        dynamicAdapter.refreshData(dataBeanList);

        dynamicAdapter.setOnclickDZ(new DynamicAdapter.OnclickDTDianZan() {
            @Override
            public void OnclickDianZan(int position) {
                // dzstate 1 is treated as already liked, so type "2" is sent to undo it; any other
                // state sends "1". Example: a post with dzstate 2 sends type "1".
                if (dataBeanList.get(position).getDzstate() == 1) {//取消点赞
                    OnclickDZ(position, "2");
                } else {
                    OnclickDZ(position, "1");
                }
            }

            @Override
            public void OnclickIntentPetsonl(int position) {
                // Compares the post's user id with the logged-in user's. The self case passes only
                // the self flag and no user id.
                if (dataBeanList.get(position).getUserid() == userDataBean.getUserId()) {
                    startActivity(new Intent(getActivity(), PersonalDetailsActivity.class)
                            .putExtra("isSelfOrOther","self"));
                }else {
                    startActivity(new Intent(getActivity(), PersonalDetailsActivity.class)
                            .putExtra("userid",""+dataBeanList.get(position).getUserid())
                            .putExtra("isSelfOrOther","other"));
                }
            }

            @Override
            public void OnclickShareWx(int position) {
                // The position is not used, so every post shares the same invitation link built
                // from the current user's code.
                GoYaoqingDialog();
            }

            @Override
            public void heartbeat(String url) {
                // The adapter supplies the effect URL; playback goes through the local file cache
                // in playSvga.
                playSvga(url);
            }
        });

        //暂无数据
        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            // Both callbacks are empty, so the state layout's retry and login buttons do nothing
            // in this fragment.
            @Override
            public void refreshClick() {

            }

            @Override
            public void loginClick() {

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, so the response replaces the list instead of
                // appending to it.
                pageNum = 1;
                getHotDTData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A full last page (at least PAGE_SIZE items) suggests more data. A short page, or
                // no response yet, stops the spinner without a request. Example: 10 items returned
                // means page 2 is asked for; 7 items means load-more just ends.
                if (dataBeans != null && dataBeans.size() >= PAGE_SIZE) {
                    pageNum++;
                    getHotDTData();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        getHotDTData();
    }


    /**
     * Plays only from a locally saved file. If the file is not there yet, a download starts and
     * nothing plays on this call, so the effect shows on a later tap.
     */
    private void playSvga(String giftUrl) {
        //礼物礼物本地文件名字
        String savaFileName = BaseConstants.Save_gift_path + FileUtils.getFileName(giftUrl);
        boolean giftIsExits = FileUtils.fileIsExists(savaFileName);
        Log.i("===下载地址==", "===" + giftIsExits + "==" + giftUrl);
        if (!giftIsExits) {
            onDownloadGifsFile("" + giftUrl);
        } else {
            // isSvgaShow is a static busy flag on the application class. It is cleared before
            // playing, so taps made while it is false skip playback.
            if (BaseAppLication.isSvgaShow) {
                BaseAppLication.isSvgaShow = false;
                // Detaches the view if it is already in this layout before adding it, so re-adding
                // it does not fail on a view that already has this parent.
                rlSvgaLayout.removeView(getGiftTopViewNew());
                rlSvgaLayout.addView(getGiftTopViewNew());
                getGiftTopViewNew().starShowView(giftUrl, BaseConstants.Save_gift_path + FileUtils.getFileName(giftUrl));
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("refresh", "====setUserVisibleHint=======" + isVisibleToUser);
        if (isVisibleToUser) {
            pageNum = 1;
            getHotDTData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("refresh", "====onResume=======");
        pageNum=1;
        getHotDTData();
    }

    /**
     * Builds a new popup on every call. It dims the host window to alpha 0.8 while open and
     * restores 1.0 on dismiss.
     */
    private void GoYaoqingDialog() {
        //一个自定义的布局，作为显示的内容
        inflate = View.inflate(getActivity(), com.torteren.secondmoveliveproject.R.layout.wx_dialog_layout, null);
        popupWindow = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //点外部空白区域关闭
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置弹窗动画
        popupWindow.setAnimationStyle(com.torteren.secondmoveliveproject.R.style.anim_menu_bottombar);

        //设置背景透明度
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = 0.8f;
        getActivity().getWindow().setAttributes(layoutParams);

        //关闭时透明度恢复
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        //显示在底部
        popupWindow.showAtLocation((View) this.getActivity().findViewById(com.torteren.secondmoveliveproject.R.id.rl_alllayout),
                Gravity.BOTTOM, 0, 0);


        inflate.findViewById(com.torteren.secondmoveliveproject.R.id.ll_wixinfriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses first, which restores the window alpha before the share
                // screen opens.
                popupWindow.dismiss();
                // 0 selects a WeChat chat; 1 selects the timeline.
                wechatShare(0);
            }
        });
        inflate.findViewById(com.torteren.secondmoveliveproject.R.id.ll_wx_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                wechatShare(1);
            }
        });
        inflate.findViewById(com.torteren.secondmoveliveproject.R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                qqShare();
            }
        });
        inflate.findViewById(com.torteren.secondmoveliveproject.R.id.ll_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                weiboShare();
            }
        });
    }

    /**
     * If Weibo is not installed, shows a toast and returns. Otherwise it registers a new API
     * instance with an AuthInfo and shares a webpage object carrying the invitation link.
     */
    private void weiboShare() {
        if (!BaseActivity.isWeiboInstalled(getActivity())) {
            ToastUtil.toastShortMessage("请先安装微博客户端");
            return;
        }
        AuthInfo authInfo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        //实例化业务处理接口
        IWBAPI wbapi = WBAPIFactory.createWBAPI(getActivity());
        wbapi.registerApp(getActivity(), authInfo);
        //封装消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        //封装分享对象
        WebpageObject mediaObject = new WebpageObject();

        //标示分享并返回结果
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = "想要真实恋爱，真诚交友就来韵聊~~";
        mediaObject.description = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";

        // The launcher icon is compressed to JPEG at quality 85 for the thumbnail. If compression
        // throws, thumbData stays unset and the share still goes ahead.
        Bitmap theBmp = BitmapFactory.decodeResource(getResources(), com.torteren.secondmoveliveproject.R.mipmap.ic_launcher);
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            theBmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            mediaObject.thumbData = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The link is APP_YaoQingRegister with the current user's code appended, the same link
        // used by the QQ and WeChat shares.
        mediaObject.actionUrl = BaseNetWorkAllApi.APP_YaoQingRegister +userDataBean.getCode();
        mediaObject.defaultText = "想要真实恋爱，真诚交友就来韵聊~~";
        weiboMessage.mediaObject = mediaObject;
        wbapi.shareMessage(weiboMessage, true);
    }

    /**
     * Creates a new Tencent instance on each share and builds the share bundle for the default QQ
     * share type. Results come back through qqShareListener.
     */
    private void qqShare() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity(), "com.client.yunliao.provider");
        Tencent.setIsPermissionGranted(true);
        Bundle params = new Bundle();
        params.putString("targetUrl", BaseNetWorkAllApi.APP_YaoQingRegister+userDataBean.getCode());
        params.putString("summary", "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!");
        params.putString("imageUrl", "");
        params.putString("title", "想要真实恋爱，真诚交友就来韵聊~~");
        params.putString("appName", "韵聊");
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        mTencent.shareToQQ(getActivity(), params, qqShareListener);
    }

    /**
     * Each callback only shows a toast. onWarning reacts to one code and ignores every other
     * value.
     */
    IUiListener qqShareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            Util.toastMessage(getActivity(), "onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            Util.toastMessage(getActivity(), "onComplete: " + response.toString());
        }

        @Override
        public void onError(UiError e) {
            Util.toastMessage(getActivity(), "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onWarning(int i) {
            if (i == -19){
                Util.toastMessage(getActivity(), "onWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    /**
     * Builds a webpage message with the invitation link and the launcher icon as thumbnail, then
     * sends it through wxApi, which initView set up.
     */
    private void wechatShare(int flag) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = BaseNetWorkAllApi.APP_YaoQingRegister+userDataBean.getCode();

        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = "想要真实恋爱，真诚交友就来韵聊~~";
        wxMediaMessage.description = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.torteren.secondmoveliveproject.R.mipmap.ic_launcher);
        wxMediaMessage.setThumbImage(bitmap);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用与唯一标示一个请求
        req.message = wxMediaMessage;
        //0 发送给好友，否则发送到朋友圈
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口，发送数据到微信
        wxApi.sendReq(req);
    }

    /**
     * 点赞or取消
     *
     * @param position
     * @param type
     */
    private void OnclickDZ(final int position, String type) {
        // Sends the post id and the chosen type. The local like state and count change only after
        // the server answers with code 0.
        HttpParams params = new HttpParams();
        params.put("dongtaiId", "" + dataBeanList.get(position).getId());
        params.put("type", "" + type);
        // The loading indicator is hidden in both callbacks. An error only logs and leaves the
        // post unchanged.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("====动态点赞onError==", "==" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String resString) {
                        hideLoading();
                        Log.i("====动态点赞onSuccess==", "==" + resString);
                        try {
                            JSONObject jsonObject = new JSONObject(resString);
                            if (jsonObject.getInt("code") == 0) {
                                // The toggle reads dzstate when the response arrives, not the type
                                // that was sent. Example: dzstate 1 with givenum 5 becomes dzstate
                                // 2 with givenum 4, and a second toggle gives back 1 and 5.
                                if (dataBeanList.get(position).getDzstate() == 1) {
                                    dataBeanList.get(position).setDzstate(2);
                                    int num = dataBeanList.get(position).getGivenum() - 1;
                                    dataBeanList.get(position).setGivenum(num);
                                } else {
                                    dataBeanList.get(position).setDzstate(1);
                                    int num = dataBeanList.get(position).getGivenum() + 1;
                                    dataBeanList.get(position).setGivenum(num);
                                }
                                dynamicAdapter.notifyDataSetChanged();
                            }
                            // The server's msg is shown for success and failure codes alike. A
                            // missing msg key throws JSONException, which is caught below.
                            ToastshowUtils.showToastSafe(jsonObject.getString("msg"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the page held in pageNum. Which spinner to stop, and whether to replace or append,
     * both follow the captured page rather than the live field.
     */
    private void getHotDTData() {
        HttpParams params = new HttpParams();
        // The callbacks go by the page sent, as pageNum may be reset to 1 while the request is out.
        final int page = pageNum;
        params.put("pageno", "" + page);
        // Sent as a literal that matches PAGE_SIZE.
        params.put("pagesize", "10");

        EasyHttp.post(BaseNetWorkAllApi.APP_dynamic_list)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        Log.i("====热门动态onError==", "==" + e.getMessage());
                        // The page tells which indicator is spinning. Page 1 came from a refresh,
                        // any higher page from load-more, so only that one is closed.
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
                            // Any request error shows the no-network view, even if earlier pages
                            // are on screen. check() does not run on this path.
                            stateLayout.showNoNetworkView();
                        }
                    }

                    @Override
                    public void onSuccess(String resString) {
                        hideLoading();
                        Log.i("====热门动态onSuccess==", "====" + resString);
                        try {
                            JSONObject jsonObject = new JSONObject(resString);
                            // If code is missing or not a number, a JSONException is thrown. It is
                            // caught below, so no spinner is stopped and check() is skipped for
                            // that response.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                Gson gson = new Gson();
                                // Gson parses the whole body into HotDynamicBean, and dataBeans
                                // takes its data list for this page.
                                HotDynamicBean hotDynamicBean = gson.fromJson(resString, HotDynamicBean.class);
                                dataBeans = hotDynamicBean.getData();
                                // Page 1 replaces the accumulated feed with this response.
                                if (page == 1) {
                                    dataBeanList.clear();
                                    dataBeanList.addAll(dataBeans);
                                    if (null != mRefreshLayout) {
                                        mRefreshLayout.finishRefresh(true);
                                    }
                                } else {
                                    // An empty later page marks the end of the feed;
                                    // finishLoadMore is still called just after. Example: page 3
                                    // returning 0 items stops further load-more.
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
                                // Passes the accumulated list again and redraws every row.
                                dynamicAdapter.refreshData(dataBeanList);
                                dynamicAdapter.notifyDataSetChanged();
                            } else {
                                // Code 1001 logs the user out. The spinners are still stopped and
                                // msg is still shown after it.
                                if (1001 == code) {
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
                            // This runs after both a zero and a non-zero code. It looks at the
                            // accumulated dataBeanList.
                            check();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the empty view when no post is loaded, and the list otherwise.
     */
    private void check() {
        // Looks only at the accumulated list. After an empty page 1 the empty view shows, while a
        // failed or empty later page keeps the list visible if earlier pages loaded.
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
}

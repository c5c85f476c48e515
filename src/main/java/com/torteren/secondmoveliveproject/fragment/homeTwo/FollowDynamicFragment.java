/*
 * Shows a paged list of followed users' posts, with pull-to-refresh and load-more, and invite
 * sharing to WeChat, QQ and Weibo. getFollowDynamicData posts pageno/pagesize to the follow-list
 * endpoint. It replaces dataBeanList on page 1 and appends to it on later pages, then hands the
 * list to DynamicAdapter and calls check() to switch between list and empty view. The adapter's
 * click callbacks send like toggles through OnclickDZ, open PersonalDetailsActivity, open the
 * share popup, or play an SVGA animation. A reload starts from initView, setUserVisibleHint(true),
 * onResume or pull-to-refresh, and all but initView first reset pageNum to 1.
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
 * 关注动态
 */
public class FollowDynamicFragment extends BaseFragment {


    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(com.torteren.secondmoveliveproject.R.id.recy_hotView)
    RecyclerView recy_hotView;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Page number sent as pageno; it goes up by one per load-more and goes back by one when a
     * later page fails.
     */
    private int pageNum = 1;
    /**
     * Load-more only asks for the next page when the last response held at least this many items;
     * the request itself always sends "10".
     */
    private int PAGE_SIZE = 10;
    /**
     * Items from the most recent response only, whatever page it was; the load-more listener reads
     * its size.
     */
    private List<HotDynamicBean.DataBean> dataBeans;
    private DynamicAdapter dynamicAdapter;
    /**
     * Every item loaded so far, in page order; the adapter gets this same list, so changes here
     * show after a notify.
     */
    private List<HotDynamicBean.DataBean> dataBeanList = new ArrayList<>();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(com.torteren.secondmoveliveproject.R.id.rl_svgaLayout)
    RelativeLayout rlSvgaLayout;
    private PopupWindow popupWindow;
    private View inflate;
    private IWXAPI wxApi;
    private Tencent mTencent;
    private IWBAPI mWBAPI;
    /**
     * Listener passed to shareToQQ; each callback only shows a toast with the result.
     */
    IUiListener qqShareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            Util.toastMessage(getActivity() , "onCancel: ");
        }
        @Override
        public void onComplete(Object response) {
            Util.toastMessage(getActivity() ,"onComplete: " + response.toString());
        }
        @Override
        public void onError(UiError e) {
            Util.toastMessage(getActivity() ,"onError: " + e.errorMessage, "e");
        }
        @Override
        public void onWarning(int i) {
            // Only warning code -19 gets a toast; any other code is ignored.
            if (i==-19){
                Util.toastMessage(getActivity() ,"onWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    /**
     * Puts the two strings in the arguments bundle so onCreate can read them back, including after
     * the fragment is recreated.
     */
    public static FollowDynamicFragment newInstance(String param1, String param2) {
        FollowDynamicFragment fragment = new FollowDynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * When the fragment becomes visible, reloads from page 1, so a stale page number is never used
     * after switching tabs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("refresh", "====setUserVisibleHint=======" + isVisibleToUser);
        if (isVisibleToUser) { // 进行刷新等工作
            pageNum = 1;
            getFollowDynamicData();
        }
    }

    /**
     * Every resume reloads page 1 as well, so a fragment that is both resumed and made visible may
     * send two requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("refresh", "====onResume=======");
        pageNum = 1;
        getFollowDynamicData();
    }

    @Override
    protected int getLayoutId() {
        return com.torteren.secondmoveliveproject.R.layout.fragment_near_dynamic;
    }

    /**
     * Sets up the WeChat API, the list and its callbacks, and the refresh listeners, then sends
     * the first request with the current pageNum, which starts at 1.
     */
    @Override
    protected void initView() {
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recy_hotView.setLayoutManager(linearLayoutManager);
        dynamicAdapter = new DynamicAdapter(getActivity());
        recy_hotView.setAdapter(dynamicAdapter);
        // Hands the adapter the shared, still empty list before any response arrives.
        dynamicAdapter.refreshData(dataBeanList);
        dynamicAdapter.setOnclickDZ(new DynamicAdapter.OnclickDTDianZan() {
            @Override
            public void OnclickDianZan(int postion) {
                // Sends the opposite state: a post with state 1 sends "2", any other state sends
                // "1"; the local item is changed only once the server answers.
                if (dataBeanList.get(postion).getDzstate() == 1) {
                    OnclickDZ(postion, "2");
                } else {
                    OnclickDZ(postion, "1");
                }
            }

            //点击头像进入个人详情
            @Override
            public void OnclickIntentPetsonl(int postion) {
                // Compares the post's userid with the id of userDataBean, so a tap on one's own
                // avatar opens the self view without a userid extra.
                if (dataBeanList.get(postion).getUserid() == userDataBean.getUserId()) {
                    startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
                } else {
                    startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("userid", "" + dataBeanList.get(postion).getUserid()).putExtra("isSelfOrOther", "other"));
                }
            }

            // The position is not used; the popup always shares the same invite link.
            @Override
            public void OnclickShareWx(int postion) {
                GoYaoqingDialog();
            }

            // Called with an animation URL from the adapter; playSvga downloads it or plays it.
            @Override
            public void heartbeat(String svgaUrl) {
                playSvga(svgaUrl);
            }
        });

        // Both StateLayout buttons are given empty handlers, so tapping them does nothing here.
        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
            }

            @Override
            public void loginClick() {
            }
        });
        // Pull-to-refresh always restarts at page 1, and the success path then clears dataBeanList
        // before refilling it.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getFollowDynamicData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 1 returned 10 items, so pageNum becomes 2 and a request goes out;
                // if page 2 returned 4 items, the next load-more only closes the footer.
                if (dataBeans != null && dataBeans.size() >= PAGE_SIZE) {
                    pageNum++;
                    getFollowDynamicData();
                } else {
                    refreshLayout.finishLoadMore();
                }

            }
        });


        // Initial load, done after the adapter and listeners are set so the response can be shown
        // at once.
        getFollowDynamicData();

    }

    /**
     * Plays a gift animation from a local file named after the URL under Save_gift_path,
     * downloading the file first if it is not there yet.
     */
    private void playSvga(String svgaUrl) {
        //判断下载文件是否存在
        boolean b = FileUtils.fileIsExists(BaseConstants.Save_gift_path + FileUtils.getFileName(svgaUrl));
        Log.i("===下载地址==", "===" + b + "==" + svgaUrl);
        if (!b) {//不存在就下载
            onDownloadGifsFile("" + svgaUrl);
        } else {
            // BaseAppLication.isSvgaShow acts as a shared gate: it is cleared before playing, so a
            // second request is skipped until other code sets it to true again.
            if (BaseAppLication.isSvgaShow) {
                BaseAppLication.isSvgaShow = false;
                // Removing before adding keeps the view from being added while it still has a
                // parent, which Android rejects with an exception.
                rlSvgaLayout.removeView(getGiftTopViewNew());
                rlSvgaLayout.addView(getGiftTopViewNew());
                getGiftTopViewNew().starShowView(svgaUrl, BaseConstants.Save_gift_path + FileUtils.getFileName(svgaUrl));
            }
        }
    }


    /**
     * 邀请分享弹窗
     */
    private void GoYaoqingDialog() {
        // Each call inflates a new popup view, and the click handlers below are bound to this new
        // instance.
        inflate = View.inflate(getActivity(), com.torteren.secondmoveliveproject.R.layout.wx_dialog_layout, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置动画
        popupWindow.setAnimationStyle(com.torteren.secondmoveliveproject.R.style.anim_menu_bottombar);
        //设置背景透明度
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.8f;
        getActivity().getWindow().setAttributes(lp);
        //设置PopupWindow消失的监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        // Anchors the popup at the bottom of the activity's rl_alllayout view, so the host
        // activity must contain that id.
        popupWindow.showAtLocation((View) getActivity().findViewById(com.torteren.secondmoveliveproject.R.id.rl_alllayout), Gravity.BOTTOM, 0, 0);

        // Each share option first dismisses the popup, which also restores the window alpha,
        // before starting its share.
        inflate.findViewById(com.torteren.secondmoveliveproject.R.id.ll_wixinfriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                wechatShare(0);
            }
        });

        // Type 1 picks the WeChat timeline; see wechatShare.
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

    //微博
    private void weiboShare() {
        // Stops with a toast when Weibo is not installed, before any API object is created.
        if (!BaseActivity.isWeiboInstalled(getActivity())) {
            ToastUtil.toastShortMessage("请先安装微博客户端");
            return;
        }
        // A new AuthInfo and API instance are created and registered on every share.
        AuthInfo authInfo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write");

        mWBAPI = WBAPIFactory.createWBAPI(getActivity());
        mWBAPI.registerApp(getActivity(), authInfo);

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = "想要真实恋爱，真诚交友就来韵聊~~";
        mediaObject.description = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
        // The thumbnail is the launcher icon, compressed to JPEG at quality 85 into thumbData.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), com.torteren.secondmoveliveproject.R.mipmap.ic_launcher);

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // The finally block closes the stream even if compressing fails; thumbData is then
            // left unset.
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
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

        // The shared link is the invite-register URL followed by the current user's code from
        // userDataBean.
        mediaObject.actionUrl = BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode();
        mediaObject.defaultText = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
        weiboMessage.mediaObject = mediaObject;
        // Sends the message to the Weibo client; the result is not handled here.
        mWBAPI.shareMessage(weiboMessage, true);

    }

    //qq
    private void qqShare() {
        // Creates a Tencent instance on each share with the app id and the file provider
        // authority.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity(), "com.client.yunliao.provider");
        // Marks the permission flag as granted before sharing.
        Tencent.setIsPermissionGranted(true);
        final Bundle params = new Bundle();
        params.putString("targetUrl", BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode()); // 这条分享消息被好友点击后的跳转URL。
        params.putString("summary", "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!"); // 分享的消息摘要
        params.putString("imageUrl", ""); // 分享的图片URL
        params.putString("title", "想要真实恋爱，真诚交友就来韵聊~~"); // 分享的标题
        params.putString("appName", "韵聊"); // 应用名称
        // Default share type: title, summary and target link, with an empty image URL.
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        mTencent.shareToQQ(getActivity(), params, qqShareListener);

    }

    /**
     * 分享类型，0为分享给朋友，其他为朋友圈
     *
     * @param type
     */
    private void wechatShare(int type) {
        // Shares the same invite link as QQ and Weibo, using the launcher icon as the thumbnail.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "想要真实恋爱，真诚交友就来韵聊~~";
        msg.description = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), com.torteren.secondmoveliveproject.R.mipmap.ic_launcher);//自己的app图标
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Type 0 goes to a chat session; any other value goes to the timeline.
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Posts a like change for the post at postion with type "1" or "2", and changes the local item
     * only when the response code is 0.
     */
    private void OnclickDZ(int postion, String dzType) {
        HttpParams params = new HttpParams();
        params.put("dongtaiId", "" + dataBeanList.get(postion).getId());
        params.put("type", "" + dzType);
        // A loading view is shown while the request runs; both callbacks hide it.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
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
                    // Example: state 1 with givenum 5 becomes state 2 with givenum 4; any other
                    // state becomes 1 and the count goes up by one.
                    if (jsonObject.getInt("code") == 0) {
                        // The new state is chosen from the item's current state at response time,
                        // not from the dzType that was sent.
                        if (dataBeanList.get(postion).getDzstate() == 1) {
                            dataBeanList.get(postion).setDzstate(2);
                            int num = dataBeanList.get(postion).getGivenum() - 1;
                            dataBeanList.get(postion).setGivenum(num);
                        } else {
                            dataBeanList.get(postion).setDzstate(1);
                            int num = dataBeanList.get(postion).getGivenum() + 1;
                            dataBeanList.get(postion).setGivenum(num);
                        }
                        // Redraws the whole list, since the item's position is not passed to the
                        // adapter.
                        dynamicAdapter.notifyDataSetChanged();
                    }
                    // The server's msg is shown for every parsed response, whether or not code is
                    // 0.
                    ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Loads one page of followed users' posts and merges it into dataBeanList; the callbacks use
     * the captured page to decide between refresh and load-more handling.
     */
    private void getFollowDynamicData() {
        HttpParams params = new HttpParams();
        // The callbacks go by the page sent, as pageNum may be reset to 1 while the request is out.
        final int page = pageNum;
        // pagesize is fixed at "10", matching PAGE_SIZE.
        params.put("pageno", page + "");
        params.put("pagesize", "10");
        EasyHttp.post(BaseNetWorkAllApi.APP_DYNAMIC_FOCUS_LIST).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                Log.i("====热门动态onError==", "==" + e.getMessage());
                // A failed page 1 still ends the refresh animation with success true, so the
                // header does not stay open.
                if (page == 1) {
                    // 刷新
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(true);
                    }
                } else {
                    // 加载更多
                    // The failed page is asked for again on the next load-more.
                    pageNum = page - 1;
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Any request error shows the no-network view, whether it was a refresh or a
                // load-more.
                if (stateLayout != null) {
                    stateLayout.showNoNetworkView();
                }
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                Log.i("====关注动态onSuccess==", pageNum + "==" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Gson mgsom = new Gson();
                        HotDynamicBean followDynamicBean = mgsom.fromJson(s, HotDynamicBean.class);
                        // Saved for the load-more check; it holds only this page's items.
                        dataBeans = followDynamicBean.getData();

                        // Page 1 replaces the whole list, so a refresh drops any pages loaded
                        // earlier.
                        if (page == 1) {//获取第一页的时候
                            // 如果是刷新
                            dataBeanList.clear();
                            dataBeanList.addAll(dataBeans);
                            // 刷新
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh(true);
                            }
                        } else {
                            // An empty later page marks the end of the data; finishLoadMore is
                            // still called after it.
                            if (dataBeans.size() == 0) {
                                // 全部加载完成
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            // 加载更多
                            dataBeanList.addAll(dataBeans);
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        // The adapter gets the same list again and is then told everything
                        // changed.
                        dynamicAdapter.refreshData(dataBeanList);
                        dynamicAdapter.notifyDataSetChanged();
                    } else {
                        // Code 1001 logs the user out through BaseActivity; the refresh or
                        // load-more is still closed and msg is shown.
                        if (code == 1001) {
                            BaseActivity.logout(getActivity());
                        }
                        if (page == 1) {
                            // 刷新
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh(true);
                            }
                        } else {
                            // 加载更多
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        ToastshowUtils.showToastSafe(jsonObject.getString("msg"));
                    }
                    // Visibility is updated after both success and error codes, based on the posts
                    // loaded so far.
                    check();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Switches between the list and the empty view according to dataBeanList, the posts loaded so
     * far.
     */
    private void check() {
        // Decides on the whole accumulated list, so an empty later page does not hide posts that
        // are already loaded.
        if (dataBeanList.isEmpty()) {
            // mRefreshLayout is used here without a null check, unlike the lines below.
            mRefreshLayout.setVisibility(View.GONE);
            if (stateLayout != null) {
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmptyView();
            }
        } else {
            if (stateLayout != null) {
                stateLayout.setVisibility(View.GONE);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}

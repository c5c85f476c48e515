/*
 * Shows the signed-in user's invite code and reward rates, lets them copy the code or share an
 * invite link, and lists invite data under three tabs: income, invited people and reward ranking.
 * Each tab's data comes from its own EasyHttp POST, and the JSON is parsed with Gson into list
 * fields that the two RecyclerView adapters read directly. The income and invited-people tabs
 * refill the same list and adapter, so only one of them is shown at a time. The share dialog hands
 * off to WeChat, QQ or Weibo builders. Weibo results come back through onActivityResult into the
 * WbShareCallback methods at the end of the class.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.InviteFriendDataBean;
import com.torteren.secondmoveliveproject.bean.InviteIncomeBean;
import com.torteren.secondmoveliveproject.bean.InviteRank;
import com.torteren.secondmoveliveproject.dialog.ShareGirlDialog;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.NumUtils;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.torteren.secondmoveliveproject.utils.Util;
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
 * Implements WbShareCallback so that the Weibo SDK can report share outcomes to onComplete,
 * onError and onCancel once onActivityResult passes it the result intent.
 */
public class InviteActivity extends BaseActivity implements WbShareCallback {


    /**
     * Tapping this opens the share dialog.
     */
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    /**
     * Shows the invite code from getYaoQingData; tapping it copies the displayed text to the
     * clipboard.
     */
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    /**
     * tvAmount11, tvAmount22 and tvAmount33 hold labelled reward text, while tvAmount1, tvAmount2
     * and tvAmount3 hold the bare numbers.
     */
    @BindView(R.id.tvAmount11)
    TextView tvAmount11;
    @BindView(R.id.tvAmount1)
    TextView tvAmount1;
    @BindView(R.id.tvAmount22)
    TextView tvAmount22;
    @BindView(R.id.tvAmount2)
    TextView tvAmount2;
    @BindView(R.id.tvAmount33)
    TextView tvAmount33;
    @BindView(R.id.tvAmount3)
    TextView tvAmount3;
    /**
     * tvIncome, tvInvitePeople and tvRewardRank act as the three tab buttons; the selected one
     * gets invite_shape3 and the accent colour.
     */
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvInvitePeople)
    TextView tvInvitePeople;
    @BindView(R.id.tvRewardRank)
    TextView tvRewardRank;
    /**
     * Used by both the income tab and the invited-people tab; it renders dataBeanList.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Used only by the reward-ranking tab; it renders inviteDataList.
     */
    @BindView(R.id.recyclerRank)
    RecyclerView recyclerRank;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llRecycler)
    LinearLayout llRecycler;
    @BindView(com.client.yunliao.R.id.tvRule)
    TextView tvRule;

    @BindView(R.id.ll1)
    LinearLayout ll1;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv3)
    TextView tv3;

    /**
     * Shared by all three tabs; whichever fetch finishes last with an empty list shows the empty
     * view, and any non-empty result hides it.
     */
    @BindView(com.client.yunliao.R.id.state_layout)
    StateLayout stateLayout;


    private PopupWindow popupWindow;
    private View inflate;
    /**
     * Bound to dataBeanList by reference, so the fetch methods must change that list in place
     * rather than replace it.
     */
    private BaseRVAdapter adapter;

    @BindView(com.client.yunliao.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.client.yunliao.R.id.tilt_left_img)
    ImageView tiltLeftImg;
    @BindView(com.client.yunliao.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.llTab)
    LinearLayout llTab;

    /**
     * Filled from the invite-info response and used as the suffix of the WeChat share link; it is
     * null until that request succeeds.
     */
    private String inviteCode;
    private String rule;
    private BaseRVAdapter adapterRank;

    /**
     * Created on the first Weibo share; it stays null before that, which is why onActivityResult
     * checks it.
     */
    private IWBAPI mWBAPI;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }


    @Override
    protected void initData() {
        // Creates and registers the WeChat API handle that wechatShare later uses to send
        // requests.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initView() {
        columnTitle();
        tvTitle.setText("邀请好友");

        // The loading indicator is hidden only by the getYaoQingData callbacks, not by the list
        // fetch.
        showLoading();
        getYaoQingData();
        getInviteIncome();


        // Turns off nested scrolling on both lists so that they don't take part in nested scroll
        // handling with their parent.
        recycler.setNestedScrollingEnabled(false);
        recyclerRank.setNestedScrollingEnabled(false);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads dataBeanList on every bind. That list is already created here because
        // field initializers run when the object is constructed.
        adapter = new BaseRVAdapter(this, dataBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {

                InviteIncomeBean.DataBean bean = dataBeanList.get(position);

                HelperGlide.loadImg(InviteActivity.this,bean.getPic(), holder.getImageView(R.id.avatar));

                // Ranks are 1-based: position 0 shows "1".
                holder.getTextView(R.id.tvNumber).setText("" + (position + 1));
                holder.getTextView(R.id.tvName).setText(bean.getNick());
                // Shows the bean's supermoney value after NumUtils.remorePointUnuseZero, wrapped
                // in the "total reward of N diamonds" text.
                holder.getTextView(R.id.tvAmount).setText("共奖励" + NumUtils.remorePointUnuseZero(bean.getSupermoney()) + "个钻石");
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_invite;
            }
        };
        recycler.setAdapter(adapter);


        recyclerRank.setLayoutManager(new LinearLayoutManager(this));
        // The rank adapter reads inviteDataList, which only getInviteRank fills.
        adapterRank = new BaseRVAdapter(this, inviteDataList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {

                InviteRank.DataBean bean = inviteDataList.get(position);

                HelperGlide.loadImg(InviteActivity.this,bean.getAppUser().getPic(), holder.getImageView(R.id.avatar));

                // Rows at positions 0, 1 and 2 show medal images instead of a number. Every branch
                // sets both visibilities because rows are recycled: a row reused from the top
                // three would otherwise keep its medal.
                if (position == 0) {
                    holder.getImageView(R.id.ivRank).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvNumber).setVisibility(View.GONE);
                    holder.getImageView(R.id.ivRank).setImageResource(R.drawable.invite_rank1);
                } else if (position == 1) {
                    holder.getImageView(R.id.ivRank).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvNumber).setVisibility(View.GONE);
                    holder.getImageView(R.id.ivRank).setImageResource(R.drawable.invite_rank2);
                } else if (position == 2) {
                    holder.getImageView(R.id.ivRank).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvNumber).setVisibility(View.GONE);
                    holder.getImageView(R.id.ivRank).setImageResource(R.drawable.invite_rank3);
                } else {
                    holder.getImageView(R.id.ivRank).setVisibility(View.GONE);
                    holder.getTextView(R.id.tvNumber).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvNumber).setText("" + (position + 1));
                }
                // In ranking entries the nickname and avatar are nested in getAppUser(), unlike
                // the flat income beans.
                holder.getTextView(R.id.tvName).setText(bean.getAppUser().getNick());
                // The ranking amount comes from getMoney, while income rows use getSupermoney.
                holder.getTextView(R.id.tvAmount).setText("共奖励" + NumUtils.remorePointUnuseZero(bean.getMoney()) + "个钻石");

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_invite;
            }
        };
        recyclerRank.setAdapter(adapterRank);


    }


    /**
     * Fetches the income list. Only a response whose code is 0 replaces the rows; optInt returns 0
     * when "code" is missing, so such a response also counts as success.
     */
    private void getInviteIncome() {
        EasyHttp.post(BaseNetWorkAllApi.APP_INVITE1).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("code") == 0) {
                        List<InviteIncomeBean.DataBean> data = (new Gson().fromJson(s, InviteIncomeBean.class)).getData();

                        // Clearing before adding means that a repeat tab tap replaces the rows
                        // rather than appending to them.
                        dataBeanList.clear();
                        if (data.size() > 0) {
                            stateLayout.setVisibility(View.GONE);
                            dataBeanList.addAll(data);
                        } else {
                            // An empty result leaves the list empty and shows the shared empty
                            // view.
                            stateLayout.setVisibility(View.VISIBLE);
                            stateLayout.showEmptyView();
                        }
                        // The adapter is notified in both branches, so cleared rows disappear even
                        // when nothing new arrives.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Network errors are ignored; the list keeps whatever it showed before.
            @Override
            public void onError(ApiException e) {

            }
        });

    }

    /**
     * Shared backing list for the income and invited-people tabs.
     */
    List<InviteIncomeBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Loads the invite code, rule text and reward rates. This request is sent with the accessToken
     * and timeStamp flags set, unlike the three list requests.
     */
    private void getYaoQingData() {

        PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_yaoqing);
        request.accessToken(true);

        request.timeStamp(true);

        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

                // hideLoading is called on both the error path and the success path, so the
                // indicator started in initView is dismissed either way.
                hideLoading();

                Log.i("=====邀请信息=onError==", "==" + e.getMessage());
            }

            @Override
            public void onSuccess(String s) {

                hideLoading();

                Log.i("=====邀请信息=onSuccess==", "===" + s);

                JSONObject jsonObject = null;

                try {

                    jsonObject = new JSONObject(s);

                    // getInt throws JSONException when "code" is absent, and the catch below
                    // swallows it, so the views then stay unchanged.
                    int code = jsonObject.getInt("code");

                    if (code == 0) {

                        InviteFriendDataBean bean = new Gson().fromJson(s, InviteFriendDataBean.class);

                        //邀请码
                        inviteCode = bean.getData().getYaoqingma();
                        //规则
                        rule = bean.getData().getHuodongguize();

                        tvInviteCode.setText(bean.getData().getYaoqingma());

                        // The recharge and gift values are rates that are shown as percentages by
                        // multiplying them by 100.
                        double rechargeInvite = bean.getData().getRechargeInvite();  //充值
                        String subordinatereward = bean.getData().getSubordinatereward();
                        double giftInvite = bean.getData().getGiftInvite();   //送礼


                        // subordinatereward is already a string and is shown without formatting.
                        tvAmount1.setText(subordinatereward);

                        // Example: a giftInvite of 0.05 gives 5.0, which the concatenation with ""
                        // turns into the string "5.0" before NumUtils.remorePointUnuseZero formats
                        // it.
                        tvAmount2.setText(NumUtils.remorePointUnuseZero(giftInvite * 100 + "" ));
                        tvAmount3.setText(NumUtils.remorePointUnuseZero(rechargeInvite * 100 + ""));


                        // Wraps the same reward in the "can get N diamonds" text; the two lines
                        // below add the "% commission" suffix.
                        tvAmount11.setText("可获" + subordinatereward + "钻");
                        tvAmount22.setText(NumUtils.remorePointUnuseZero(giftInvite * 100 + "")+"%提成");
                        tvAmount33.setText(NumUtils.remorePointUnuseZero(rechargeInvite * 100 + "")+"%提成");


                    } else {
                        // On a non-zero code the server's msg is shown as a toast; a missing msg
                        // throws and is caught below.
                        String msg = jsonObject.getString("msg");
                        ToastshowUtils.showToastSafe(msg);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity after the base class has
        // created it.
        ButterKnife.bind(this);

    }



    /**
     * Dispatches taps for seven view ids; ids outside the switch do nothing.
     */
    @OnClick({R.id.tvInvite, R.id.tvInviteCode, R.id.tvIncome, R.id.tvInvitePeople, R.id.tvRewardRank, com.client.yunliao.R.id.tvRule, com.client.yunliao.R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvInvite:

                // The dialog supplies the title and body text. WeChat friends map to flag 0 and
                // Moments to flag 1 in wechatShare.
                ShareGirlDialog.createDialog(InviteActivity.this, new ShareGirlDialog.OnItemListener() {
                    @Override
                    public void shareWxFriends(String title, String content) {
                        wechatShare(0,title,content);


                    }

                    @Override
                    public void shareWxMoment(String title, String content) {

                        wechatShare(1,title,content);

                    }

                    @Override
                    public void shareQq(String title, String content) {

                        qqShare(title,content);

                    }

                    @Override
                    public void shareWeibo(String title, String content) {
                        weiboShare(title,content);

                    }
                });

                break;
            case R.id.tvInviteCode:

                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the visible code text, trimmed, not the inviteCode field, so before the
                // data loads it copies whatever the layout shows.
                cm.setText(tvInviteCode.getText().toString().trim());

                ToastshowUtils.showToastSafe("邀请码已复制");

                break;
            case R.id.tvIncome:
                // Tab styling: the tapped tab gets invite_shape3 with color_F64B14, and the other
                // two get invite_shape2 with white text.
                tvIncome.setBackgroundResource(R.drawable.invite_shape3);
                tvInvitePeople.setBackgroundResource(R.drawable.invite_shape2);
                tvRewardRank.setBackgroundResource(R.drawable.invite_shape2);

                tvIncome.setTextColor(getResources().getColor(R.color.color_F64B14));
                tvInvitePeople.setTextColor(getResources().getColor(R.color.white));
                tvRewardRank.setTextColor(getResources().getColor(R.color.white));

                // Income and invited people share the same recycler, so showing one hides the
                // ranking list.
                recycler.setVisibility(View.VISIBLE);
                recyclerRank.setVisibility(View.GONE);

                // Each tap fetches again rather than reusing cached rows.
                getInviteIncome();

                break;
            case R.id.tvInvitePeople:

                tvIncome.setBackgroundResource(R.drawable.invite_shape2);
                tvInvitePeople.setBackgroundResource(R.drawable.invite_shape3);
                tvRewardRank.setBackgroundResource(R.drawable.invite_shape2);

                tvIncome.setTextColor(getResources().getColor(R.color.white));
                tvInvitePeople.setTextColor(getResources().getColor(R.color.color_F64B14));
                tvRewardRank.setTextColor(getResources().getColor(R.color.white));


                recycler.setVisibility(View.VISIBLE);
                recyclerRank.setVisibility(View.GONE);


                // Invited people fill the same dataBeanList and adapter as income, so the income
                // rows are replaced.
                getInvitePeople();

                break;
            case R.id.tvRewardRank:
                tvIncome.setBackgroundResource(R.drawable.invite_shape2);
                tvInvitePeople.setBackgroundResource(R.drawable.invite_shape2);
                tvRewardRank.setBackgroundResource(R.drawable.invite_shape3);

                tvIncome.setTextColor(getResources().getColor(R.color.white));
                tvInvitePeople.setTextColor(getResources().getColor(R.color.white));
                tvRewardRank.setTextColor(getResources().getColor(R.color.color_F64B14));


                recycler.setVisibility(View.GONE);
                recyclerRank.setVisibility(View.VISIBLE);


                getInviteRank();


                break;

            case com.client.yunliao.R.id.tvRule:

                // Opens the rule screen with the extra tag "invite", which InviteRuleActivity can
                // read to choose its content.
                startActivity(new Intent(this,InviteRuleActivity.class).putExtra("tag","invite"));

                break;
            case com.client.yunliao.R.id.rl_back:

                finish();

                break;
        }
    }

    /**
     * Backing list for the ranking tab, filled only by getInviteRank.
     */
    List<InviteRank.DataBean> inviteDataList = new ArrayList<>();


    /**
     * Same flow as getInviteIncome, but against APP_INVITE2. The response is parsed into the same
     * InviteIncomeBean shape.
     */
    private void getInvitePeople() {
        EasyHttp.post(BaseNetWorkAllApi.APP_INVITE2).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("code") == 0) {
                        List<InviteIncomeBean.DataBean> data = (new Gson().fromJson(s, InviteIncomeBean.class)).getData();
                        dataBeanList.clear();
                        if (data.size() > 0) {
                            stateLayout.setVisibility(View.GONE);
                            dataBeanList.addAll(data);
                        } else {
                            stateLayout.setVisibility(View.VISIBLE);
                            stateLayout.showEmptyView();
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }


    /**
     * Fetches the ranking from APP_INVITE3 into inviteDataList and refreshes adapterRank. A
     * non-zero code or a network error leaves the list unchanged.
     */
    private void getInviteRank() {
        EasyHttp.post(BaseNetWorkAllApi.APP_INVITE3).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("code") == 0) {
                        List<InviteRank.DataBean> data = (new Gson().fromJson(s, InviteRank.class)).getData();
                        inviteDataList.clear();
                        if (data.size() > 0) {
                            stateLayout.setVisibility(View.GONE);
                            inviteDataList.addAll(data);
                        } else {
                            stateLayout.setVisibility(View.VISIBLE);
                            stateLayout.showEmptyView();
                        }
                        adapterRank.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }



    /**
     * mTencent is created again on each QQ share; wxApi is set once in initData.
     */
    private Tencent mTencent;
    private IWXAPI wxApi;



    /**
     * 新浪微博分享
     */
    private void weiboShare(String title,String content) {

        // Sharing goes ahead only when the Weibo client is installed; otherwise a toast asks the
        // user to install it.
        if (BaseActivity.isWeiboInstalled(this)) {
            final String appKey = "YOUR_WEIBO_APP_KEY";
            final String redirectURL = "https://api.weibo.com/oauth2/default.html";
            // 授权范围，多个权限用逗号分隔
            final String scope = "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";
            // A new IWBAPI instance is created and registered on each share and kept in mWBAPI, so
            // that onActivityResult can hand the result back to it.
            AuthInfo authInfo = new AuthInfo(this, appKey, redirectURL, scope);


            // 创建微博实例
            mWBAPI = WBAPIFactory.createWBAPI(this);
            // 注册第三方应用到微博客户端中
            mWBAPI.registerApp(this, authInfo);

            // 1. 初始化微博的分享消息
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();


            //网页
            WebpageObject mediaObject = new WebpageObject();
            // Each share gets a random UUID as its identifier.
            mediaObject.identify = UUID.randomUUID().toString();
            mediaObject.title = title;
            mediaObject.description = content;
            // 缩略图
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);


            // The thumbnail is the launcher icon compressed to JPEG at quality 85. Any failure
            // only skips thumbData, and the share continues without a thumbnail.
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);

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

            //设置网页地址
            mediaObject.actionUrl = BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode();
            // The link is the registration URL plus userDataBean's code, a different source from
            // the inviteCode field that the WeChat link uses.
            mediaObject.defaultText = "分享给好友";

            weiboMessage.mediaObject = mediaObject;


            // The outcome arrives later through onActivityResult and the WbShareCallback methods,
            // not as a return value.
            mWBAPI.shareMessage(weiboMessage, true);
        } else {
            ToastUtil.toastShortMessage("请先安装微博客户端");
        }

    }


    /**
     * Turns each QQ share outcome into a toast; among warnings, only code -19 produces one (a
     * request to grant read access to shared files).
     */
    IUiListener qqShareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            Util.toastMessage(InviteActivity.this, "onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            Util.toastMessage(InviteActivity.this, "onComplete: " + response.toString());
        }

        @Override
        public void onError(UiError e) {
            Util.toastMessage(InviteActivity.this, "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onWarning(int code) {
            if (code == -19)
                Util.toastMessage(InviteActivity.this, "onWarning: 请授权手Q访问分享的文件的读取权限!");
        }
    };


    /**
     * QQ 分享
     */
    private void qqShare(String title,String content) {


        // Creates the QQ SDK instance with the app id, this activity and the file provider
        // authority before each share.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this, "com.client.yunliao.provider");

        Tencent.setIsPermissionGranted(true);

        // Builds a default-type link share with a target URL, summary, image URL, title and app
        // name.
        Bundle params = new Bundle();
        //分享链接地址
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode());
        //分享内容
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
        //分享网络图片地址
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "");
        //分享标题
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        //分享应用名称
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "韵聊");
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        // The QQ SDK reports the result to qqShareListener.
        mTencent.shareToQQ(InviteActivity.this, params, qqShareListener);
    }

    /**
     * 分享到微信好友或朋友圈
     */
    private void wechatShare(int flag, String title, String content) {
        // The shared page is the registration URL followed by inviteCode, so it depends on
        // getYaoQingData having succeeded first.
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = BaseNetWorkAllApi.APP_YaoQingRegister+ inviteCode;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = content;
        // The launcher icon is used as the message thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that marks this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Flag 0 sends to a chat session, and any other value posts to the Moments timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // Uses the handle registered in initData.
        wxApi.sendReq(req);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 微博分享结果回调
        if (mWBAPI != null) {
            // The result intent is forwarded only after a Weibo share has created mWBAPI; the SDK
            // then calls one of the three callbacks below.
            mWBAPI.doResultIntent(data, InviteActivity.this);
        }

    }


    @Override
    public void onComplete() {
        // Weibo reported a completed share.
        ToastUtil.toastShortMessage("分享完成");
    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError uiError) {
        // Weibo reported a failure; the error details are not shown to the user.
        ToastUtil.toastShortMessage("分享失败");
    }

    @Override
    public void onCancel() {
        // The user cancelled the Weibo share.
        ToastUtil.toastShortMessage("分享取消");
    }
}

/*
 * Shows a user's profile page, either for the signed-in user ("self") or for another user, and
 * lets the viewer follow, chat, send gifts, become a guard, play a voice signature and share an
 * invite link. initData reads the mode and the voice-room identity from the intent. Each onResume
 * then starts server requests for the profile (getOtherData), the dynamic photo strip
 * (getPersonalDTData) and the guard status (getPersonGuard). The getOtherData callback stores the
 * result in the shared field data, copies it into userDataBean, calls initSetData to fill the
 * header views and passes the same object to the hosted fragment. Click handlers later read data,
 * userid, guanzhuState, isHaveGuard and payMoney, so they rely on those requests having finished.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.FriendsSetingActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.MyDynamicListActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.GuardActivity;
import com.torteren.secondmoveliveproject.adapter.TabFragmentPagerAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.GetUserDataNewBean;
import com.torteren.secondmoveliveproject.bean.SendGiftEvent;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.fragment.homeTwo.PersonalDataFragment;
import com.torteren.secondmoveliveproject.lookimage.GPreviewBuilder;
import com.torteren.secondmoveliveproject.lookimage.bean.ImageViewInfo;
import com.torteren.secondmoveliveproject.utils.ActivityUiUtil;
import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.torteren.secondmoveliveproject.utils.HelperGlide;
import com.torteren.secondmoveliveproject.utils.RepeatClick;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.torteren.secondmoveliveproject.utils.Util;
import com.torteren.secondmoveliveproject.view.GuardDialog;
import com.torteren.secondmoveliveproject.view.Round10ImageView;
import com.torteren.secondmoveliveproject.view.ViewPagerForScrollView;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.stx.xhb.xbanner.XBanner;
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
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WbShareCallback so that Weibo share results, delivered through mWBAPI.doResultIntent
 * in onActivityResult, reach onComplete, onError and onCancel at the bottom of this class.
 */
public class PersonalDetailsActivity extends BaseActivity implements WbShareCallback {

    /**
     * Banner holding the profile portrait images from bannerImageList; its height is also the
     * scroll threshold that switches the title bars in initView.
     */
    @BindView(R.id.person_xbnaer)
    XBanner person_xbnaer;
    /**
     * Shows "current/total" for the banner, for example "2/5"; updated by the page listeners set
     * in initSetData.
     */
    @BindView(R.id.tv_image_sum)
    TextView tv_image_sum;
    @BindView(R.id.personal_medal)
    ImageView personal_medal;
    @BindView(R.id.rl_white_title)
    RelativeLayout rl_white_title;
    /**
     * Horizontal strip of images taken from the user's dynamics; it is backed by list through
     * adapter1.
     */
    @BindView(R.id.recy_photo)
    RecyclerView recy_photo;
    /**
     * Recreated on every showInviteDialog call, together with inflate, so each share menu is a new
     * window.
     */
    private PopupWindow popupWindow;
    private View inflate;
    /**
     * Created and registered in initView; wechatShare sends its requests through this instance.
     */
    private IWXAPI wxApi;
    /**
     * Created anew on each qqShare call.
     */
    private Tencent mTencent;
    /**
     * Stays null until the first Weibo share, and onActivityResult forwards results only when it
     * has been set.
     */
    private IWBAPI mWBAPI;
    /**
     * Adapter over the field list; getPersonalDTData clears and refills list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private BaseRVAdapter adapter1;
    @BindView(R.id.tv_dynamic)
    TextView tv_dynamic;
    @BindView(R.id.ivDynamic)
    ImageView ivDynamic;
    /**
     * Pager whose only page is the PersonalDataFragment added in initView.
     */
    @BindView(R.id.personal_mViewPager)
    ViewPagerForScrollView personal_mViewPager;
    /**
     * Shown for the "self" mode and hidden otherwise; rl_other is shown for the opposite case.
     * onResume switches the two.
     */
    @BindView(R.id.rl_myself)
    RelativeLayout rl_myself;
    @BindView(R.id.rl_other)
    RelativeLayout rl_other;
    @BindView(R.id.heard_text)
    TextView heard_text;
    @BindView(R.id.heard_imageview)
    RoundedImageView heard_imageview;
    /**
     * Filled with the guard's picture by getPersonGuard when the server reports a guard
     * (isHaveGuard == 1).
     */
    @BindView(R.id.guardAvatar)
    RoundedImageView guardAvatar;
    /**
     * Icon whose drawable getPersonGuard picks from isHaveGuard: guard_icon1 for 1 and guard_icon2
     * for 2.
     */
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.sex_image)
    ImageView sex_image;
    @BindView(R.id.iv_shimingRZ)
    ImageView iv_shimingRZ;
    @BindView(R.id.tv_beanvermicelli)
    TextView tv_beanvermicelli;//粉丝
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tv_identity)
    TextView tv_identity;
    /**
     * Used in place of tv_identity when the user has a non-null goodusercode; initSetData shows
     * exactly one of the two.
     */
    @BindView(R.id.tvNobleNumber)
    TextView tvNobleNumber;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tvMeili)
    TextView tvMeili;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tvSignature)
    TextView tvSignature;
    /**
     * Voice-signature row; it starts hidden in the layout and is made visible only once a voice
     * URL arrives. The code never hides it again.
     */
    @BindView(R.id.rlVoiceSign)
    RelativeLayout rlVoiceSign;
    @BindView(R.id.tvTimeLength)
    TextView tvTimeLength;
    @BindView(R.id.ivVoiceSign)
    ImageView ivVoiceSign;
    @BindView(R.id.rlGuard)
    RelativeLayout rlGuard;
    @BindView(R.id.tvJuli)
    TextView tvJuli;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    /**
     * Container for the greeting SVGA that breakingGift plays; rl_svgaLayout below receives the
     * headwear SVGA from initSetData.
     */
    @BindView(R.id.rlSvgaLayout)
    RelativeLayout rlSvgaLayout;
    @BindView(R.id.rl_svgaLayout)
    RelativeLayout rl_svgaLayout;
    /**
     * Follow button; its text and background follow guardanzhuState through initSetData and
     * OnclickDZ.
     */
    @BindView(R.id.tv_guanzhuBtn)
    TextView tv_guanzhuBtn;
    @BindView(R.id.botton_linyout)
    LinearLayout botton_linyout;
    @BindView(R.id.data_bank)
    TextView data_bank;
    /**
     * Holds only one fragment, and getOtherData casts index 0 to PersonalDataFragment, so the
     * order of additions in initView matters.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Portrait URLs for the banner; initSetData clears and refills it on every profile load, and
     * the banner adapters read from it by position.
     */
    private List<String> bannerImageList = new ArrayList<>();
    private TabFragmentPagerAdapter adapter;
    /**
     * Null until the first successful getOtherData response. guardInfo, the ID copy clicks and
     * initSetData dereference it directly.
     */
    private GetOtherUserDataBean.DataBean data;
    /**
     * isSelfOrOther compares against "self", and any other value is treated as viewing someone
     * else. userid is taken from the intent in onResume for other users and replaced by the
     * server's id in getOtherData.
     */
    private String isSelfOrOther, userid, identity;//   identity来自语音房
    /**
     * 1 means the user has a guard and 2 is the other value handled; it stays 0 until
     * getPersonGuard succeeds, and guardInfo treats anything but 1 as no guard.
     */
    private int isHaveGuard;
    /**
     * Set from the server in getOtherData and flipped between 1 and 2 locally in OnclickDZ after a
     * successful request.
     */
    private int guanzhuState = 0;//关注状态  0未时 1显示已关注 2显示关注
    /**
     * Received from getOtherData and forwarded unchanged as an extra to FriendsSetingActivity.
     */
    private int notDongtaiState;
    /**
     * Price text from the guard response, shown in GuardDialog.
     */
    private String payMoney;
    /**
     * Id of the first dynamic returned by getPersonalDTData.
     */
    private String dynamicId;
    /**
     * Last parsed profile response from getOtherData; data is its inner object.
     */
    private GetOtherUserDataBean getUserDataNewBean;
    private ClipboardManager clipboardManager;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rl_moreOnclick)
    RelativeLayout rl_moreOnclick;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.rlShareBlack)
    RelativeLayout rlShareBlack;
    @BindView(R.id.iv_headFram)
    ImageView iv_headFram;
    @BindView(R.id.iv_fensiicon)
    ImageView iv_fensiicon;
    @BindView(R.id.rl_headLook)
    RelativeLayout rl_headLook;//头像
    /**
     * URL of the voice signature; the first tap on rlVoiceSign copies it into mp3UrL.
     */
    private String voiceUrl;
    /**
     * Becomes true only in onPrepared, after playback has started, and false again in stopAudio or
     * on a playback error.
     */
    private boolean isPlay;
    /**
     * Replaced with a new gift dialog each time tv_sendLW or the guard dialog's confirm opens one.
     */
    IM1V1GiftFragment imGifDialog;

    /**
     * Created in initView, released and replaced by startPlay before each new source, set to null
     * on errors, and released in onDestroy when still non-null.
     */
    MediaPlayer mediaPlayer;


    /**
     * Registers for EventBus so onMessageEvent(SendGiftEvent) can refresh the guard after a gift;
     * the isRegistered check stops a second registration from throwing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Opens the full-screen viewer on the avatar, using userDataBean's pic; because of the "" +
     * prefix, a null pic becomes the text "null" and the error image is shown.
     */
    @OnClick(R.id.rl_headLook)
    public void rl_headLook() {
        PhotoViewer.INSTANCE.setClickSingleImg("" + userDataBean.getPic(), rl_headLook)
                .setShowImageViewInterface((imageView, url) -> Glide.with(this).load(url)
                        .placeholder(R.mipmap.image_error).into(imageView)).start(this);
    }

    /**
     * Reads the launch extras. onResume depends on isSelfOrOther and finishExit depends on
     * identity, so both must be set before those run.
     */
    @Override
    protected void initData() {
        identity = getIntent().getStringExtra("identity");
        isSelfOrOther = getIntent().getStringExtra("isSelfOrOther");
    }


    /**
     * Gives other components the current mode string; it can be null if the intent did not carry
     * the extra.
     */
    public String toisSelfOrOtherValue() {
        return isSelfOrOther;
    }

    /**
     * Gives the viewed user's id; in "self" mode it stays null until getOtherData succeeds.
     */
    public String toUseridValue() {
        return userid;
    }

    /**
     * Builds the views: the WeChat API, the fragment pager, the scroll-dependent title bars and
     * the dynamic photo strip. No data is fetched here; onResume starts the requests.
     */
    @Override
    protected void initView() {
        columnTitle();
        // The WeChat app must be registered before wechatShare can send requests through wxApi.
        wxApi = WXAPIFactory.createWXAPI(PersonalDetailsActivity.this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Initial player; startPlay releases it before creating the player that actually loads the
        // voice file.
        mediaPlayer = new MediaPlayer();

        fragments.add(new PersonalDataFragment());

        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        personal_mViewPager.setAdapter(adapter);
        // With a single page, a limit of 1 keeps that fragment alive without extra pages.
        personal_mViewPager.setOffscreenPageLimit(1);
        personal_mViewPager.setCurrentItem(0);


        // Switches title bars once the scroll passes the banner height. Example: with a 600 px
        // banner, scrollY 601 shows ll_title and hides the white title; scrollY 600 or less shows
        // the white title and rlShareBlack.
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > person_xbnaer.getHeight()) {
                    ll_title.setVisibility(View.VISIBLE);
                    rl_moreOnclick.setVisibility(View.VISIBLE);
                    rl_white_title.setVisibility(View.GONE);
                } else {
                    ll_title.setVisibility(View.GONE);
                    rl_white_title.setVisibility(View.VISIBLE);
                    rl_moreOnclick.setVisibility(View.VISIBLE);
                    rlShareBlack.setVisibility(View.VISIBLE);
                }
            }
        });

        recy_photo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter is given list and onBind reads the activity's list, so any refill followed
        // by notifyDataSetChanged shows the new images without a new adapter.
        adapter1 = new BaseRVAdapter(this, list) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Round10ImageView imageView = (Round10ImageView) holder.getView(R.id.circle_image);

                HelperGlide.loadImg(PersonalDetailsActivity.this, PersonalDetailsActivity.this.list.get(position), imageView);
                holder.getView(R.id.circle_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the preview from all strip images and opens at the tapped
                        // position; tapping the third thumbnail opens index 2 of the full list.
                        List<ImageViewInfo> images = new ArrayList<>();
                        images.clear();

                        for (int i = 0; i < PersonalDetailsActivity.this.list.size(); i++) {
                            ImageViewInfo imageViewInfo = new ImageViewInfo();
                            imageViewInfo.setUrl(PersonalDetailsActivity.this.list.get(i));
                            images.add(imageViewInfo);

                        }
                        GPreviewBuilder.from(PersonalDetailsActivity.this)
                                .setData(images).setSingleFling(true)//是否在黑屏区域点击返回
                                .setSingleShowType(false).setCurrentIndex(position)//设置当前显示的图片索引
                                .setType(GPreviewBuilder.IndicatorType.Number)//设置图片显示类型
                                .start();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_user_photo;
            }
        };

        recy_photo.setAdapter(adapter1);

    }

    /**
     * Asks the server whether the given user has a guard. On code 0 it stores isHaveGuard and
     * payMoney, which guardInfo reads. It loads the guard avatar for 1 and swaps the icon for 1 or
     * 2. Network errors are ignored and other codes leave the previous state unchanged.
     */
    private void getPersonGuard(String userid) {
        Log.i("-----------", "beiUserId:" + userid);
        // This logs userDataBean's id, which is not necessarily the id being requested.
        Log.i("-----------", "beiUserId:" + userDataBean.getUserId());
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_isGuardInfo)
                .params("beiUserId", userid);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String response) {
                Log.i("守护", "守护人是:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        JSONObject data1 = jsonObject.optJSONObject("data");
                        isHaveGuard = data1.optInt("isHaveGuard");
                        payMoney = data1.optString("payMoney");
                        if (isHaveGuard == 1) {
                            String pic = data1.optString("pic");
                            HelperGlide.loadImg(getApplicationContext(), pic, guardAvatar);
                            ivAdd.setImageResource(R.drawable.guard_icon1);
                        } else if (isHaveGuard == 2) {
                            ivAdd.setImageResource(R.drawable.guard_icon2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header, the IDs, the stats, the headwear, the follow button and the banner from
     * the field data. It must run after data has been assigned, as getOtherData does, because it
     * dereferences data without a null check.
     */
    private void initSetData() {
        if (data.getUserSetting() != null) {
            //是否显示守护标志
            if ("1".equals(data.getUserSetting().getHiddenGuardMe())) {
                rlGuard.setVisibility(View.GONE);
            } else {
                rlGuard.setVisibility(View.VISIBLE);
            }
        }

        // getVipMap is dereferenced without a null check, so a profile response must carry a VIP
        // map.
        if (data.getVipMap().getIsVip().equals("1")) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        // An empty region hides the distance label; a non-empty one only sets its text.
        if (TextUtils.isEmpty(data.getRegion())) {
            tvJuli.setVisibility(View.GONE);
        } else {
            tvJuli.setText(data.getRegion());
        }

        // A null goodusercode shows the plain usercode, for example "ID:12345"; otherwise only the
        // nobility number is shown.
        if (data.getGoodusercode() == null) {
            tv_identity.setVisibility(View.VISIBLE);
            tvNobleNumber.setVisibility(View.GONE);
            tv_identity.setText("ID:" + data.getUsercode());
        } else {
            tv_identity.setVisibility(View.GONE);
            tvNobleNumber.setVisibility(View.VISIBLE);
            tvNobleNumber.setText("ID:" + data.getGoodusercode());
        }

        initTitle("" + data.getNick(), "", true);

        HelperGlide.loadHead(getApplicationContext(), "" + data.getPic(), heard_imageview);

        // A literal "null" text is treated the same as a missing signature, so the label keeps its
        // default text.
        if (!TextUtils.isEmpty(data.getMysign()) && !"null".equals(data.getMysign())) {
            tvSignature.setText(data.getMysign());
        }

        // The dynamic count is shown inside parentheses after the fixed label.
        tv_dynamic.setText("动态(" + data.getDongtaiall() + ")");
        heard_text.setText("" + data.getNick());
        ActivityUiUtil.setVipName(data.getVipMap().getIsVip(), heard_text);
        tvAge.setText(data.getAge());
        // Sex 1 and 2 choose the age colour, the sex icon and the certification icon; any other
        // value leaves the layout's defaults.
        if (data.getSex() == 1) {
            tvAge.setTextColor(getResources().getColor(R.color.blue1));
            sex_image.setImageResource(R.drawable.boy_sex_icon);
            iv_shimingRZ.setImageResource(R.drawable.zhenren_smrz_icon);
        } else if (data.getSex() == 2) {
            tvAge.setTextColor(getResources().getColor(R.color.main_start_color));
            sex_image.setImageResource(R.drawable.girl_sex_icon);
            iv_shimingRZ.setImageResource(R.drawable.zhenren_smrz_icon_women);
        }
        // A missing visitor count is shown as "0" rather than "null".
        if (data.getVisitorCount() == null) {
            tv_attention.setText("0");
        } else {
            tv_attention.setText("" + data.getVisitorCount());
        }
        tv_beanvermicelli.setText("" + data.getFansnumall());//粉丝人数
        tvMeili.setText("" + data.getCharmvalue());//魅力值

        if (data.getMysign() != null && !data.equals("") && !data.getMysign().contains("null")) {
            tv_signature.setText("" + data.getMysign());
        }

        //判断头饰播放
        if (data.getToushiSvga() != null) {
            // An SVGA headwear takes precedence over a static image; "true" is passed as the
            // repeat flag so the headwear animation repeats, unlike the greeting played by
            // breakingGift.
            playSvga(data.getToushiSvga(), rl_svgaLayout, "true");
        } else if (data.getToushi() != null && !data.getToushi().equals("")) {
            iv_headFram.setVisibility(View.VISIBLE);
            HelperGlide.loadNoErrorImage(getApplicationContext(), data.getToushi(), iv_headFram);
        } else {
            iv_headFram.setVisibility(View.GONE);
        }

        //设置认证图标
        if (data.getStatus() == 1) {// //1身份认证
            iv_shimingRZ.setVisibility(View.VISIBLE);
        } else {
            iv_shimingRZ.setVisibility(View.GONE);
        }

        // State 0, which is the value before any profile load, leaves the button untouched; 1 and
        // 2 pick the followed or follow style.
        if (guanzhuState == 1) {
            tv_guanzhuBtn.setText("已关注");
            tv_guanzhuBtn.setTextColor(getResources().getColor(R.color.main_text9));
            tv_guanzhuBtn.setBackground(getResources().getDrawable(R.drawable.yiguanzhu_bg_bt));
        } else if (guanzhuState == 2) {
            tv_guanzhuBtn.setText("关注TA");
            tv_guanzhuBtn.setTextColor(getResources().getColor(R.color.white));
            tv_guanzhuBtn.setBackground(getResources().getDrawable(R.drawable.personal_guangzhu_bg));
        }


        if (data.getMedal() != null && !data.getMedal().equals("")) {
            //图标
            HelperGlide.loadNoErrorImage(getApplicationContext(), data.getMedal(), personal_medal);
        }

        // Clearing first makes repeated loads from onResume replace the portraits instead of
        // appending duplicates.
        bannerImageList.clear();
        Log.i("xingxiang", "----xingxiang-----" + userDataBean.getXingxiang());
        if (data.getXingxiang() != null && !"null".equals(data.getXingxiang())) {
            // Portraits arrive as one comma-separated string: "a.jpg,b.jpg,c.jpg" gives three
            // banner pages and the counter starts at "1/3".
            String[] pics = data.getXingxiang().split(",");

            for (int i = 0; i < pics.length; i++) {
                bannerImageList.add(pics[i]);
            }
            tv_image_sum.setText("1/" + bannerImageList.size());
            person_xbnaer.setData(bannerImageList, null);
            // Each page loads bannerImageList at its position with centre crop, so the list must
            // not change while the banner shows it.
            person_xbnaer.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    Glide.with(PersonalDetailsActivity.this)
                            .load(bannerImageList.get(position))
                            .apply(new RequestOptions().centerCrop())
                            .into(((ImageView) view));
                }
            });
            // Tapping a page opens the preview of all portraits starting at the tapped one.
            person_xbnaer.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    List<ImageViewInfo> images = new ArrayList<>();
                    images.clear();
                    for (int i = 0; i < bannerImageList.size(); i++) {
                        ImageViewInfo imageViewInfo = new ImageViewInfo();
                        imageViewInfo.setUrl(bannerImageList.get(i) + "");
                        images.add(imageViewInfo);

                    }
                    GPreviewBuilder.from(PersonalDetailsActivity.this)
                            .setData(images).setSingleFling(true)//是否在黑屏区域点击返回
                            .setSingleShowType(false).setCurrentIndex(position)//设置当前显示的图片索引
                            .setType(GPreviewBuilder.IndicatorType.Number).start();//设置图片显示类型
                }
            });
            // Position is zero-based, so landing on position 1 of 3 shows "2/3".
            person_xbnaer.setOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            tv_image_sum.setText((position + 1) + "/" + bannerImageList.size());
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

            // Clips the banner's content to its outline shape.
            person_xbnaer.setClipToOutline(true);


        } else {
            // With no portraits, the avatar becomes the single banner page; tv_image_sum is not
            // updated in this branch.
            Log.i("xingxiang", "----xingxiang1-----" + data.getXingxiang());

            Log.i("xingxiang", "----xingxiang1--getPic---" + data.getPic());
            bannerImageList.add(data.getPic());
            person_xbnaer.setData(bannerImageList, null);
            person_xbnaer.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    Glide.with(PersonalDetailsActivity.this)
                            .load(bannerImageList.get(position))
                            .apply(new RequestOptions().centerCrop())
                            .into(((ImageView) view));
                }
            });
            person_xbnaer.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    List<ImageViewInfo> images = new ArrayList<>();
                    images.clear();
                    for (int i = 0; i < bannerImageList.size(); i++) {
                        ImageViewInfo imageViewInfo = new ImageViewInfo();
                        imageViewInfo.setUrl(bannerImageList.get(i) + "");
                        images.add(imageViewInfo);

                    }
                    GPreviewBuilder.from(PersonalDetailsActivity.this)
                            .setData(images).setSingleFling(true)//是否在黑屏区域点击返回
                            .setSingleShowType(false).setCurrentIndex(position)//设置当前显示的图片索引
                            .setType(GPreviewBuilder.IndicatorType.Number).start();//设置图片显示类型
                }
            });
            person_xbnaer.setOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            tv_image_sum.setText((position + 1) + "/" + bannerImageList.size());
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

            person_xbnaer.setClipToOutline(true);
        }
    }

    //使用需要合并的SVGA的资源下载
    private void playSvga(String svgIIcon, RelativeLayout addLayout, String isShowRepeat) {
        String Save_gift_path = BaseConstants.Save_gift_path + FileUtils.getFileName(svgIIcon);
        boolean fileIsExists = FileUtils.fileIsExists(Save_gift_path);
        Log.i("===下载地址==", "===" + fileIsExists + "==" + svgIIcon);
        Log.i("===下载地址1==", "===" + BaseConstants.Save_gift_path);
        if (!fileIsExists) {
            onDownloadGifsFile("" + svgIIcon);
        } else {
            //执行播放
            if (BaseAppLication.isSvgaShow) {
                BaseAppLication.isSvgaShow = false;
                // The view is removed from this layout before it is added again, then started with
                // the URL, the cached file path and the repeat flag.
                addLayout.removeView(getGiftTopViewNew());
                addLayout.addView(getGiftTopViewNew());
                getGiftTopViewNew().starShowView(svgIIcon, Save_gift_path, isShowRepeat);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * For identity "audience" or "master" it starts the matching voice-room activity before
     * finishing; for a null or other identity it just finishes.
     */
    private void finishExit() {
        if (identity != null) {
            if (identity.equals("audience")) {
                Intent intent = new Intent(this, VoiceRoomNewAudienceActivity.class);
                startActivity(intent);
            } else if (identity.equals("master")) {
                Intent intent = new Intent(this, VoiceRoomMasterActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }


    @OnClick(R.id.rl_back_white)
    public void rl_back_white() {
        finishExit();
    }

    /**
     * In "self" mode it opens the profile editor; otherwise it opens friend settings with
     * notDongtaiState and userid, which getOtherData has set.
     */
    @OnClick(R.id.rl_moreOnclick)
    public void rl_moreOnclick() {
        if (isSelfOrOther.equals("self")) {
            startActivity(new Intent(PersonalDetailsActivity.this, EditDataActivity.class));
        } else {
            startActivity(new Intent(PersonalDetailsActivity.this, FriendsSetingActivity.class).putExtra("notDongtaiState", notDongtaiState).putExtra("userid", userid));
        }
    }

    @OnClick(R.id.rl_myself)
    public void rl_myself() {
        startActivity(new Intent(PersonalDetailsActivity.this, EditDataActivity.class));
    }

    @OnClick(R.id.rl_other)
    public void rl_other() {
        startActivity(new Intent(PersonalDetailsActivity.this, FriendsSetingActivity.class).putExtra("notDongtaiState", notDongtaiState).putExtra("userid", userid));
    }

    /**
     * A successful gift event with refreshGuard "refresh" reloads the guard status, since a gift
     * can change who guards this user; the gift file path is only computed for the log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendGiftEvent event) {
        Log.i("礼物", "送礼成功");
        if (event.getRefreshGuard().equals("refresh")) {
            getPersonGuard(userid);
            String giftDynamic = event.getGiftUrl();
            Log.i("礼物", "==gifteffects===" + event.getGifteffects());
            String filePath = BaseConstants.Save_gift_path + FileUtils.getFileName(giftDynamic);
            Log.i("===下载地址==", "===" + FileUtils.fileIsExists(filePath) + "==" + giftDynamic);
        }
    }

    /**
     * Catch-all subscriber overridden with an empty body, so events of other types get no handling
     * on this page.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    /**
     * Opens the gift dialog for userid with userDataBean's Tencent code. That code has been
     * overwritten with the viewed user's value by getOtherData.
     */
    @OnClick(R.id.tv_sendLW)
    public void tv_sendLW() {
        imGifDialog = new IM1V1GiftFragment();
        Log.i("--1v1送礼--", "-----userId1------" + userid);
        Log.i("--1v1送礼--", "-----txId1------" + userDataBean.getTengxuncode());
        imGifDialog.setUserid(null, userid, userDataBean.getTengxuncode() + "", "Personal");
        imGifDialog.show(getSupportFragmentManager());

    }

    /**
     * Opens a one-to-one chat (type 1) keyed by the Tencent code and nickname held in
     * userDataBean; after getOtherData these are the viewed user's.
     */
    @OnClick(R.id.tv_chat)
    public void tv_chat() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(userDataBean.getTengxuncode() + "");
        chatInfo.setChatName(userDataBean.getNick() + "");
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * State 1, followed, sends "2" to unfollow, and state 2 sends "1" to follow; state 0 does
     * nothing. The state itself changes only when OnclickDZ succeeds.
     */
    @OnClick(R.id.tv_guanzhuBtn)
    public void tv_guanzhuBtn() {
        if (guanzhuState == 1) {
            OnclickDZ("2");
        } else if (guanzhuState == 2) {
            OnclickDZ("1");
        }
    }

    /**
     * With a guard (isHaveGuard == 1) it opens the guard list for this user. Otherwise a user
     * viewing their own page gets a toast, and anyone else gets GuardDialog, whose confirm opens
     * the gift dialog as the way to become a guard.
     */
    @OnClick(R.id.guardInfo)
    public void guardInfo() {
        if (isHaveGuard == 1) {
            startActivity(new Intent(PersonalDetailsActivity.this, GuardActivity.class)
                    .putExtra("userId", userid + "")
                    .putExtra("txCode", data.getTengxuncode() + "")
                    .putExtra("pic", data.getPic())
                    .putExtra("nick", data.getNick()));
        } else {
            if (isSelfOrOther.equals("self")) {
                ToastshowUtils.showToastSafe("不能自己守护自己");
            } else {
                GuardDialog.createDialog(this, data.getPic(), data.getNick(), payMoney, new GuardDialog.GuardListener() {
                    @Override
                    public void clickSure() {
                        imGifDialog = new IM1V1GiftFragment();
                        imGifDialog.setUserid(null, userid, data.getTengxuncode() + "", "Personal");
                        imGifDialog.show(getSupportFragmentManager());
                    }
                });
            }
        }

    }


    /**
     * Runs on every return to the page, so edits made in EditDataActivity or FriendsSetingActivity
     * show up after coming back. In "self" mode the guard is requested here and again by
     * getOtherData on success. In other mode userid is re-read from the intent, replacing the
     * server id stored earlier. A null mode fetches nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isSelfOrOther != null) {
            if (isSelfOrOther.equals("self")) {
                rl_myself.setVisibility(View.VISIBLE);
                rl_other.setVisibility(View.GONE);
                botton_linyout.setVisibility(View.GONE);
                tv_guanzhuBtn.setVisibility(View.GONE);
                rlShare.setVisibility(View.GONE);
                rlShareBlack.setVisibility(View.GONE);
                getOtherData(userDataBean.getUserId() + "");
                getPersonalDTData(userDataBean.getUserId() + "");
                getPersonGuard(userDataBean.getUserId() + "");
            } else {
                userid = getIntent().getStringExtra("userid");
                rl_myself.setVisibility(View.GONE);
                rl_other.setVisibility(View.VISIBLE);
                rlShare.setVisibility(View.VISIBLE);
                botton_linyout.setVisibility(View.VISIBLE);
                tv_guanzhuBtn.setVisibility(View.VISIBLE);
                getOtherData(userid);
                getPersonalDTData(userid);

            }
        }
    }

    //关注粉丝(leixing:1关注 2取消关注)
    private void OnclickDZ(String type) {
        HttpParams params = new HttpParams();
        params.put("userid", userid + "");
        params.put("leixing", type + "");
        showLoading();
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi)
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                JSONObject jobData = null;
                try {
                    jobData = new JSONObject(response);
                    int code = jobData.getInt("code");
                    if (code == 0) {
                        if (guanzhuState == 1) {
                            guanzhuState = 2;
                            tv_guanzhuBtn.setText("关注TA");
                            tv_guanzhuBtn.setTextColor(getResources().getColor(R.color.white));
                            tv_guanzhuBtn.setBackground(getResources().getDrawable(R.drawable.personal_guangzhu_bg));
                        } else if (guanzhuState == 2) {
                            guanzhuState = 1;
                            tv_guanzhuBtn.setText("已关注");
                            tv_guanzhuBtn.setTextColor(getResources().getColor(R.color.main_text9));
                            tv_guanzhuBtn.setBackground(getResources().getDrawable(R.drawable.yiguanzhu_bg_bt));
                        }
                    }
                    String msg = jobData.getString("msg");
                    ToastshowUtils.showToastSafe(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //别人资料
    private void getOtherData(String userId) {
        HttpParams params = new HttpParams();
        params.put("userid", userId + "");
        params.put("lon", userDataBean.getLon());
        params.put("lat", userDataBean.getLat());
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_lookTinfo)
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                Log.i("=====别人信息=onError==", e.getMessage() + "==");
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                Log.i("=====别人信息=onSuccess==", userid + "===" + response);
                JSONObject jobData = null;
                try {
                    jobData = new JSONObject(response);
                    int code = jobData.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        getUserDataNewBean = gson.fromJson(response, GetOtherUserDataBean.class);
                        data = getUserDataNewBean.getData();
                        if (data != null) {
                            // Replaces userid with the server's numeric id, so later requests and
                            // extras use the id the server returned.
                            userid = "" + getUserDataNewBean.getData().getId();
                            // The voice row is shown only when a non-empty URL exists and the
                            // signature status is "2"; any other status leaves the row as it was.
                            if (data.getSignatureDto() != null && data.getSignatureDto().getVoiceUrl() != null && !data.getSignatureDto().getVoiceUrl().equals("") && data.getSignatureDto().getStatus().equals("2")) {
                                rlVoiceSign.setVisibility(View.VISIBLE);
                                tvTimeLength.setText(data.getSignatureDto().getSeconds() + "s");
                                voiceUrl = data.getSignatureDto().getVoiceUrl();
                            }
                            // Copies the viewed profile into userDataBean. The "" + prefix turns
                            // null values into the text "null", which is why initSetData and other
                            // readers check for "null".
                            userDataBean.setStates(1);
                            userDataBean.setCreatetime("" + getUserDataNewBean.getData().getCreatetime());
                            userDataBean.setDongtai("" + getUserDataNewBean.getData().getDongtai());
                            userDataBean.setDongtaiall("" + getUserDataNewBean.getData().getDongtaiall());
                            userDataBean.setFansnumall("" + getUserDataNewBean.getData().getFansnumall());
                            userDataBean.setGuanzhu("" + getUserDataNewBean.getData().getGuanzhu());
                            userDataBean.setOnlinestatus("" + getUserDataNewBean.getData().getOnlinestatus());
                            userDataBean.setPic("" + getUserDataNewBean.getData().getPic());
                            userDataBean.setSex("" + getUserDataNewBean.getData().getSex());
                            userDataBean.setShipinstate("" + getUserDataNewBean.getData().getShipinstate());
                            userDataBean.setShipinzb("" + getUserDataNewBean.getData().getShipinzb());
                            userDataBean.setStatus(getUserDataNewBean.getData().getStatus());
                            userDataBean.setUsercode("" + getUserDataNewBean.getData().getUsercode());
                            userDataBean.setYinpinzb("" + getUserDataNewBean.getData().getYinpinzb());

                            userDataBean.setAddress("" + getUserDataNewBean.getData().getAddress());
                            userDataBean.setXingxiang("" + getUserDataNewBean.getData().getXingxiang());
                            userDataBean.setBirthday("" + getUserDataNewBean.getData().getBirthday());
                            userDataBean.setMysign("" + getUserDataNewBean.getData().getMysign());
                            userDataBean.setNick("" + getUserDataNewBean.getData().getNick());
                            userDataBean.setTengxuncode(getUserDataNewBean.getData().getTengxuncode());

                            userDataBean.setBiaoqianname("" + getUserDataNewBean.getData().getBiaoqianname());
                            userDataBean.setNianshouru("" + getUserDataNewBean.getData().getNianshouru());
                            userDataBean.setShengao("" + getUserDataNewBean.getData().getShengao());
                            userDataBean.setZhiyename("" + getUserDataNewBean.getData().getZhiyename());
                            userDataBean.setTizhong("" + getUserDataNewBean.getData().getTizhong());
                            userDataBean.setIsguizu(getUserDataNewBean.getData().getIsguizu());
                            userDataBean.setMedal("" + getUserDataNewBean.getData().getMedal());
                            userDataBean.setGuizutime("" + getUserDataNewBean.getData().getGuizutime());

                            userDataBean.setNobleid(getUserDataNewBean.getData().getNobleid());
                            userDataBean.setHeadWear(getUserDataNewBean.getData().getToushi());
                            userDataBean.setVisitorCount(getUserDataNewBean.getData().getVisitorCount());

                            // Both states come from the server here; guanzhuState then drives the
                            // button styling inside initSetData.
                            notDongtaiState = getUserDataNewBean.getData().getNotDongtaiState();
                            guanzhuState = getUserDataNewBean.getData().getGuanzhuState();

                            // Order matters: data is already assigned, so initSetData can render,
                            // and the fragment receives the same object. The fragment cast relies
                            // on index 0 being PersonalDataFragment.
                            getPersonGuard(data.getId() + "");
                            initSetData();
                            ((PersonalDataFragment) fragments.get(0)).setData(data);

                        }
                    } else {
                        // Code 1001 triggers logout, and the message toast is still shown
                        // afterwards.
                        if (code == 1001) {
                            logout(PersonalDetailsActivity.this);
                        }
                        ToastshowUtils.showToastSafe(jobData.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //个人最新信息。
    private void getNewestData() {
        showLoading();
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_getUinfo)
                .accessToken(true)
                .timeStamp(true);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                Log.i("=====最新信息=onSuccess==", response);
                JSONObject jobData = null;
                try {
                    jobData = new JSONObject(response);
                    int code = jobData.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        GetUserDataNewBean getUserDataNewBean = gson.fromJson(response, GetUserDataNewBean.class);

                        UserDataBeanDao userDataBeanDao = DaoMaster.newDevSession(PersonalDetailsActivity.this, "USER_DATA_BEAN").getUserDataBeanDao();
                        userDataBean.setStates(1);
                        userDataBean.setCharmvalue("" + getUserDataNewBean.getData().getCharmvalue());
                        userDataBean.setCode(getUserDataNewBean.getData().getCode());
                        userDataBean.setCreatetime(getUserDataNewBean.getData().getCreatetime());
                        userDataBean.setDiamonds("" + getUserDataNewBean.getData().getDiamonds());
                        userDataBean.setDongtai("" + getUserDataNewBean.getData().getDongtai());
                        userDataBean.setDongtaiall("" + getUserDataNewBean.getData().getDongtaiall());
                        userDataBean.setFansnumall("" + getUserDataNewBean.getData().getFansnumall());
                        userDataBean.setInvitationcode(getUserDataNewBean.getData().getInvitationcode());
                        userDataBean.setJinbi("" + getUserDataNewBean.getData().getJinbi());
                        userDataBean.setLoginname(getUserDataNewBean.getData().getLoginname());
                        userDataBean.setMessagealert("" + getUserDataNewBean.getData().getMessagealert());
                        userDataBean.setNearfunction("" + getUserDataNewBean.getData().getNearfunction());
                        userDataBean.setOnlinestatus("" + getUserDataNewBean.getData().getOnlinestatus());
                        userDataBean.setPic("" + getUserDataNewBean.getData().getPic());
                        userDataBean.setSex("" + getUserDataNewBean.getData().getSex());
                        userDataBean.setShipinstate("" + getUserDataNewBean.getData().getShipinstate());
                        userDataBean.setShipinzb("" + getUserDataNewBean.getData().getShipinzb());
                        userDataBean.setStatus(getUserDataNewBean.getData().getStatus());
                        userDataBean.setTeenagers("" + getUserDataNewBean.getData().getTeenagers());
                        userDataBean.setUsercode("" + getUserDataNewBean.getData().getUsercode());
                        userDataBean.setYinpinzb("" + getUserDataNewBean.getData().getYinpinzb());

                        userDataBean.setAddress(getUserDataNewBean.getData().getAddress());
                        userDataBean.setXingxiang(getUserDataNewBean.getData().getXingxiang());
                        userDataBean.setBirthday(getUserDataNewBean.getData().getBirthday());
                        userDataBean.setMysign(getUserDataNewBean.getData().getMysign());
                        userDataBean.setNick(getUserDataNewBean.getData().getNick());

                        userDataBean.setBiaoqianname(getUserDataNewBean.getData().getBiaoqianname());
                        userDataBean.setNianshouru(getUserDataNewBean.getData().getNianshouru());
                        userDataBean.setShengao(getUserDataNewBean.getData().getShengao());
                        userDataBean.setZhiyename(getUserDataNewBean.getData().getZhiyename());
                        userDataBean.setTizhong(getUserDataNewBean.getData().getTizhong());
                        userDataBean.setIsguizu(getUserDataNewBean.getData().getIsguizu());
                        userDataBean.setMedal(getUserDataNewBean.getData().getMedal());
                        userDataBean.setGuizutime(getUserDataNewBean.getData().getGuizutime());
                        userDataBean.setNobleid(getUserDataNewBean.getData().getNobleid());
                        userDataBean.setHeadWear(getUserDataNewBean.getData().getToushi());
                        userDataBean.setVisitorCount(getUserDataNewBean.getData().getVisitorCount());

                        userid = "" + getUserDataNewBean.getData().getId();
                        // Here the voice row needs only a non-empty URL and does not check the
                        // signature status; getSignatureDto is dereferenced without a null check.
                        if (!TextUtils.isEmpty(getUserDataNewBean.getData().getSignatureDto().getVoiceUrl())) {
                            rlVoiceSign.setVisibility(View.VISIBLE);
                            tvTimeLength.setText(getUserDataNewBean.getData().getSignatureDto().getSeconds() + "s");
                            voiceUrl = getUserDataNewBean.getData().getSignatureDto().getVoiceUrl();
                        }

                        initSetData();

                        // Writing after initSetData means the stored record matches what was just
                        // shown; insertOrReplace updates the row that has the same key.
                        userDataBeanDao.insertOrReplace(userDataBean);

                    } else {
                        if (code == 1001) {
                            logout(PersonalDetailsActivity.this);
                        }
                        ToastshowUtils.showToastSafe(jobData.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //个人动态列表
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Requests only page 1 of the user's dynamics. On code 0 it clears list, appends every
     * dynamic's images in order and refreshes the strip. For example, dynamics with 2 and 3 images
     * give 5 thumbnails. Non-zero codes are ignored.
     */
    private void getPersonalDTData(String userId) {
        HttpParams params = new HttpParams();
        params.put("userid", userId + "");
        params.put("pageno", "1");
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_getTdongtai)
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Errors are only logged; the strip keeps its previous images.
                Log.i("=====动态列表=onSuccess==" + userid, "===" + isSelfOrOther + "===" + e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                Log.i("=====动态列表=onSuccess==" + userid, "===" + isSelfOrOther + "===" + response);
                JSONObject jobData = null;
                try {
                    jobData = new JSONObject(response);
                    int code = jobData.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        DyNamicListDataBean dyNamicListDataBean = gson.fromJson(response, DyNamicListDataBean.class);
                        List<DyNamicListDataBean.DataBean> dataBeans = dyNamicListDataBean.getData();
                        list.clear();
                        if (dataBeans.size() > 0) {
                            // Only the first dynamic's id is kept.
                            dynamicId = "" + dataBeans.get(0).getId();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                List<String> imageList = dataBeans.get(i).getImageList();
                                list.addAll(imageList);
                            }
                        }
                        adapter1.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //分享点赞

    @OnClick({R.id.rlShare, R.id.ivDynamic, R.id.rlVoiceSign, R.id.tvNobleNumber, R.id.tv_identity, R.id.llHeart, R.id.rlShareBlack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDynamic:
                startActivity(new Intent(PersonalDetailsActivity.this, MyDynamicListActivity.class).putExtra("userId", userid + ""));
                break;
            case R.id.llHeart:
                //点赞效果
                if (!RepeatClick.isFastDoubleClick()) {
                    breakingGift();
                }
                break;
            case R.id.rlShareBlack:
            case R.id.rlShare:
                showInviteDialog();
                break;
            case R.id.rlVoiceSign:
                Log.i("语音播放", "===============" + isPlay);
                // The first tap copies voiceUrl into mp3UrL and starts playback; later taps use
                // isPlay to toggle between stopAudio and startPlay.
                if (TextUtils.isEmpty(mp3UrL)) {
                    Log.e("语音播放", "mp3UrL===>1");
                    mp3UrL = voiceUrl;
                    startPlay();
                } else {
                    Log.e("语音播放", "mp3UrL===>2");
                    if (!isPlay) {
                        startPlay();
                        Log.e("语音播放", "mp3UrL===>4");
                    } else {
                        stopAudio();
                        Log.e("语音播放", "mp3UrL===>3");
                    }
                }
                break;
            case R.id.tvNobleNumber:
                // Copies the nobility number; if it is null, the "" + prefix copies the text
                // "null".
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(data.getGoodusercode()+"");
                ToastshowUtils.showToastSafe("复制成功");

                break;
            case R.id.tv_identity:
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(data.getUsercode()+"");
                ToastshowUtils.showToastSafe("复制成功");
                break;
        }
    }


    //打招呼的方法
    private void breakingGift() {
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_beckoningGift)
                .params("userid", userid + "");
        postRequest.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        //json下载svga资源的地址获取svga
                        JSONObject data = jsonObject.optJSONObject("data");
                        String svgaaddress = data.optString("svgaaddress");
                        //使用需要合并的SVGA的资源下载  正常播放svga
                        playSvga(svgaaddress, rlSvgaLayout, "false");
                    } else {
                        ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    //分享方式
    private void showInviteDialog() {
        inflate = View.inflate(PersonalDetailsActivity.this, R.layout.wx_dialog_layout, null);
        popupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.8f;
        getWindow().setAttributes(attributes);
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
        //显示PopupWindow
        popupWindow.showAtLocation((View) findViewById(R.id.personal_all), Gravity.BOTTOM, 0, 0);
        inflate.findViewById(R.id.ll_wixinfriend).setOnClickListener(view -> {
            popupWindow.dismiss();
            //微信好友
            wechatShare(0);
        });
        inflate.findViewById(R.id.ll_wx_pyq).setOnClickListener(view -> {
            popupWindow.dismiss();
            //微信朋友圈
            wechatShare(1);
        });
        inflate.findViewById(R.id.ll_qq).setOnClickListener(view -> {
            popupWindow.dismiss();
            //qq
            qqShare();
        });
        inflate.findViewById(R.id.ll_weibo).setOnClickListener(view -> {
            popupWindow.dismiss();
            //微博
            weiboShare();
        });

    }

    /**
     * 微博分享
     */
    private void weiboShare() {
        if (BaseActivity.isWeiboInstalled(this)) {
            // 1. 初始化微博的分享SDK
            AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            mWBAPI = WBAPIFactory.createWBAPI(this);
            mWBAPI.registerApp(this, authInfo);

            WeiboMultiMessage message = new WeiboMultiMessage();

            WebpageObject mWebObject = new WebpageObject();
            // A random UUID gives each shared web object a distinct identifier.
            mWebObject.identify = UUID.randomUUID().toString();
            // 设置Web页面标题
            mWebObject.title = "想要真实恋爱，真诚交友就来韵聊~~";
            mWebObject.description ="在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
            // The launcher icon is compressed to JPEG at quality 85 to serve as the thumbnail; if
            // compression fails, the share goes ahead without thumbData.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

            ByteArrayOutputStream os = null;
            try {
                os = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
                mWebObject.thumbData = os.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The link is the invite URL followed by userDataBean's code, a field that
            // getOtherData does not overwrite.
            mWebObject.actionUrl = BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode();

            mWebObject.defaultText = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";

            message.mediaObject = mWebObject;

            //发送信息到新浪微博
            mWBAPI.shareMessage(message, true);
        } else {
            ToastUtil.toastShortMessage("请先安装微博客户端");
        }


    }
    /**
     * qq分享
     */
    private void qqShare() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", PersonalDetailsActivity.this, "com.client.yunliao.provider");
        Tencent.setIsPermissionGranted(true);
        final Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "");
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "想要真实恋爱，真诚交友就来韵聊~~");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "韵聊");
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        mTencent.shareToQQ(PersonalDetailsActivity.this, params, qqShareListener);
    }

    /**
     * Shows a toast for each QQ share outcome; warning -19 gets a message asking the user to grant
     * file read permission.
     */
    IUiListener qqShareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            Util.toastMessage(PersonalDetailsActivity.this, "onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            Util.toastMessage(PersonalDetailsActivity.this, "onComplete: " + response.toString());
        }

        @Override
        public void onError(UiError e) {
            Util.toastMessage(PersonalDetailsActivity.this, "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onWarning(int i) {
            if (i == -19) {
                Util.toastMessage(PersonalDetailsActivity.this, "onWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    /**
     * 微信分享
     * 朋友圈/好友
     */
    private void wechatShare(int flag) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = BaseNetWorkAllApi.APP_YaoQingRegister + userDataBean.getCode();//分享的url
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "想要真实恋爱，真诚交友就来韵聊~~";//分享的标题
        msg.description = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";//分享的内容
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Bound to ll_ziliao with an empty body, so taps there do nothing.
     */
    @OnClick(R.id.ll_ziliao)
    public void ll_ziliao() {

    }

    /**
     * Empty until the first voice tap; startPlay returns early while it is empty.
     */
    private String mp3UrL = "";

    //开始播放
    private void startPlay() {

        //加载GIF
        Glide.with(this).asGif().load(R.drawable.voice_play).into(ivVoiceSign);
        if (mp3UrL.isEmpty()) {
            return;
        }
        if (!mp3UrL.equals("")) {
            // URLs containing "caf" anywhere are not played; only the GIF change above takes
            // effect.
            if (!mp3UrL.contains("caf")) {
                try {
                    // A new player is built only when no preparation or playback is running.
                    // Otherwise the current player is kept and only its listeners are set again
                    // below.
                    if (isComplete) {
                        Log.e("语音播放", "mp3UrL===>" + mp3UrL);
                        // The previous player (stopped, or the unused one from initView) is
                        // released before a new one.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        //设置音频文件
                        mediaPlayer.setDataSource(mp3UrL);
                        //设置音频类型
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        //异步预加载
                        mediaPlayer.prepareAsync();
                        isComplete = false;
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    //更新状态
                    if (mediaPlayer != null) {
                        isPlay = false;
                        isComplete = true;
                        //恢复状态
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        Glide.with(this).load(R.drawable.home_voice_start).into(ivVoiceSign);
                    }
                }

                // The listeners are attached after prepareAsync; they replace any listeners set on
                // the same player by an earlier call.
                if (mediaPlayer != null) {
                    //监听事件
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (mediaPlayer != null) {
                                stopAudio();
                            }
                        }
                    });
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            if (mediaPlayer != null) {
                                //恢复状态
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                                isPlay = false;
                                isComplete = true;
                                Glide.with(PersonalDetailsActivity.this).load(R.drawable.home_voice_start).into(ivVoiceSign);
                            }
                            return true;
                        }
                    });
                    //进行预加载
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        // isPlay becomes true only here, so a tap made while preparing still
                        // counts as not playing.
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            isPlay = true;
                            //播放
                            mp.start();
                            //在指定位置播放
                            mp.seekTo(0);
                        }
                    });
                }
            }
        }
    }

    /**
     * True when no player is preparing or playing; startPlay clears it and stopAudio or the error
     * paths set it back.
     */
    private boolean isComplete = true;

    //停止播放
    private void stopAudio() {
        Glide.with(this).load(R.drawable.home_voice_start).into(ivVoiceSign);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        isPlay = false;
        isComplete = true;

    }

    /**
     * Releases a player that still exists; one already nulled by an error needs no cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_self_personal;
    }

    /**
     * Passes the result to the Weibo SDK so the share callbacks below fire; this is skipped when
     * no Weibo share has been started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWBAPI != null) {
            // 使用回调
            mWBAPI.doResultIntent(data, this);
        }
    }

    /**
     * Weibo share succeeded; shows a completion toast.
     */
    @Override
    public void onComplete() {
        ToastUtil.toastShortMessage("分享完成");
    }

    /**
     * Weibo share failed; shows a failure toast.
     */
    @Override
    public void onError(com.sina.weibo.sdk.common.UiError uiError) {
        ToastUtil.toastShortMessage("分享失败");
    }

    /**
     * Weibo share was cancelled by the user; shows a cancellation toast.
     */
    @Override
    public void onCancel() {
        ToastUtil.toastShortMessage("分享取消");
    }
}

/*
 * Runs the chat screen on the Tencent IM UI kit. On its first resume it reads a ChatInfo and an
 * identity from its arguments, builds the ChatLayout and wires the title bar and message click
 * handlers. For C2C chats it also fetches the peer's profile and intimacy data from the app
 * server. Gift sending goes from a tapped gift message through SendGiftDialog to sendGift, which
 * on server success posts a custom gift message and plays its SVGA animation; EventBus gift events
 * and custom IM messages from the same peer also reach playSvga. The static flags
 * BaseAppLication.isFirstEnter and MainActivity.isShow gate the setup, the intimacy request and
 * the floating intimacy badge, while EventBus registration follows onStart and onStop and the IM
 * listener is removed in onPause.
 */
package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.helper.ChatLayoutHelper;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomNewAudienceActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.SendGiftEvent;
import com.torteren.secondmoveliveproject.bean.SendGifts1v1Bean;
import com.torteren.secondmoveliveproject.bean.UserInfoBean;
import com.torteren.secondmoveliveproject.dialog.ChatIntimacyDialog;
import com.torteren.secondmoveliveproject.dialog.SendGiftDialog;
import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.torteren.secondmoveliveproject.utils.NumUtils;
import com.torteren.secondmoveliveproject.utils.RxTextTool;
import com.torteren.secondmoveliveproject.view.FloatDragView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.qcloudnew.tim.uikit.base.BaseFragment;
import com.tencent.qcloudnew.tim.uikit.component.AudioPlayer;
import com.tencent.qcloudnew.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloudnew.tim.uikit.dialog.InsufficientBalanceDialog;
import com.tencent.qcloudnew.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天界面
 */
public class ChatFragment extends BaseFragment {

    /**
     * Set in initView, which only runs on a first resume with a non-null ChatInfo, so
     * getMessageHander depends on that setup having run.
     */
    private ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;
    /**
     * Read from the "chatInfo" argument; its id is sent as the peer user id in every server
     * request here and is matched against the sender of incoming custom messages.
     */
    private ChatInfo mChatInfo;
    private View mBaseView;
    private LiveRoomSimpleMsgListener mSimpleListener;
    /**
     * Refreshed from the input layout on each getMessageHander call instead of being cached once.
     */
    public InputLayout.MessageHandler messageHandler;
    private String userId;
    private RelativeLayout rl_svgaLayout;
    /**
     * These gift fields describe the gift last tapped in a chat message: onGiftIconClick sets them
     * and sendGift reads them when the server reply arrives, so a second tap before that reply
     * changes what the sent message carries.
     */
    private String img;
    private String giftsId;
    private String giftsPrice;
    private String giftsName;
    /**
     * Only "audience" or "master" makes the back button reopen a voice room; null or any other
     * value just finishes the activity.
     */
    private String identity;
    private String giftsSvgaAddress;
    private TextView tvIntimacy;
    /**
     * The draggable badge made by initFloatView; it may still be null when getHeat replies, so
     * each use there checks it first.
     */
    private TextView tvFloatView;
    /**
     * Filled by getHeat from the server's data object and passed unchanged to ChatIntimacyDialog
     * when the badge is tapped.
     */
    private String intimacy;
    private String intimacyvoice;
    private String free;
    private String pic;
    /**
     * Filled with optDouble, so a reply without the key leaves NaN here; the value is passed to
     * SendGiftDialog.
     */
    private double intimacyZuanshi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        return mBaseView;

    }

    /**
     * Reads the handler from the chat layout's input layout each time it is called.
     */
    public InputLayout.MessageHandler getMessageHander() {

        messageHandler = mChatLayout.getInputLayout().getmMessageHandler();
        return messageHandler;
    }

    /**
     * 启动订阅
     */
    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);//订阅
        }
    }
    /**
     * 解除订阅
     */
    @Override
    public void onStop() {
        super.onStop();
        // Unregistering only when registered keeps onStop from failing if onStart never registered
        // this fragment.
        if (EventBus.getDefault().isRegistered(this)){

            EventBus.getDefault().unregister(this);//解除订阅
        }
    }
    /**
     * Runs on the main thread; only an event whose refresh guard is "refresh" reloads the intimacy
     * data and plays the gift animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
//    刷新界面所需要的数据业务
    public void onMessageEvent(SendGiftEvent event) {
        Log.i("礼物","送礼成功");
        if (event.getRefreshGuard().equals("refresh")){
            getHeat();
            playSvga(event.getGiftUrl(),event.getGifteffects());
        }
    }

    private void playSvga(String giftUrl,String effects){
        // The animation is played from a local file under Save_gift_path named by
        // FileUtils.getFileName(giftUrl); when that file is missing the call only starts a
        // download and plays nothing now.
        boolean giftFileExists = FileUtils.fileIsExists(BaseConstants.Save_gift_path + FileUtils.getFileName(giftUrl));


        Log.i("===下载地址==","==="+giftFileExists+"=="+giftUrl);
        if (!giftFileExists){
            onDownloadGifsFile(""+giftUrl);
        }else {
            // The animation starts only while isSvgaShow is true, and the flag is cleared here, so
            // while it stays false any later call with a downloaded file does nothing.
            if (isSvgaShow){
                isSvgaShow=false;
                // Removing the view first lets addView succeed when it is already a child of
                // rl_svgaLayout, and adding it again puts it last, above the other children.
                rl_svgaLayout.removeView(getGiftTopViewNew());
                rl_svgaLayout.addView(getGiftTopViewNew());
                getGiftTopViewNew().starShowView(giftUrl,BaseConstants.Save_gift_path+FileUtils.getFileName(giftUrl));
            }
        }
    }
    /**
     * Needs mChatInfo to be set beforehand, which onResume ensures by returning early when it is
     * null.
     */
    private void initView() {
        rl_svgaLayout=(RelativeLayout) mBaseView.findViewById(R.id.rl_svgaLayout);
        // 消息界面
        tvIntimacy = mBaseView.findViewById(R.id.tvIntimacy);
        mSimpleListener = new LiveRoomSimpleMsgListener();
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);


        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (identity!=null){
                    if (identity.equals("audience")){
                        startActivity(new Intent(getActivity(), VoiceRoomNewAudienceActivity.class));
                    }else if (identity.equals("master")){
                        startActivity(new Intent(getActivity(), VoiceRoomMasterActivity.class));
                    }
                }
                // finish runs in every case, so the chat closes whether or not a voice room was
                // started.
                getActivity().finish();
            }
        });

        // Only a C2C chat whose peer is not "administrator" gets the profile button, the profile
        // request and possibly the intimacy request; the administrator chat and non-C2C chats
        // store isShowCard as "false".
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            Log.i("tag","------isShow------"+MainActivity.isShow);
            if ("administrator".equals(mChatInfo.getId())){
                Log.i("tag","------c2c_administrator-小秘书-----");
                SharedPreferencesUtils.saveString(getActivity(),"isShowCard","false");
            }else {
                mTitleBar.findViewById(R.id.page_title_right_group).setVisibility(View.VISIBLE);
                mTitleBar.setRightIcon(R.drawable.more_icon);
                getOtherData();
                // getHeat runs here only while the badge flag is false; onResume then calls
                // initFloatView, which creates the hidden badge that the reply can later reveal.
                if (!MainActivity.isShow) {
                    getHeat();
                }
            }
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Started through the application object rather than the activity, which is
                    // why FLAG_ACTIVITY_NEW_TASK is added; the whole ChatInfo goes in the
                    // "content" extra.
                    Intent intent = new Intent(BaseAppLication.getInstanceKit(), FriendProfileActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("content", mChatInfo);
                    BaseAppLication.getInstanceKit().startActivity(intent);
                }
            });
        } else {
            SharedPreferencesUtils.saveString(getActivity(),"isShowCard","false");
        }


        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            // 长按消息
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position-1, messageInfo, view);
            }

            // 点击用户头像
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null){
                    return;
                }
                // The sender is compared with the locally stored "logincode" to choose between the
                // user's own profile and the other user's profile; in the administrator chat the
                // tap does nothing.
                String login = SharedPreferencesUtils.getString(getActivity(), "logincode", "");
                Log.i("===聊天头像点击==","=ssss="+messageInfo.toString());
                if ("administrator".equals(mChatInfo.getId())){

                }else {
                    if (messageInfo.getFromUser().equals(login)){
                        startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("isSelfOrOther","self"));

                    }else {
                        startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("userid",""+messageInfo.getFromUser()).putExtra("isSelfOrOther","other"));

                    }

                }
            }

            @Override
            public void onGiftIconClick(View view, int position, MessageInfo messageInfo) {
                Log.i("===礼物信息==","=ssss="+messageInfo.toString());
                // Only an extra containing the gift marker "@@@@@***" is parsed; its values go
                // into the gift fields because the dialog's send callback runs later and reads
                // them there. The dialog opens only when both gift id and price are present.
                if (messageInfo.getExtra().toString().contains("@@@@@***")){
                    Object extra = messageInfo.getExtra();
                    SendGifts1v1Bean bean=new Gson().fromJson(extra.toString(),SendGifts1v1Bean.class);
                    giftsId = bean.getGiftsId();
                    giftsName = bean.getGiftsName();
                    giftsPrice = bean.getGiftsPrice();
                    img = bean.getImg();
                    giftsSvgaAddress=bean.getSvgaUrl();
                    if (giftsId!=null&&giftsPrice!=null){
                        SendGiftDialog.createDialog(getActivity(),img,giftsName,giftsPrice,intimacyZuanshi,new SendGiftDialog.OnItemListener() {
                            @Override
                            public void send(int type) {
                                // The value chosen in the dialog is forwarded as the gift count.
                                sendGift(type,giftsId);
                            }
                        });
                    }

                }
            }

            @Override
            public void onDynamicClick(View view, int position, MessageInfo messageInfo) {
                // An extra with the "@@@@@dynamic" marker is parsed with the same bean class, and
                // its dynamic id opens DynamicDetailsActivity.
                if (messageInfo.getExtra().toString().contains("@@@@@dynamic")){
                    SendGifts1v1Bean bean = new Gson().fromJson(messageInfo.getExtra().toString(), SendGifts1v1Bean.class);

                    startActivity(new Intent(getActivity(),DynamicDetailsActivity.class).putExtra("dongtaiId",bean.getDynamicId()));


                }
            }


        });
        // Added at the end of setup so incoming custom gift messages can trigger animations;
        // onPause removes it and later resumes add it back.
        V2TIMManager.getInstance().addSimpleMsgListener(mSimpleListener);
    }

    /**
     * Attaches the badge over the activity's rlChat view and hides it until getHeat finds a
     * non-zero intimacy; setting MainActivity.isShow here makes later setups skip creating another
     * badge until onPause clears the flag.
     */
    private void initFloatView() {
        //设置浮动布局
        tvFloatView = FloatDragView.addFloatDragView(getActivity(),
                getActivity().findViewById(R.id.rlChat), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatIntimacyDialog.createDialog(getActivity(), intimacy, intimacyvoice, pic, free);
                    }
                });

        MainActivity.isShow=true;
        tvFloatView.setVisibility(View.GONE);
    }



    /**
     * Posts the peer's id, the gift id and the count; any reply code other than 0 opens
     * InsufficientBalanceDialog. On code 0 it rebuilds the gift as a marker-typed bean, sends it
     * as a custom message so the peer's listener can play it, plays the animation locally and
     * refreshes intimacy. For example, giftNum 3 is sent as giftnum "3" and appears as giftsNum
     * "3" in the message.
     */
    private void sendGift(int giftNum,String id) {
        PostRequest post = EasyHttp.post(BaseNetWorkAllApi.APP_SONGLINUM);
        post.params("userid", mChatInfo.getId() + "");
        post.params("giftid", id);
        post.params("giftnum", giftNum + "");


        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        SendGifts1v1Bean  bean=new SendGifts1v1Bean();
                        bean.setImg(""+img);
                        bean.setType("@@@@@***");
                        bean.setGiftsName(giftsName);
                        bean.setText("");
                        bean.setGiftsNum(""+giftNum);
                        bean.setUuid("");
                        bean.setGiftsId(""+id);
                        bean.setGiftsPrice(""+giftsPrice);
                        bean.setSvgaUrl(giftsSvgaAddress);
                        String giftJson = new Gson().toJson(bean);

                        MessageInfo info = MessageInfoUtil.buildCustomMessage(giftJson);
                        getMessageHander().sendMessage(info);
                        Log.i("sendgift","-------111--------");
                        playSvga(giftsSvgaAddress,"");

                        getHeat();
                    } else {

                        InsufficientBalanceDialog.createDialog(getActivity());

                    }
                } catch (Exception e) {
                    // A parse failure or any runtime error while building and sending the message
                    // is only printed, so the user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });

    }
    // 获得用户信息
    private void getOtherData() {
        // On code 0 the reply is cached in shared preferences: the raw response as "userInfo", the
        // peer's sex as "OtherSex", the VIP flag as "OtherIsVip", and isShowCard as "true".
        PostRequest post = EasyHttp.post(BaseNetWorkAllApi.APP_lookTinfo);
        post.params("userid", mChatInfo.getId());
        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try{
                    Log.i("chat-auth","=======auth========="+s);
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code==0){
                        // A profile without data throws a JSONException, caught below.
                        JSONObject data = jsonObject.getJSONObject("data");


                        String address= data.optString("address");
                        String xingxiang= data.optString("xingxiang");
                        String shengao= data.optString("shengao");
                        String zhiyename= data.optString("zhiyename");
                        String age= data.optString("age");
                        // optInt leaves 0 when the reply has no sex field.
                        int  sex= data.optInt("sex");
                        JSONObject vipMap = data.optJSONObject("vipMap");
                        // A user who never had VIP has no vipMap.
                        String isVip= vipMap == null ? "0" : vipMap.optString("isVip");
                        SharedPreferencesUtils.saveString(getActivity(),"isShowCard","true");
                        SharedPreferencesUtils.saveString(getActivity(),"userInfo",s);
                        SharedPreferencesUtils.saveInt(getActivity(),"OtherSex",sex);
                        SharedPreferencesUtils.saveString(getActivity(),"OtherIsVip",isVip);
                        UserInfoBean bean = new Gson().fromJson(s,UserInfoBean.class);
                        bean.getData().setType("card_info");
                        String userInfo = new Gson().toJson(bean);


                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });

    }
    /**
     * Asks the server for intimacy data by the peer's IM id and sets MainActivity.isShow true on
     * any successful reply, even one with a non-zero code. An empty intimacy hides both the inline
     * label and the badge, a zero value hides the badge, and any other value shows the badge with
     * a line reading 亲密度 under it.
     */
    private void getHeat() {
        PostRequest post = EasyHttp.post(BaseNetWorkAllApi.APP_ISBLACK);
        post.params("tengxuncode", "" + mChatInfo.getId());
        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                MainActivity.isShow = true;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                         intimacyvoice = data.optString("intimacyvoice");
                         intimacy = data.optString("intimacy");
                         intimacyZuanshi = data.optDouble("intimacyZuanshi");
                        free = data.optString("free");
                        pic = data.optString("pic");
                        if (TextUtils.isEmpty(intimacy)) {
                            tvIntimacy.setVisibility(View.GONE);
                            if (tvFloatView != null) tvFloatView.setVisibility(View.GONE);
                        } else {
                            // Comparing the parsed number means "0", "0.0" and "0.00" all count as
                            // zero and hide the badge; the early return skips the text update.
                            if (Double.parseDouble(intimacy) == 0) {
                                if (tvFloatView != null) tvFloatView.setVisibility(View.GONE);
                                return;
                            }
                            if (tvFloatView != null) {
                                tvFloatView.setVisibility(View.VISIBLE);
                                // The text is built with the foreground activity as context; the
                                // number goes through NumUtils before the ℃ sign, and the second
                                // line is scaled to 0.6 of the size.
                                RxTextTool.getBuilder("", BaseActivity.getForegroundActivity())
                                        .append(NumUtils.remorePointUnuseZero(intimacy) + "℃")
                                        .append("\n")
                                        .append("亲密度")
                                        .setProportion(0.6f)
                                        .into(tvFloatView);
                            }
                        }
                    } else {
                        // A non-zero code shows the server's msg field as a short toast.
                        ToastUtil.toastShortMessage(jsonObject.optString("msg"));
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
    @Override
    public void onResume() {
        super.onResume();

        // Setup runs only while BaseAppLication.isFirstEnter is true, and the flag is cleared at
        // the end, so a later resume does not rebuild the layout or repeat the requests; it only
        // adds back the message listener that onPause removed.
        if (BaseAppLication.isFirstEnter) {
            // The arguments must carry "chatInfo"; if it is null the method returns before
            // isFirstEnter is cleared, so the next resume attempts setup again.
            Bundle bundle = getArguments();
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            identity = bundle.getString("identity");

            if (mChatInfo == null) {
                return;
            }


            Log.i("TxIm","-----chatFragment-onResume------");
            initView();
            // The badge is created only when the flag is false; because initFloatView sets the
            // flag, a second setup before onPause clears it adds no second badge.
            if (!MainActivity.isShow){
                Log.i("chatFragment","------onResume1------");
                if (tvFloatView!=null){
                    tvFloatView.setVisibility(View.GONE);
                }
                initFloatView();

            }
            // Applies the helper's customizations after initView has fully set up the layout.
            ChatLayoutHelper helper = new ChatLayoutHelper(getActivity());
            helper.customizeChatLayout(mChatLayout);

            BaseAppLication.isFirstEnter = false;
        } else if (mSimpleListener != null) {
            V2TIMManager.getInstance().addSimpleMsgListener(mSimpleListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops voice playback, clears MainActivity.isShow so a later setup may create the badge
        // and request intimacy again, and removes the IM listener, which onResume adds back.
        AudioPlayer.getInstance().stopPlay();
        MainActivity.isShow = false;
        V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mChatLayout stays null when setup never ran, for example when the ChatInfo argument was
        // missing.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }

    /**
     * Receives simple IM messages while added; C2C text messages are ignored and only custom
     * messages are handled.
     */
    private class LiveRoomSimpleMsgListener extends V2TIMSimpleMsgListener {

        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {

            // The payload bytes are decoded with the platform default charset.
            String datasstr = new String(customData);
            Log.i("自定义消息","------2-------"+datasstr);
            Log.i("自定义消息","------userId-------"+sender.getUserID());
            Log.i("自定义消息","------userId1-------"+mChatInfo.getId());


            // Only gift-marked payloads from the current chat's peer are played, so custom
            // messages from other conversations do not trigger animations here.
            if (datasstr.contains("@@@@@***") && sender.getUserID().equals(mChatInfo.getId())){
                SendGifts1v1Bean bean=new Gson().fromJson(datasstr,SendGifts1v1Bean.class);
                // A local, so the gift picked in the send dialog keeps its own animation address
                // for sendGift.
                String svgaUrl = bean.getSvgaUrl();
                playSvga(svgaUrl,"");
            }
        }
    }
}

/*
 * Hosts a one-to-one chat screen. initData works out the conversation from either an offline-push
 * intent or a "chatInfo" extra, then mounts ChatFragment only when the IM SDK reports a logged-in
 * status; otherwise the activity finishes. From onCreate until onDestroy the activity listens on
 * the default EventBus. Recharge events open the recharge screen or a low-balance dialog, and gift
 * events open a gift sheet built from the fragment's message handler, so they depend on chat()
 * having created mChatFragment.
 */
package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.thirdpush.OfflineMessageDispatcher;
import com.torteren.secondmoveliveproject.activity.mine.RechargeActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloudnew.tim.uikit.dialog.CheckUpDialog;
import com.tencent.qcloudnew.tim.uikit.modules.RechargeEvent;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloudnew.tim.uikit.modules.message.Message1V1SendGiftsEven;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity {

    private static final String TAG = ChatActivity.class.getSimpleName();
    private ChatInfo mChatInfo;
    private ChatFragment mChatFragment;
    private Bundle bundle;
    private  CheckUpDialog dialogPayDail;
    private String identity;
    /**
     * Each gift event replaces this with a new sheet, so the instance made in initView is only a
     * placeholder until then.
     */
    IM1V1GiftFragment imGifDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Every posted event matches Object, so this receives all of them and does nothing; the typed
     * handlers below still run for their own types.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RechargeEvent rechargeEvent) {
        // Any type other than "No", including a null type, falls to the low-balance dialog.
        if (rechargeEvent != null) {
            if ("No".equals(rechargeEvent.getType())) {//没账号自动跳转充值界面
                startActivity(new Intent(ChatActivity.this, RechargeActivity.class));
            } else {
                showPopByPayFail();//余额不足提示充值
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message1V1SendGiftsEven giftEvent) {
        Log.e("===sendGiftsEven==", giftEvent.getUserid() + "==");
        imGifDialog = new IM1V1GiftFragment();
        // The user id is passed both as-is and concatenated into a string, with "Chat" as the last
        // argument.
        imGifDialog.setUserid(mChatFragment.getMessageHander(), giftEvent.getUserid(), giftEvent.getUserid() + "", "Chat");
        imGifDialog.show(getSupportFragmentManager());
    }



    /**
     * The dialog is not cancelable, so the back key and outside taps leave it open; only the close
     * icon or the confirm button dismisses it, and confirm also opens the recharge screen. Each
     * call builds a fresh dialog and overwrites the field.
     */
    private void showPopByPayFail() {
        dialogPayDail = new CheckUpDialog(this, R.style.MyDialog);
        dialogPayDail.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
        dialogPayDail.setContentView(R.layout.activit_yyue_fail_dialog);
        dialogPayDail.setCancelable(false);
        dialogPayDail.findViewById(R.id.iv_closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPayDail.dismiss();
            }
        });
        dialogPayDail.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPayDail.dismiss();
                startActivity(new Intent(ChatActivity.this, RechargeActivity.class));
            }
        });
        dialogPayDail.show();
    }

    @Override
    protected void initData() {
        // Read before chat() runs, because the offline-push branch copies this value into the
        // extras bundle.
        identity = getIntent().getStringExtra("identity");
        chat(getIntent());
    }

    @Override
    protected void initView() {
        if (imGifDialog==null){
            imGifDialog = new IM1V1GiftFragment();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 跳转到会话页面
     *
     * @param intent 从哪里跳转过来的data
     */
    private void chat(Intent intent) {
        Log.i("TxIm", "==========chatActivity==========");
        bundle = intent.getExtras();
        Log.i(TAG, "bundle: " + bundle + " intent: " + intent);

        // A push payload yields a ChatInfo with the chat type and sender id, written into the same
        // extras under "chatInfo", so the fragment reads identical keys for both launch routes.
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(intent);
        if (bean != null) {
            mChatInfo = new ChatInfo();
            mChatInfo.setType(bean.chatType);
            mChatInfo.setId(bean.sender);
            bundle.putString("identity", identity);
            bundle.putSerializable("chatInfo", mChatInfo);
            Log.i(TAG, "offline mChatInfo: " + mChatInfo);
        } else {
            // Without push data, the launcher must supply a serializable ChatInfo under
            // "chatInfo"; if it is absent there is no conversation to show.
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            if (mChatInfo == null) { // 无会话

                finishChat(null);
                return;
            }
        }

        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved, accepting that the transaction may be lost on restore.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            mChatFragment = new ChatFragment();
            mChatFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
        } else {
            finishChat(bundle);
        } // 处在未登录状态
    }


    private void getOtherData() {
        // Posts the partner's id; on a response whose "code" is 0 the raw JSON string is stored
        // under "userInfo", while other codes, parse errors and request errors leave the stored
        // value unchanged.
        PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_lookTinfo).params("userid",mChatInfo.getId());
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    Log.i("chat-auth","=======auth========="+t);
                    JSONObject jsonObject = new JSONObject(t);
                    if(jsonObject.optInt("code")==0) {
                        SharedPreferencesUtils.saveString(ChatActivity.this, "userInfo", t);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and consumes the key, so the default back handling
        // never runs.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭当前页面
     */
    private void finishChat(Bundle extras) {
       // Both early exits in chat() end here and only close the activity.
       finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the application-wide isFirstEnter flag back to true, and unregistering here pairs
        // with the registration in onCreate.
        BaseAppLication.isFirstEnter = true;
        EventBus.getDefault().unregister(this);
    }


}

package com.tencent.qcloudnew.tim.uikit;

import android.content.Context;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloudnew.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloudnew.tim.uikit.modules.conversation.ConversationManagerKit;

/**
 * Entry point of the chat kit: init once from the Application, then login with the IM user id
 * and its signature.
 */
public class TUIKit {

    private static final String TAG = "TUIKit";

    /**
     * Initialises the IM SDK with the app id and the kit's settings, and lets the conversation
     * manager follow the IM conversations.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        boolean initialized = V2TIMManager.getInstance().initSDK(context.getApplicationContext(), sdkAppID, configs.getSdkConfig(), null);
        Log.i(TAG, "init sdkAppID=" + sdkAppID + " initialized=" + initialized);
        ConversationManagerKit.getInstance().init();
    }

    /**
     * Signs the user in to the IM SDK. The callback runs on the main thread.
     */
    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                Log.i(TAG, "login onError code=" + code + " desc=" + desc);
                callback.onError(TAG, code, desc);
            }
        });
    }
}

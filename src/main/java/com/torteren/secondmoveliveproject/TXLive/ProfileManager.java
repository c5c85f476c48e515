package com.torteren.secondmoveliveproject.TXLive;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.liteav.login.UserModel;
import com.tencent.qcloudnew.tim.uikit.TUIKit;
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack;

/**
 * Keeps the signed-in user of the live and call scenes. login signs the user in on the IM service
 * (through TUIKit) with the user id and signature that the app server handed out.
 */
public class ProfileManager {

    private static ProfileManager sInstance;

    private UserModel mUserModel;

    public static synchronized ProfileManager getInstance() {
        if (sInstance == null) {
            sInstance = new ProfileManager();
        }
        return sInstance;
    }

    /**
     * An empty user id or signature fails at once with code -1; otherwise the IM login's result
     * is handed on.
     */
    public void login(String userId, String userSig, final ActionCallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callback.onFailed(-1, "userId or userSig is empty");
            return;
        }
        TUIKit.login(userId, userSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i("TXLive", "==ProfileManager login onSuccess==");
                callback.onSuccess();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i("TXLive", "==ProfileManager login onError==" + errCode + "==" + errMsg);
                callback.onFailed(errCode, errMsg);
            }
        });
    }

    public void setUserModel(UserModel model) {
        mUserModel = model;
    }

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }
}

// Stand-in for the Weibo SDK: makes the share API. Sharing goes through the Weibo app, which this
// device does not have: shareMessage sends nothing, and the result of that share is an error.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    /** Error code of a share that never reached the Weibo app. */
    private static final int ERROR_WEIBO_NOT_INSTALLED = -1;

    public static IWBAPI createWBAPI(Context context) {
        return new WBAPI();
    }

    private static class WBAPI implements IWBAPI {
        private AuthInfo authInfo;
        // A share was asked for and its result not yet delivered.
        private boolean sharePending;

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
            Log.w("WBAPI", "Weibo is not installed, the share is not sent");
            sharePending = true;
        }

        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            if (sharePending && callback != null) {
                sharePending = false;
                callback.onError(new UiError(ERROR_WEIBO_NOT_INSTALLED, "Weibo is not installed", null));
            }
        }
    }
}

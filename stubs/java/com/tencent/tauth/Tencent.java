// Stand-in for the QQ open SDK: the QQ entry point. Sharing goes through the QQ app, which this
// device does not have, so shareToQQ reports an error to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    /** Error code of a call that needs the QQ app. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static boolean sPermissionGranted;

    private final String mAppId;
    private final Context mContext;
    private final String mAuthorities;

    private Tencent(String appId, Context context, String authorities) {
        mAppId = appId;
        mContext = context;
        mAuthorities = authorities;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context, authorities);
    }

    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }
}

package com.torteren.secondmoveliveproject.TXKit.thirdpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * Reads the chat an offline push opens: the push puts its payload, JSON with chatType and sender,
 * in the intent's "ext" extra.
 */
public class OfflineMessageDispatcher {
    private static final String TAG = OfflineMessageDispatcher.class.getSimpleName();

    /**
     * @return null when the intent did not come from an offline push.
     */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }
        String ext = bundle.getString("ext");
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            OfflineMessageBean bean = new Gson().fromJson(ext, OfflineMessageBean.class);
            if (bean == null || TextUtils.isEmpty(bean.sender)) {
                return null;
            }
            return bean;
        } catch (JsonSyntaxException e) {
            Log.w(TAG, "parseOfflineMessage: " + e.getMessage());
            return null;
        }
    }
}

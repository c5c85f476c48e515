package com.tencent.qcloudnew.tim.uikit.dialog;

import android.app.Activity;

import com.client.yunliao.R;

/**
 * Shown when the diamonds do not cover a gift: the low-balance notice with its own title and text.
 */
public class InsufficientBalanceDialog {

    public static void createDialog(Activity activity) {
        CloseBalanceDialog.createDialog(activity, activity.getString(R.string.insufficient_balance_title),
                activity.getString(R.string.insufficient_balance_content));
    }
}

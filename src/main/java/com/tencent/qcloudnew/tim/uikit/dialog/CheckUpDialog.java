package com.tencent.qcloudnew.tim.uikit.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Confirm/notice dialog in the given theme; each caller sets its content view and wires it.
 */
public class CheckUpDialog extends Dialog {

    public CheckUpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

package com.torteren.secondmoveliveproject.dialog;

import android.content.Context;

/**
 * The app's confirm/notice dialog: the chat kit's CheckUpDialog, whose content each caller sets.
 */
public class CheckUpDialog extends com.tencent.qcloudnew.tim.uikit.dialog.CheckUpDialog {

    public CheckUpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

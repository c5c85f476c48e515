/*
 * Builds a titleless youth-mode prompt with three outcomes, each reaching a separate listener
 * method: two buttons, plus cancelling by back or an outside tap. createDialog shows the prompt
 * and returns the instance. The listeners set in onCreate stay on that instance when it is shown
 * again.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.torteren.secondmoveliveproject.R;

/**
 * The youth-mode prompt. "我知道了" calls closeDialog, back or a tap outside calls cancelDialog,
 * and "进入青少年模式" calls enterMode; each closes the dialog first.
 */
public class YouthModeDialog extends Dialog {

    /**
     * Used without null checks by the cancel listener and both buttons.
     */
    private final OnItemListener onItemListener;

    private YouthModeDialog(Activity activity, OnItemListener onItemListener) {
        super(activity, R.style.MyDialog);
        this.onItemListener = onItemListener;
    }

    /**
     * Shows the prompt and returns it, so the caller can show it again later.
     */
    public static Dialog createDialog(Activity activity, OnItemListener onItemListener) {
        YouthModeDialog dialog = new YouthModeDialog(activity, onItemListener);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_youth_mode);
        // Only cancelling reaches this listener. The buttons use dismiss, which does not count as
        // a cancel, so a tap never also calls cancelDialog.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onItemListener.cancelDialog();
            }
        });
        findViewById(R.id.tv_youth_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons close the dialog before their callback runs.
                dismiss();
                onItemListener.closeDialog();
            }
        });
        findViewById(R.id.tv_youth_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onItemListener.enterMode();
            }
        });
    }

    public interface OnItemListener {
        void closeDialog();

        void cancelDialog();

        void enterMode();
    }
}

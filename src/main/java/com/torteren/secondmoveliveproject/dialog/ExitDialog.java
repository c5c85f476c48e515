/*
 * Builds a titleless confirmation dialog from the dialog_exit layout and reports only the confirm
 * choice back. The private constructor leaves createDialog as the one entry point, and it creates
 * and shows the dialog in a single call.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.torteren.secondmoveliveproject.R;

/**
 * Asks whether to leave the app. "退出" closes the dialog and calls exitApp; "取消" only closes it.
 */
public class ExitDialog extends Dialog {

    /**
     * Used without a null check by the confirm button, so a null listener fails only when that
     * button is tapped.
     */
    private final OnItemListener onItemListener;

    private ExitDialog(Activity activity, OnItemListener onItemListener) {
        super(activity, R.style.MyDialog);
        this.onItemListener = onItemListener;
    }

    public static void createDialog(Activity activity, OnItemListener onItemListener) {
        new ExitDialog(activity, onItemListener).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because window features are fixed once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.tv_exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_exit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before exitApp runs, so it is not left attached if the
                // listener finishes the activity.
                dismiss();
                onItemListener.exitApp();
            }
        });
    }

    public interface OnItemListener {
        void exitApp();
    }
}

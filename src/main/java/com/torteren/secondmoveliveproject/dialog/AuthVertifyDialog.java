/*
 * Shows a short prompt with two buttons that both close it, and one of them also opens
 * MyAuthenticationActivity. The dialog is shown straight from the static factory and keeps the
 * activity so that it can launch the next screen.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.auth.MyAuthenticationActivity;

/**
 * Tells the user that the feature needs real-person verification. "去认证" opens the
 * verification screen, "取消" only closes the dialog.
 */
public class AuthVertifyDialog extends Dialog {

    private final Activity activity;

    /**
     * Private, so createDialog is the only way to build and show it.
     */
    private AuthVertifyDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
    }

    public static void createDialog(Activity activity) {
        new AuthVertifyDialog(activity).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_auth_vertify);
        findViewById(R.id.tv_auth_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_auth_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first so that it does not stay attached to the
                // activity's window while the next screen opens.
                dismiss();
                activity.startActivity(new Intent(activity, MyAuthenticationActivity.class));
            }
        });
    }
}

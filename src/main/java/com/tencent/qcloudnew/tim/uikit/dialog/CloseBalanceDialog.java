/*
 * Shows a low-balance notice built from the caller's title and text, with a cancel button and a
 * recharge button. createDialog is the only way in: it constructs and shows the dialog at once,
 * and onCreate then fills the layout and wires the buttons. The activity is kept so the recharge
 * button can start RechargeActivity from it.
 */
package com.tencent.qcloudnew.tim.uikit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.client.yunliao.R;
import com.torteren.secondmoveliveproject.activity.mine.RechargeActivity;

/**
 * Low-balance notice with the given title and text. "去充值" opens the recharge screen, "取消"
 * only closes the dialog.
 */
public class CloseBalanceDialog extends Dialog {

    private final Activity activity;
    private final String title;
    private final String content;

    private CloseBalanceDialog(Activity activity, String title, String content) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    public static void createDialog(Activity activity, String title, String content) {
        new CloseBalanceDialog(activity, title, content).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_close_balance);
        ((TextView) findViewById(R.id.tv_balance_title)).setText(title);
        ((TextView) findViewById(R.id.tv_balance_content)).setText(content);
        findViewById(R.id.tv_balance_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_balance_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is already gone when the user comes back from
                // recharging.
                dismiss();
                activity.startActivity(new Intent(activity, RechargeActivity.class));
            }
        });
    }
}

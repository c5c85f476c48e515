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
 * Shown when the diamonds do not cover a gift. "去充值" opens the recharge screen, "取消" only
 * closes the dialog.
 */
public class InsufficientBalanceDialog extends Dialog {

    private final Activity activity;

    private InsufficientBalanceDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
    }

    public static void createDialog(Activity activity) {
        new InsufficientBalanceDialog(activity).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_close_balance);
        ((TextView) findViewById(R.id.tv_balance_title)).setText(R.string.insufficient_balance_title);
        ((TextView) findViewById(R.id.tv_balance_content)).setText(R.string.insufficient_balance_content);
        findViewById(R.id.tv_balance_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_balance_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.startActivity(new Intent(activity, RechargeActivity.class));
            }
        });
    }
}

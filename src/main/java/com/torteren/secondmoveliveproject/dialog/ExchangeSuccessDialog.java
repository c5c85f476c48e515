/*
 * Shows a fixed notice whose text is a string resource formatted with the amount, closed by its
 * only button. The amount is passed through the factory and stored until onCreate fills the text.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * Tells the user that the withdrawal of the given amount (yuan) was submitted. "我知道了" closes it.
 */
public class ExchangeSuccessDialog extends Dialog {

    /**
     * Kept as given and only inserted into the text, never parsed.
     */
    private final String money;

    private ExchangeSuccessDialog(Activity activity, String money) {
        super(activity, R.style.MyDialog);
        this.money = money;
    }

    public static void createDialog(Activity activity, String money) {
        new ExchangeSuccessDialog(activity, money).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exchange_success);
        TextView tv_content = findViewById(R.id.tv_exchange_success_content);
        // The amount replaces the format placeholder in exchange_success_content, so that resource
        // must have one placeholder.
        tv_content.setText(getContext().getString(R.string.exchange_success_content, money));
        findViewById(R.id.tv_exchange_success_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports nothing back to the caller.
                dismiss();
            }
        });
    }
}

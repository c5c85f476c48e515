// Stand-in for the Tencent captcha SDK: the captcha dialog. There is no captcha service here: the
// dialog has a "verify" button that passes, handing out a fresh ticket and random string, and a
// "cancel" button (or back) that closes it with ret 2, as the service's dialog does.
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Unlike the SDK's dialog, which loads the captcha page in a WebView, this stub shows plain
 * buttons, and verify passes at once.
 */
public class TCaptchaDialog extends Dialog {
    private final String appId;
    private final TCaptchaVerifyListener listener;

    /**
     * jsonString is ignored here; the SDK reads it as the captcha's options.
     */
    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener, String jsonString) {
        super(context);
        this.appId = appId;
        this.listener = listener;
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                JSONObject result = new JSONObject();
                try {
                    result.put("ret", 2);
                } catch (JSONException e) {
                    Log.e("TCaptchaDialog", "result", e);
                }
                TCaptchaDialog.this.listener.onVerifyCallback(result);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText("captcha");
        root.addView(title);
        Button verify = new Button(getContext());
        verify.setText("verify");
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject result = new JSONObject();
                try {
                    result.put("ret", 0);
                    result.put("ticket", UUID.randomUUID().toString().replace("-", ""));
                    result.put("randstr", "@" + UUID.randomUUID().toString().substring(0, 3));
                    result.put("appid", appId);
                } catch (JSONException e) {
                    Log.e("TCaptchaDialog", "result", e);
                }
                listener.onVerifyCallback(result);
            }
        });
        root.addView(verify);
        Button cancel = new Button(getContext());
        cancel.setText("cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }
}

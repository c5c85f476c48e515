/*
 * Fills a fixed layout from the four strings passed to the factory and closes on the close button.
 * The peer's picture is loaded with Glide only when a URL is given. The degree and both thresholds
 * are written as text ending in ℃.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.NumUtils;

/**
 * The intimacy with the chat's peer: the peer's picture, the degree, and at what degree voice
 * calls and free chatting open.
 */
public class ChatIntimacyDialog extends Dialog {

    private final Activity activity;
    private final String intimacy;
    private final String intimacyVoice;
    private final String pic;
    private final String free;

    /**
     * All values arrive as strings, ready to be placed into text, so no numeric checks happen
     * here.
     */
    private ChatIntimacyDialog(Activity activity, String intimacy, String intimacyVoice, String pic, String free) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.intimacy = intimacy;
        this.intimacyVoice = intimacyVoice;
        this.pic = pic;
        this.free = free;
    }

    public static void createDialog(Activity activity, String intimacy, String intimacyVoice, String pic, String free) {
        new ChatIntimacyDialog(activity, intimacy, intimacyVoice, pic, free).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chat_intimacy);
        // With an empty or null URL nothing is loaded, and the image view keeps whatever the
        // layout defines.
        if (!TextUtils.isEmpty(pic)) {
            // Glide.with(activity) ties the load to the activity's lifecycle, so it stops if the
            // activity is destroyed.
            Glide.with(activity).load(pic).into((ImageView) findViewById(R.id.iv_intimacy_pic));
        }
        ((TextView) findViewById(R.id.tv_intimacy_value)).setText(
                (TextUtils.isEmpty(intimacy) ? "0" : NumUtils.remorePointUnuseZero(intimacy)) + "℃");
        ((TextView) findViewById(R.id.tv_intimacy_voice)).setText("亲密度达到" + intimacyVoice + "℃可语音通话");
        ((TextView) findViewById(R.id.tv_intimacy_free)).setText("亲密度达到" + free + "℃可免费聊天");
        // Closing is the only action, and nothing is reported back to the caller.
        findViewById(R.id.tv_intimacy_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

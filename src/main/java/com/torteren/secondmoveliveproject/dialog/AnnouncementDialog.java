package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.torteren.secondmoveliveproject.R;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

/**
 * The platform announcement shown after the youth-mode prompt. "我知道了" stores announceShow
 * "true", so it is not shown again until the exit dialog resets that flag.
 */
public class AnnouncementDialog extends Dialog {

    private final Activity activity;

    private AnnouncementDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
    }

    /**
     * Shows the announcement and returns it, so the caller can show it again later.
     */
    public static Dialog createDialog(Activity activity) {
        AnnouncementDialog dialog = new AnnouncementDialog(activity);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_announcement);
        setCancelable(false);
        findViewById(R.id.tv_announce_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.saveString(activity, "announceShow", "true");
                dismiss();
            }
        });
    }
}

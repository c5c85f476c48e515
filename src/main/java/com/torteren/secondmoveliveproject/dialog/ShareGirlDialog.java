/*
 * Shows a titleless sheet anchored to the bottom of the screen with four share targets. Each
 * target closes the sheet and calls its own listener method with the same fixed TITLE and CONTENT
 * pair. createDialog builds and shows the sheet in one step, and the listener it receives is used
 * without null checks.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torteren.secondmoveliveproject.R;

/**
 * Bottom sheet for sharing the invite link: WeChat friend, WeChat Moments, QQ or Weibo. A choice
 * closes the sheet and hands the share title and text to the listener.
 */
public class ShareGirlDialog extends Dialog {

    /**
     * TITLE and CONTENT are the only share text, and every listener method gets both unchanged.
     */
    private static final String TITLE = "想要真实恋爱，真诚交友就来韵聊~~";
    private static final String CONTENT = "在这里你可以遇到心动的那个人 快来邂逅你的那个TA吧!";

    /**
     * There is one method per target. The dialog never looks at the outcome, so handling a share's
     * success or failure is up to the listener.
     */
    public interface OnItemListener {
        void shareWxFriends(String title, String content);

        void shareWxMoment(String title, String content);

        void shareQq(String title, String content);

        void shareWeibo(String title, String content);
    }

    private final OnItemListener listener;

    private ShareGirlDialog(Activity activity, OnItemListener listener) {
        super(activity, R.style.MyDialog);
        this.listener = listener;
    }

    public static void createDialog(Activity activity, OnItemListener listener) {
        new ShareGirlDialog(activity, listener).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wx_dialog_layout);
        // The window is styled after setContentView: bottom gravity, full width and content height
        // turn the dialog into a sheet, and anim_menu_bottombar gives its show and hide animation.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        findViewById(R.id.ll_wixinfriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first keeps the sheet from staying over any share screen the listener
                // opens.
                dismiss();
                listener.shareWxFriends(TITLE, CONTENT);
            }
        });
        findViewById(R.id.ll_wx_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.shareWxMoment(TITLE, CONTENT);
            }
        });
        findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.shareQq(TITLE, CONTENT);
            }
        });
        findViewById(R.id.ll_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.shareWeibo(TITLE, CONTENT);
            }
        });
    }
}

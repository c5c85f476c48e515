package com.tencent.qcloudnew.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Strip above the messages for a chat's notices; hidden while it has none.
 */
public class NoticeLayout extends LinearLayout {

    public NoticeLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public NoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }
}

package com.tencent.qcloudnew.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The peer's profile card (address, age, job, height, badges, photos); its rows come from the
 * layout that holds it and ChatLayoutUI fills them.
 */
public class UserInfoCardView extends LinearLayout {

    public UserInfoCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public UserInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public UserInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}

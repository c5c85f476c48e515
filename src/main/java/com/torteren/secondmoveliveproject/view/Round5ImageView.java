package com.torteren.secondmoveliveproject.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's 5dp rounded ImageView. It extends the chat kit's one, so a view of this class can be
 * cast to either Round5ImageView.
 */
public class Round5ImageView extends com.tencent.qcloudnew.tim.uikit.utils.Round5ImageView {

    public Round5ImageView(Context context) {
        super(context);
    }

    public Round5ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for MarqueeView 1.3.x: a ViewFlipper that shows each notice in its own TextView and
// flips through them while flipping runs.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    private List<? extends CharSequence> notices = new ArrayList<>();

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list shown; callers may change it and hand it back to startWithList. */
    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    /** Shows the given notices, one TextView each, and flips through them when there are several. */
    public void startWithList(List<? extends CharSequence> notices) {
        this.notices = notices;
        stopFlipping();
        removeAllViews();
        clearAnimation();
        for (CharSequence notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}

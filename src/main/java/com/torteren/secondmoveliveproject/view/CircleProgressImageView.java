package com.torteren.secondmoveliveproject.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round play button of a voice signature: an ImageView clipped to a circle. The lists only hand it
 * to their play callbacks, so it carries no progress of its own.
 */
public class CircleProgressImageView extends RoundImageView {

    public CircleProgressImageView(Context context) {
        super(context);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

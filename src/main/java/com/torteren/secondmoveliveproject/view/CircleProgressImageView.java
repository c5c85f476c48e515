package com.torteren.secondmoveliveproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round play button of a voice signature: an ImageView clipped to a circle. The lists only hand it
 * to their play callbacks, so it carries no progress of its own.
 */
public class CircleProgressImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircleProgressImageView(Context context) {
        super(context);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

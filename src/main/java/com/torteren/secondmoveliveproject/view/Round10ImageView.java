/*
 * Rebuilds the rounded-rectangle clip on every draw from the current width and height, so a resize
 * needs no extra handling. The ImageView's drawing is wrapped in save, clip and restore so the
 * clip does not carry over to later drawing on the same canvas.
 */
package com.torteren.secondmoveliveproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose content is clipped to a rectangle with 10dp rounded corners.
 */
public class Round10ImageView extends AppCompatImageView {

    /**
     * Reused across draws so that onDraw allocates no new objects.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public Round10ImageView(Context context) {
        this(context, null);
    }

    public Round10ImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Round10ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 10dp in pixels, fixed at construction; density 2.75 gives 27.5px.
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

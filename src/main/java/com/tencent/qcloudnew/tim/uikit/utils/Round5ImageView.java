/*
 * Draws its image clipped to a rectangle with 5dp rounded corners. The clip path is rebuilt from
 * the current width and height on every draw, so it follows any change of size.
 */
package com.tencent.qcloudnew.tim.uikit.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with its corners rounded by 5dp.
 */
public class Round5ImageView extends AppCompatImageView {
    private Path path = new Path();
    private RectF rectF = new RectF();
    private float radius;

    public Round5ImageView(Context context) {
        this(context, null);
    }

    public Round5ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels: at density 3.0 the radius is 15px. The value is fixed when the
        // view is constructed.
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rectF.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        // The clip is applied before super.onDraw, so the image itself is drawn inside the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}

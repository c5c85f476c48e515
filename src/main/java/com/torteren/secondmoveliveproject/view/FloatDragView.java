/*
 * Creates an oval, partly transparent TextView in code, adds it to the given parent, and places it
 * only after layout through parent.post, because the parent's size is unknown until then. One
 * anonymous touch listener per view keeps the drag state. It records where the touch started,
 * switches to dragging once the finger passes the system touch slop, and then moves the view while
 * clamping it inside the parent. A release that never became a drag calls performClick, so the
 * OnClickListener passed in fires just as on a normal tap.
 */
package com.torteren.secondmoveliveproject.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A round floating label laid over a screen's layout. It can be dragged anywhere inside its parent;
 * a tap that does not move it counts as a click.
 */
public class FloatDragView {

    /**
     * Adds the floating TextView to {@code parent}, at the right edge a third of the way down, and
     * returns it so the caller can set its text and visibility.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static TextView addFloatDragView(Activity activity, final ViewGroup parent, View.OnClickListener listener) {
        // dp values are turned into pixels with the screen density. For example, density 3 gives
        // size 180px and margin 30px.
        float density = activity.getResources().getDisplayMetrics().density;
        final int size = (int) (60 * density);
        final int margin = (int) (10 * density);

        final TextView textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        // Eight hex digits are read as alpha first, then red, green, blue, so this background has
        // alpha below full opacity.
        background.setColor(Color.parseColor("#CCE62163"));
        textView.setBackground(background);
        textView.setOnClickListener(listener);
        // The layout params only fix the size; position is set later with setX and setY, not with
        // margins.
        parent.addView(textView, new ViewGroup.MarginLayoutParams(size, size));

        // Posting waits until the parent has been laid out; run straight away, getWidth and
        // getHeight could still be 0.
        parent.post(new Runnable() {
            @Override
            public void run() {
                // For example, a 1080px-wide parent at density 3 puts the left edge at 1080 - 180
                // - 30 = 870.
                textView.setX(parent.getWidth() - size - margin);
                textView.setY(parent.getHeight() / 3f);
            }
        });

        // The distance a finger may move before the gesture counts as a drag rather than a tap.
        final int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        textView.setOnTouchListener(new View.OnTouchListener() {
            // Raw coordinates are relative to the screen, so they stay steady while the view moves
            // under the finger; downX and downY hold the view's own position at touch-down.
            private float downRawX;
            private float downRawY;
            private float downX;
            private float downY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        downX = v.getX();
                        downY = v.getY();
                        dragging = false;
                        // Returning true on DOWN is what makes the later MOVE and UP events arrive
                        // at this listener.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        // For example, with a slop of 24px, a move of (30, 40) has a length of 50
                        // and starts a drag. Once set, dragging stays true until the next DOWN, so
                        // a finger that comes back to its start still does not click.
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                        }
                        if (dragging) {
                            // Kept inside the parent on both axes.
                            float x = Math.max(0, Math.min(downX + dx, parent.getWidth() - v.getWidth()));
                            // As with x, y is held between 0 and the parent height minus the view
                            // height; a 1920px parent and a 180px view allow 0 to 1740.
                            float y = Math.max(0, Math.min(downY + dy, parent.getHeight() - v.getHeight()));
                            v.setX(x);
                            v.setY(y);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!dragging) {
                            // Every event is consumed here, so the view's own click detection
                            // never runs; performClick is what calls the listener.
                            v.performClick();
                        }
                        return true;
                    default:
                        // Other actions, such as CANCEL, are consumed too, so a cancelled gesture
                        // neither clicks nor moves the view again.
                        return true;
                }
            }
        });
        return textView;
    }
}

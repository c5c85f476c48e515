// Stand-in for SVGAPlayer: the view that plays a movie. Nothing is drawn frame by frame;
// startAnimation plays the set number of loops on the main thread's clock (one loop = one second),
// calling onRepeat between loops and onFinished at the end. loops 0 means play until stopped.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final long LOOP_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private int playedLoops;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            playedLoops++;
            if (loops > 0 && playedLoops >= loops) {
                stopAnimation();
                if (callback != null) callback.onFinished();
            } else {
                if (callback != null) callback.onRepeat();
                handler.postDelayed(this, LOOP_MILLIS);
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        handler.removeCallbacks(loopEnd);
        playedLoops = 0;
        handler.postDelayed(loopEnd, LOOP_MILLIS);
    }

    public void stopAnimation() {
        handler.removeCallbacks(loopEnd);
        if (clearsAfterStop) {
            setImageDrawable(null);
        }
    }
}

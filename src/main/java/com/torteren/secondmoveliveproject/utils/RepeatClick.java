package com.torteren.secondmoveliveproject.utils;

import android.os.SystemClock;

/**
 * Guard against double taps.
 */
public class RepeatClick {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * True when the previous accepted click was less than a second ago; otherwise this click is
     * accepted and remembered.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && time - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}

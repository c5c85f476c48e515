package com.torteren.secondmoveliveproject.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * Toast helper for the share callbacks: shows the message on the UI thread and logs it.
 */
public class Util {

    private static final String TAG = "Util";

    public static void toastMessage(Activity activity, String message) {
        toastMessage(activity, message, null);
    }

    /**
     * Shows {@code message} as a short toast and logs it; {@code logLevel} "e" logs it as an
     * error, anything else (null too) as info.
     */
    public static void toastMessage(final Activity activity, final String message, String logLevel) {
        if ("e".equals(logLevel)) {
            Log.e(TAG, message);
        } else {
            Log.i(TAG, message);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

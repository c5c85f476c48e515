/*
 * Shows short or long toasts from any thread, using EasyHttp.getContext() as the context so
 * callers need not pass one.
 */
package com.tencent.qcloudnew.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.RxRetrofitHttp.EasyHttp;

public class ToastUtil {
    /**
     * Bound to the main looper, so a posted Runnable runs on the UI thread whichever thread loads
     * this class.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void toastShortMessage(String message) {
        toastMessage(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        toastMessage(message, Toast.LENGTH_LONG);
    }

    /**
     * Shows the toast on the main thread, posting there when called from another thread.
     */
    private static void toastMessage(final String message, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(EasyHttp.getContext(), message, duration).show();
        } else {
            // Off the main thread the toast is posted there; message and duration are final so the
            // Runnable can capture them.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(EasyHttp.getContext(), message, duration).show();
                }
            });
        }
    }
}

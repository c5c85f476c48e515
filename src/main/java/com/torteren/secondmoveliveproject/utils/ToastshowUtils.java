package com.torteren.secondmoveliveproject.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

/**
 * Toasts that may be asked for from any thread: off the main thread the toast is posted to it.
 */
public class ToastshowUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showToastSafe(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(text);
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showToast(text);
                }
            });
        }
    }

    private static void showToast(String text) {
        Toast.makeText(BaseAppLication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}

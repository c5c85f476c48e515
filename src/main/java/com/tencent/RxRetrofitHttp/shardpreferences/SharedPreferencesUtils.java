/*
 * Reads and writes single values in one private preferences file and wipes it on logout. Every
 * method opens the same file through getPreferences, so they all share one store. Writes use
 * apply(), which changes the in-memory values at once and saves to disk in the background.
 */
package com.tencent.RxRetrofitHttp.shardpreferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file "Activity_config" (the same file BaseAppLication.removerUser clears).
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "Activity_config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        // Returns defValue when the key is absent.
        return getPreferences(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        // If the key holds a value that is not an int, SharedPreferences throws ClassCastException
        // instead of returning defValue.
        return getPreferences(context).getInt(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 清除所有保存的设置（退出登录时）
     */
    public static void SharedPreRemove(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}

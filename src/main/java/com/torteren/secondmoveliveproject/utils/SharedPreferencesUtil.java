package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's own settings file (for example the face check's quality level, "quality_save").
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";
    private SharedPreferences sharedPreferences;

    public SharedPreferencesUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The int stored under {@code key}, or {@code defaultValue} when there is none. */
    public int getSharedPreference(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }
}

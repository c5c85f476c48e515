package com.torteren.secondmoveliveproject.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers for the downloaded gift animations.
 */
public class FileUtils {

    /**
     * The file name of a url: the part after the last '/', without any query or fragment.
     * "https://host/gift/rose.svga?v=2" gives "rose.svga".
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /** True when {@code path} names an existing file. */
    public static boolean fileIsExists(String path) {
        File file = new File(path);
        return file.exists() && file.isFile();
    }
}

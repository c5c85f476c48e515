package com.torteren.secondmoveliveproject.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Small view helpers shared by the screens, and the process-name lookup used at start-up.
 */
public class ActivityUiUtil {

    /** Name colour of a VIP user. */
    private static final int VIP_NAME_COLOR = Color.parseColor("#E62163");
    /** Name colour of everyone else. */
    private static final int NAME_COLOR = Color.parseColor("#333333");

    /**
     * Reads the name of the process {@code pid} from /proc/&lt;pid&gt;/cmdline, or returns null when
     * it can't be read.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline is NUL-separated; the name is its first part.
                int end = processName.indexOf('\0');
                if (end >= 0) {
                    processName = processName.substring(0, end);
                }
                processName = processName.trim();
            }
            return processName;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /** Colours the nickname: "1" is a VIP, any other value (null too) a plain user. */
    public static void setVipName(String isVip, TextView textView) {
        if ("1".equals(isVip)) {
            textView.setTextColor(VIP_NAME_COLOR);
        } else {
            textView.setTextColor(NAME_COLOR);
        }
    }

    /** Shows the VIP badge for "1" and hides it for any other value (null too). */
    public static void setVipLogo(String isVip, ImageView imageView) {
        if ("1".equals(isVip)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}

package com.tencent.qcloudnew.tim.uikit.base;

import android.app.Application;

/**
 * Application base of the chat kit. It publishes itself through getInstanceTX once onCreate has
 * run, and carries the flags that tell whether a live room (isOnline) or a video call
 * (isOnlineVideo) is in progress.
 */
public class TXAppLication extends Application {

    private static TXAppLication instanceTX;

    public boolean isOnline;
    public boolean isOnlineVideo;

    public static TXAppLication getInstanceTX() {
        return instanceTX;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instanceTX = this;
    }
}

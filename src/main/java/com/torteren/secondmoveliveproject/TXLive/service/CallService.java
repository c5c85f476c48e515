package com.torteren.secondmoveliveproject.TXLive.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Background service started once the user is signed in on the IM service, so the process stays
 * up to take incoming calls. The call engine itself is not part of this app.
 */
public class CallService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, CallService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("TXLive", "==CallService onCreate==");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

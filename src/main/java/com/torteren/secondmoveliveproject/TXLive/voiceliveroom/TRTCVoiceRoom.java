package com.torteren.secondmoveliveproject.TXLive.voiceliveroom;

import android.content.Context;

/**
 * The voice-room component, one per process. The real-time audio engine behind it is not here:
 * this class only keeps the application context for the rooms that use it.
 */
public class TRTCVoiceRoom {

    private static TRTCVoiceRoom sInstance;

    private final Context mContext;

    private TRTCVoiceRoom(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TRTCVoiceRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCVoiceRoom(context);
        }
        return sInstance;
    }
}

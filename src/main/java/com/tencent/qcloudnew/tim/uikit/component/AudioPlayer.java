package com.tencent.qcloudnew.tim.uikit.component;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one voice clip at a time for the chat screens.
 */
public class AudioPlayer {
    private static final String TAG = AudioPlayer.class.getSimpleName();
    private static AudioPlayer sInstance = new AudioPlayer();

    private MediaPlayer mPlayer;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    /**
     * Stops the clip that is playing, if any.
     */
    public void stopPlay() {
        if (mPlayer == null) {
            return;
        }
        try {
            mPlayer.stop();
            mPlayer.release();
        } catch (Exception e) {
            Log.w(TAG, "stopPlay: " + e.getMessage());
        }
        mPlayer = null;
    }
}

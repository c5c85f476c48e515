package com.torteren.secondmoveliveproject.utils;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one recorded voice file (or url) with a MediaPlayer and reports when it has played to the
 * end.
 */
public class VoicePlayer {

    private static final String TAG = "VoicePlayer";
    private MediaPlayer mediaPlayer;
    private OnFinishPlayListener onFinishPlayListener;

    public interface OnFinishPlayListener {
        void onFinishPlay();
    }

    public void setOnFinishPlayListener(OnFinishPlayListener onFinishPlayListener) {
        this.onFinishPlayListener = onFinishPlayListener;
    }

    /** Stops whatever is playing and starts {@code path} once it is prepared. */
    public void play(String path) {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
                if (onFinishPlayListener != null) {
                    onFinishPlayListener.onFinishPlay();
                }
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, "play: " + e.getMessage());
            stop();
            if (onFinishPlayListener != null) {
                onFinishPlayListener.onFinishPlay();
            }
        }
    }

    /** Stops playing and frees the player; the finish listener is not called. */
    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Not started yet: nothing to stop.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

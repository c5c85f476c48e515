package com.tencent.qcloudnew.tim.uikit.component;

import com.torteren.secondmoveliveproject.utils.VoicePlayer;

/**
 * Plays one voice clip at a time for the chat screens.
 */
public class AudioPlayer {
    private static AudioPlayer sInstance = new AudioPlayer();

    private final VoicePlayer mPlayer = new VoicePlayer();

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    /**
     * Plays the clip at path in place of the one playing.
     */
    public void startPlay(String path) {
        mPlayer.play(path);
    }

    /**
     * Stops the clip that is playing, if any.
     */
    public void stopPlay() {
        mPlayer.stop();
    }
}

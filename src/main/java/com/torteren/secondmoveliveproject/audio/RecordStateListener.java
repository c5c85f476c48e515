package com.torteren.secondmoveliveproject.audio;

/**
 * What RecordManager reports about a recording, on the main thread.
 */
public interface RecordStateListener {

    /** The recorder is being prepared. */
    void onRecordStarting();

    /** Recording has started. */
    void onRecordStart();

    /** Recording has stopped; the segment is in filePath. */
    void onRecordFinish(String filePath);

    /** The recording was thrown away. */
    void onRecordCancel();

    /** The recorder could not be prepared or started. */
    void onRecordError();

    /** The recording was too short to keep. */
    void onRecordTooShoot();

    /** Whole seconds recorded so far. */
    void onRecordTimeChange(int time);

    /** The input level, 0-100. */
    void onRecordVolumeChange(int volume);
}

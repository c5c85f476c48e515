/*
 * Keeps one recorder at a time behind a lazily created singleton. startRecord and stop are
 * synchronized on the instance and share mRecorder and mFilePath. Each event is posted to the main
 * looper, and the listener is read when that post runs, so a listener that is set or cleared later
 * still affects events already queued. Files are named by the millisecond clock value and placed
 * in mVoicesDir, or in cache/voice when that is unset.
 */
package com.torteren.secondmoveliveproject.audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

import java.io.File;
import java.io.IOException;

/**
 * Records voice segments from the microphone as AMR files, one file per startRecord/stop, in the
 * app's music directory. The listener hears about each segment on the main thread.
 */
public class RecordManager {

    private static final String TAG = "RecordManager";
    /**
     * Created on first use under the class lock.
     */
    private static RecordManager sInstance;

    /**
     * Posting through a main-looper Handler delivers callbacks on the main thread, whichever
     * thread calls startRecord or stop.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private RecordStateListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;

    private RecordManager() {
    }

    public static synchronized RecordManager getInstance() {
        if (sInstance == null) {
            sInstance = new RecordManager();
        }
        return sInstance;
    }

    public void setVoiceVolumeListener(RecordStateListener listener) {
        mListener = listener;
    }

    /** Starts a new segment; a segment still running is stopped first. */
    public synchronized void startRecord() {
        // Stopping first means a running segment is reported as finished before this new segment
        // reports onRecordStarting.
        stop();
        notifyStarting();
        mFilePath = new File(getVoiceDir(), System.currentTimeMillis() + ".amr").getPath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecord: " + e.getMessage());
            mRecorder.release();
            mRecorder = null;
            notifyError();
            return;
        }
        notifyStart();
    }

    /** Ends the running segment, if any, and reports its file. */
    public synchronized void stop() {
        if (mRecorder == null) {
            return;
        }
        // The path is copied because a following startRecord may replace mFilePath before the
        // posted runnable runs.
        final String path = mFilePath;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped right after starting: no audio was written.
            Log.e(TAG, "stop: " + e.getMessage());
        }
        // Releasing the recorder and clearing the field makes a second stop return early; the
        // file's path is still reported even when stop threw.
        mRecorder.release();
        mRecorder = null;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRecordFinish(path);
                }
            }
        });
    }

    private File getVoiceDir() {
        BaseAppLication application = BaseAppLication.getInstance();
        // The application's voice directory is used when set; otherwise a voice folder under the
        // cache directory is used.
        File dir = application.mVoicesDir != null ? new File(application.mVoicesDir)
                : new File(application.getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private void notifyStarting() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRecordStarting();
                }
            }
        });
    }

    private void notifyStart() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRecordStart();
                }
            }
        });
    }

    private void notifyError() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRecordError();
                }
            }
        });
    }
}

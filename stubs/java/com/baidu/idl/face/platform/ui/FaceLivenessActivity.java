// Stand-in for the Baidu face SDK: the liveness capture screen. Without a licence and a camera
// no face is ever detected, so while the screen is resumed the detection module runs out its
// timeout (FaceConfig.setTimeDetectModule) and reports DetectRemindCodeTimeout.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

/**
 * Unlike the SDK's screen, which runs the camera and can finish with OK, this stub only ever
 * completes with DetectRemindCodeTimeout; each resume restarts the full timeout, and a pause
 * cancels it.
 */
public class FaceLivenessActivity extends Activity {
    protected boolean mIsCompletion = false;
    protected View mViewBg;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "timeout",
                    new HashMap<String, ImageInfo>(), new HashMap<String, ImageInfo>(), 0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        TextView tip = new TextView(this);
        tip.setText("No face detected");
        tip.setGravity(Gravity.CENTER);
        root.addView(tip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mViewBg = new View(this);
        mViewBg.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        mViewBg.setVisibility(View.GONE);
        root.addView(mViewBg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.removeCallbacks(mTimeout);
        if (!mIsCompletion) {
            mHandler.postDelayed(mTimeout, FaceSDKManager.getInstance().getFaceConfig().getTimeDetectModule());
        }
    }

    @Override
    protected void onPause() {
        mHandler.removeCallbacks(mTimeout);
        super.onPause();
    }

    /** Marks the run complete when it succeeded. Subclasses react after calling this. */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
        if (mIsCompletion) {
            return;
        }
        if (status == FaceStatusNewEnum.OK) {
            mIsCompletion = true;
        }
    }
}

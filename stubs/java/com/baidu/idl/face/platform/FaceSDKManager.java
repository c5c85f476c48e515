// Stand-in for the Baidu face SDK: the SDK entry point. The SDK needs a licence that is checked
// against the vendor and the device; here it is never granted, so initialize always reports
// initFailure.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    /** Reported when the licence can't be verified. */
    private static final int ERROR_LICENSE_NOT_GRANTED = -1;

    private static final FaceSDKManager sInstance = new FaceSDKManager();

    private FaceConfig mFaceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return sInstance;
    }

    public FaceConfig getFaceConfig() {
        return mFaceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        mFaceConfig = faceConfig;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        if (callback != null) {
            callback.initFailure(ERROR_LICENSE_NOT_GRANTED,
                    "License " + licenseId + " (" + licenseFileName + ") not granted");
        }
    }
}

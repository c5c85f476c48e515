// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the video of a video message and the
// picture of its first frame.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem {
    String videoPath;
    String snapshotPath;
    /** Seconds. */
    int duration;

    public String getVideoPath() {
        return videoPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public int getDuration() {
        return duration;
    }
}

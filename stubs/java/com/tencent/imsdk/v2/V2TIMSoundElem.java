// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the recording of a voice message.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem {
    String path;
    /** Seconds. */
    int duration;

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}

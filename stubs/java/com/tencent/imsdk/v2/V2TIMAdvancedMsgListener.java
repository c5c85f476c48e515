// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): listener for every message (one-to-one
// or group) that reaches the signed-in user. The stand-in calls it on the main thread.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}

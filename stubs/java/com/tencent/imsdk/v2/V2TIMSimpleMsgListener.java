// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): listener for one-to-one messages that
// reach the signed-in user. The stand-in calls it on the main thread.
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {

    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
    }

    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
    }
}

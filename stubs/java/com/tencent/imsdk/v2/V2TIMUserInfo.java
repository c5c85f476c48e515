// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a user's public profile, as handed to
// the message listeners for the sender.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() {
        return userID;
    }
}

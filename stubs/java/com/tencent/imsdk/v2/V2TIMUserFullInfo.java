// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a profile update for setSelfInfo.
// Fields left unset (null) keep their stored values.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}

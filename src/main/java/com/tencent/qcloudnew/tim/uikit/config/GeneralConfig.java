package com.tencent.qcloudnew.tim.uikit.config;

/**
 * General chat-kit settings: the signed-in user's avatar, nickname and VIP flag as last accepted
 * by the IM service, and whether audio/video calls are offered in the chat input.
 */
public class GeneralConfig {

    private String userFaceUrl;
    private String userNickname;
    private String isVip;
    private boolean supportAVCall;

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public boolean isSupportAVCall() {
        return supportAVCall;
    }

    public void setSupportAVCall(boolean supportAVCall) {
        this.supportAVCall = supportAVCall;
    }
}

package com.torteren.secondmoveliveproject.TXKit;

/**
 * The chat user of this process: IM user id, avatar and whether to sign in again automatically.
 */
public class UserInfo {

    private static UserInfo sUserInfo;

    private String userId;
    private String avatar;
    private boolean autoLogin;

    public static synchronized UserInfo getInstance() {
        if (sUserInfo == null) {
            sUserInfo = new UserInfo();
        }
        return sUserInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}

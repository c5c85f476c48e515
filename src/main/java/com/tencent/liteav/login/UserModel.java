package com.tencent.liteav.login;

/**
 * The signed-in user as the live and call scenes know them: IM user id and signature, name,
 * avatar and phone.
 */
public class UserModel {
    public String phone;
    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;
}

// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the SDK entry point. The real SDK's
// native core can't load on the JVM and its cloud can't be had, so the stand-in keeps the login
// state on the client (V2TIMManagerImpl) and everything else in an in-memory store for the whole
// process (IMCloud). Callbacks and listeners run on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;

public abstract class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static V2TIMManager getInstance() {
        return V2TIMManagerImpl.getInstanceImpl();
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManagerImpl.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManagerImpl.INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManagerImpl.INSTANCE;
    }

    public abstract boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener);

    public abstract void login(String userID, String userSig, V2TIMCallback callback);

    public abstract int getLoginStatus();

    public abstract void addSimpleMsgListener(V2TIMSimpleMsgListener listener);

    public abstract void removeSimpleMsgListener(V2TIMSimpleMsgListener listener);

    public abstract void joinGroup(String groupID, String message, V2TIMCallback callback);

    /** Creates a group with the signed-in user as owner; the callback gets the group id. */
    public abstract void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback);

    public abstract void quitGroup(String groupID, V2TIMCallback callback);

    public abstract void dismissGroup(String groupID, V2TIMCallback callback);

    public abstract void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback);

    public abstract void sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback);

    public abstract void sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback);

    public abstract void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback);

    public abstract void sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback);
}

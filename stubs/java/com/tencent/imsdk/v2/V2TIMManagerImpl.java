// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the client side of the SDK. It keeps
// who is signed in and the listeners, passes calls on to the in-memory store (IMCloud) and hands
// the messages that the store delivers to or from the signed-in user to the listeners. Every
// callback and listener call is posted to the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One process-wide client. Its calls read the signed-in user, pass the work to IMCloud and post
 * the outcome to the main looper. IMCloud calls back into onC2CMessage and onGroupMessage to reach
 * the listeners.
 */
final class V2TIMManagerImpl extends V2TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManagerImpl INSTANCE = new V2TIMManagerImpl();

    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();
    private volatile V2TIMConversationListener conversationListener;
    private boolean initialized;
    private String loginUser;

    static V2TIMManagerImpl getInstanceImpl() {
        return INSTANCE;
    }

    /**
     * Each Application start initialises a fresh client: nobody signed in, no listeners. The
     * store (IMCloud) keeps its data for the whole process.
     */
    @Override
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // sdkAppID, config and listener are ignored, and the call always returns true. The real
        // SDK reports connection events through the V2TIMSDKListener; this stub never calls it.
        initialized = true;
        loginUser = null;
        simpleMsgListeners.clear();
        advancedMsgListeners.clear();
        conversationListener = null;
        return true;
    }

    @Override
    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (this) {
            if (!initialized) {
                postError(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            // userSig is only checked for being non-empty. The real SDK has its server verify the
            // signature, so a wrong signature still signs in here.
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                postError(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            loginUser = userID;
        }
        IMCloud.login(userID);
        postSuccess(callback);
    }

    @Override
    public synchronized int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    synchronized String getLoginUser() {
        return loginUser;
    }

    @Override
    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (!simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    @Override
    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!advancedMsgListeners.contains(listener)) {
            advancedMsgListeners.add(listener);
        }
    }

    void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        advancedMsgListeners.remove(listener);
    }

    @Override
    public void sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        sendC2C(IMCloud.textMessage(text), userID, callback);
    }

    @Override
    public void sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        sendC2C(IMCloud.customMessage(customData), userID, callback);
    }

    void sendC2C(V2TIMMessage message, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        String user = getLoginUser();
        if (user == null) {
            postValueError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(userID)) {
            postValueError(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        postValue(callback, IMCloud.sendC2C(user, userID, message));
    }

    @Override
    public void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        // The priority argument is ignored in this stub, while the real SDK uses it to rank group
        // messages.
        sendGroup(IMCloud.textMessage(text), groupID, callback);
    }

    @Override
    public void sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        sendGroup(IMCloud.customMessage(customData), groupID, callback);
    }

    void sendGroup(V2TIMMessage message, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        String user = getLoginUser();
        if (user == null) {
            postValueError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int code = IMCloud.sendGroup(user, groupID, message);
        if (code == 0) {
            postValue(callback, message);
        } else {
            postValueError(callback, code, IMCloud.describe(code));
        }
    }

    void setConversationListener(V2TIMConversationListener listener) {
        conversationListener = listener;
    }

    @Override
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        // The message argument is dropped here. The real SDK sends it as the request text to
        // groups that need approval to join.
        String user = loginUserOrError(callback);
        if (user != null) {
            postResult(callback, IMCloud.joinGroup(groupID, user));
        }
    }

    @Override
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        String user = getLoginUser();
        if (user == null) {
            postValueError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // An empty groupID is an error here, but the real SDK lets its server assign an id.
        // groupType is ignored here, while the real SDK uses it to choose the kind of group.
        if (TextUtils.isEmpty(groupID)) {
            postValueError(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        int code = IMCloud.createGroup(groupID, groupName, user);
        if (code == 0) {
            postValue(callback, groupID);
        } else {
            postValueError(callback, code, IMCloud.describe(code));
        }
    }

    @Override
    public void quitGroup(String groupID, V2TIMCallback callback) {
        String user = loginUserOrError(callback);
        if (user != null) {
            postResult(callback, IMCloud.quitGroup(groupID, user));
        }
    }

    @Override
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        String user = loginUserOrError(callback);
        if (user != null) {
            postResult(callback, IMCloud.dismissGroup(groupID, user));
        }
    }

    @Override
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String user = loginUserOrError(callback);
        if (user != null) {
            IMCloud.setProfile(user, info);
            postSuccess(callback);
        }
    }

    /**
     * The signed-in user, or null after telling the callback that no one is signed in.
     */
    private String loginUserOrError(V2TIMCallback callback) {
        String user = getLoginUser();
        if (user == null) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        return user;
    }

    /**
     * Code 0 of the store as success, any other as an error with its description.
     */
    private static void postResult(V2TIMCallback callback, int code) {
        if (code == 0) {
            postSuccess(callback);
        } else {
            postError(callback, code, IMCloud.describe(code));
        }
    }

    /**
     * Called by the store after it has stored a one-to-one message. The signed-in user's
     * listeners hear of it when that user is the receiver (message listeners and conversation
     * listener) or the sender (conversation listener).
     */
    void onC2CMessage(final V2TIMMessage message, final V2TIMUserInfo senderInfo,
                      V2TIMConversation senderConversation, boolean senderConversationNew,
                      V2TIMConversation receiverConversation, boolean receiverConversationNew) {
        String user = getLoginUser();
        if (user == null) {
            return;
        }
        if (user.equals(message.userID) && !user.equals(message.sender)) {
            // The listeners registered when the message arrives are the ones told of it.
            final List<V2TIMSimpleMsgListener> listeners = new ArrayList<>(simpleMsgListeners);
            final List<V2TIMAdvancedMsgListener> advancedListeners = new ArrayList<>(advancedMsgListeners);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    for (V2TIMSimpleMsgListener listener : listeners) {
                        if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                            listener.onRecvC2CTextMessage(message.msgID, senderInfo, message.text);
                        } else if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            listener.onRecvC2CCustomMessage(message.msgID, senderInfo, message.customElem.getData());
                        }
                    }
                    for (V2TIMAdvancedMsgListener listener : advancedListeners) {
                        listener.onRecvNewMessage(message);
                    }
                }
            });
            notifyConversation(receiverConversation, receiverConversationNew);
        } else if (user.equals(message.sender)) {
            notifyConversation(senderConversation, senderConversationNew);
        }
    }

    /**
     * Called by the store after it has stored a group message in each member's conversation. A
     * signed-in member hears of it: the message listeners unless it sent it, and the
     * conversation listener.
     */
    void onGroupMessage(final V2TIMMessage message, Map<String, V2TIMConversation> snapshots, Set<String> created) {
        String user = getLoginUser();
        if (user == null || !snapshots.containsKey(user)) {
            return;
        }
        // Only advanced listeners hear of group messages in this stub. The real SDK also passes
        // group text and custom messages to V2TIMSimpleMsgListener.
        if (!user.equals(message.sender)) {
            final List<V2TIMAdvancedMsgListener> advancedListeners = new ArrayList<>(advancedMsgListeners);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    for (V2TIMAdvancedMsgListener listener : advancedListeners) {
                        listener.onRecvNewMessage(message);
                    }
                }
            });
        }
        notifyConversation(snapshots.get(user), created.contains(user));
    }

    void notifyConversation(V2TIMConversation conversation, final boolean isNew) {
        final List<V2TIMConversation> list = Collections.singletonList(conversation);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                V2TIMConversationListener listener = conversationListener;
                if (listener == null) {
                    return;
                }
                if (isNew) {
                    listener.onNewConversation(list);
                } else {
                    listener.onConversationChanged(list);
                }
            }
        });
    }

    static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postSuccess(final V2TIMCallback callback) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    static void postError(final V2TIMCallback callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    static <T> void postValue(final V2TIMValueCallback<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    static <T> void postValueError(final V2TIMValueCallback<T> callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }
}

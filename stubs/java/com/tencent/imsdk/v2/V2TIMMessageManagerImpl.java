// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): reads the signed-in user's history from
// the in-memory store (IMCloud), newest first, and marks conversations read. Callbacks run on the
// main thread.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

final class V2TIMMessageManagerImpl extends V2TIMMessageManager {
    static final V2TIMMessageManagerImpl INSTANCE = new V2TIMMessageManagerImpl();

    @Override
    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManagerImpl.getInstanceImpl().addAdvancedMsgListener(listener);
    }

    @Override
    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManagerImpl.getInstanceImpl().removeAdvancedMsgListener(listener);
    }

    @Override
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        getHistory(V2TIMConversation.V2TIM_C2C, userID, count, lastMsg, callback);
    }

    @Override
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        getHistory(V2TIMConversation.V2TIM_GROUP, groupID, count, lastMsg, callback);
    }

    /**
     * Up to count messages older than lastMsg (the newest when it is null), newest first.
     */
    private void getHistory(int type, String peer, int count, V2TIMMessage lastMsg,
                            V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = V2TIMManagerImpl.getInstanceImpl().getLoginUser();
        if (user == null) {
            V2TIMManagerImpl.postValueError(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> all = IMCloud.getMessages(user, type, peer);
        int end = all.size();
        if (lastMsg != null) {
            end = all.indexOf(lastMsg);
            if (end < 0) {
                end = 0;
            }
        }
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(all.get(i));
        }
        V2TIMManagerImpl.postValue(callback, page);
    }

    @Override
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(V2TIMConversation.V2TIM_C2C, userID, callback);
    }

    @Override
    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(V2TIMConversation.V2TIM_GROUP, groupID, callback);
    }

    private void markRead(int type, String peer, V2TIMCallback callback) {
        String user = V2TIMManagerImpl.getInstanceImpl().getLoginUser();
        if (user == null) {
            V2TIMManagerImpl.postError(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation changed = IMCloud.markRead(user, type, peer);
        if (changed != null) {
            V2TIMManagerImpl.getInstanceImpl().notifyConversation(changed, false);
        }
        V2TIMManagerImpl.postSuccess(callback);
    }
}

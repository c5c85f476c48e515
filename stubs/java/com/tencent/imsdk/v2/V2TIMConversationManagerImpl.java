// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): pages through the signed-in user's
// conversations in the in-memory store (IMCloud), newest first. Callbacks run on the main thread.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

final class V2TIMConversationManagerImpl extends V2TIMConversationManager {
    static final V2TIMConversationManagerImpl INSTANCE = new V2TIMConversationManagerImpl();

    @Override
    public void setConversationListener(V2TIMConversationListener listener) {
        V2TIMManagerImpl.getInstanceImpl().setConversationListener(listener);
    }

    /**
     * nextSeq is the position of the first conversation of the page (0 for the first page).
     */
    @Override
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String user = V2TIMManagerImpl.getInstanceImpl().getLoginUser();
        if (user == null) {
            V2TIMManagerImpl.postValueError(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = IMCloud.getConversations(user);
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
        V2TIMConversationResult result = new V2TIMConversationResult();
        result.conversationList = new ArrayList<>(all.subList(from, to));
        result.nextSeq = to;
        result.finished = to >= all.size();
        V2TIMManagerImpl.postValue(callback, result);
    }
}

// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the signed-in user's conversations, as
// held by the in-memory store (IMCloud).
package com.tencent.imsdk.v2;

public abstract class V2TIMConversationManager {

    public abstract void setConversationListener(V2TIMConversationListener listener);

    public abstract void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback);
}

// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the signed-in user's messages, as held
// by the in-memory store (IMCloud).
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMMessageManager {

    public abstract void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener);

    public abstract void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener);

    public abstract void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                                  V2TIMValueCallback<List<V2TIMMessage>> callback);

    public abstract void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                                    V2TIMValueCallback<List<V2TIMMessage>> callback);

    public abstract void markC2CMessageAsRead(String userID, V2TIMCallback callback);

    public abstract void markGroupMessageAsRead(String groupID, V2TIMCallback callback);
}

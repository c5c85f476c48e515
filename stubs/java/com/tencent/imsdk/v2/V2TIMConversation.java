// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a snapshot of one of the signed-in
// user's conversations, taken from the in-memory store (IMCloud).
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type;
    /** Peer user id (C2C). */
    String userID;
    /** Group id (group conversation). */
    String groupID;
    /** The peer's nickname or the group's name; the id when it has none. */
    String showName;
    int unreadCount;
    V2TIMMessage lastMessage;

    V2TIMConversation() {
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getShowName() {
        return showName;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}

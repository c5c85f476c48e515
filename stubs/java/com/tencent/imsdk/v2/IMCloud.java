// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the IM cloud, kept in memory for the
// whole process. It holds the users' profiles, the groups with their members, and each user's
// conversations with their messages and unread counts. The signed-in client (V2TIMManagerImpl)
// reads and writes it. The other side of a chat sends through sendC2CTextMessage /
// sendC2CCustomMessage, as a server does through the IM cloud's server-side API; each message is
// stored for both users (one more unread for the receiver) and handed to the signed-in client.
// A group message is stored in every member's conversation with the group (one more unread for
// each member but the sender).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMCloud {
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_GROUP_MEMBER = 10013;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_NOT_GROUP_OWNER = 10004;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_ID_IN_USE = 10025;

    private static final Map<String, V2TIMUserInfo> profiles = new HashMap<>();
    private static final Map<String, Group> groups = new HashMap<>();
    /** user id -> conversation id -> conversation. */
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static long seq;

    private static final class Group {
        /** The user who created the group from the app; null for a group the server created. */
        String owner;
        String groupName;
        String faceUrl;
        final Set<String> members = new LinkedHashSet<>();
    }

    private static final class Conversation {
        String conversationID;
        int type;
        String peer;
        int unreadCount;
        /** Order of the last message; newer conversations sort first. */
        long lastSeq;
        final List<V2TIMMessage> messages = new ArrayList<>();
    }

    private IMCloud() {
    }

    /**
     * Creates a group (with no members) if no group has this id.
     */
    public static synchronized void createGroup(String groupID, String groupName) {
        if (!groups.containsKey(groupID)) {
            Group group = new Group();
            group.groupName = groupName;
            groups.put(groupID, group);
        }
    }

    /**
     * Sends a one-to-one text message from fromUserID to toUserID.
     */
    public static V2TIMMessage sendC2CTextMessage(String fromUserID, String toUserID, String text) {
        return sendC2C(fromUserID, toUserID, textMessage(text));
    }

    /**
     * Sends a one-to-one custom message (an app-defined payload) from fromUserID to toUserID.
     */
    public static V2TIMMessage sendC2CCustomMessage(String fromUserID, String toUserID, byte[] customData) {
        return sendC2C(fromUserID, toUserID, customMessage(customData));
    }

    static V2TIMMessage textMessage(String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        message.text = text;
        return message;
    }

    static V2TIMMessage customMessage(byte[] customData) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        message.customElem = new V2TIMCustomElem();
        message.customElem.data = customData;
        return message;
    }

    static V2TIMMessage sendC2C(String fromUserID, String toUserID, V2TIMMessage message) {
        V2TIMUserInfo senderInfo;
        V2TIMConversation senderConversation;
        V2TIMConversation receiverConversation;
        boolean senderConversationNew;
        boolean receiverConversationNew;
        synchronized (IMCloud.class) {
            seq++;
            message.msgID = String.valueOf(seq);
            message.sender = fromUserID;
            message.userID = toUserID;
            message.timestamp = System.currentTimeMillis() / 1000;
            senderInfo = copy(profile(fromUserID));
            message.nickName = senderInfo.nickName;
            message.faceUrl = senderInfo.faceUrl;
            profile(toUserID);

            Conversation own = conversation(fromUserID, V2TIMConversation.V2TIM_C2C, toUserID);
            senderConversationNew = own.messages.isEmpty();
            own.messages.add(message);
            own.lastSeq = seq;
            senderConversation = snapshot(own);

            Conversation peer = conversation(toUserID, V2TIMConversation.V2TIM_C2C, fromUserID);
            if (peer == own) {
                receiverConversationNew = senderConversationNew;
            } else {
                receiverConversationNew = peer.messages.isEmpty();
                peer.messages.add(message);
                peer.lastSeq = seq;
                peer.unreadCount++;
            }
            receiverConversation = snapshot(peer);
        }
        V2TIMManagerImpl.getInstanceImpl().onC2CMessage(message, senderInfo, senderConversation, senderConversationNew,
                receiverConversation, receiverConversationNew);
        return message;
    }

    /**
     * Sends a message from fromUserID to the group's members (the sender must be one).
     *
     * @return 0, or the error code.
     */
    static int sendGroup(String fromUserID, String groupID, V2TIMMessage message) {
        V2TIMUserInfo senderInfo;
        Map<String, V2TIMConversation> snapshots = new HashMap<>();
        Set<String> created = new LinkedHashSet<>();
        synchronized (IMCloud.class) {
            Group group = groups.get(groupID);
            if (group == null) {
                return ERR_GROUP_NOT_FOUND;
            }
            if (!group.members.contains(fromUserID)) {
                return ERR_NOT_GROUP_MEMBER;
            }
            seq++;
            message.msgID = String.valueOf(seq);
            message.sender = fromUserID;
            message.groupID = groupID;
            message.timestamp = System.currentTimeMillis() / 1000;
            senderInfo = copy(profile(fromUserID));
            message.nickName = senderInfo.nickName;
            message.faceUrl = senderInfo.faceUrl;
            for (String member : group.members) {
                Conversation conversation = conversation(member, V2TIMConversation.V2TIM_GROUP, groupID);
                if (conversation.messages.isEmpty()) {
                    created.add(member);
                }
                conversation.messages.add(message);
                conversation.lastSeq = seq;
                if (!member.equals(fromUserID)) {
                    conversation.unreadCount++;
                }
                snapshots.put(member, snapshot(conversation));
            }
        }
        V2TIMManagerImpl.getInstanceImpl().onGroupMessage(message, snapshots, created);
        return 0;
    }

    /**
     * @return the user's messages with the peer (user or group), oldest first.
     */
    static synchronized List<V2TIMMessage> getMessages(String userID, int type, String peer) {
        Map<String, Conversation> own = conversations.get(userID);
        Conversation conversation = own == null ? null : own.get(conversationID(type, peer));
        return conversation == null ? new ArrayList<V2TIMMessage>() : new ArrayList<>(conversation.messages);
    }

    /**
     * Whether the user sent a one-to-one message at or after the given time (seconds).
     */
    public static synchronized boolean sentSince(String userID, long since) {
        Map<String, Conversation> own = conversations.get(userID);
        for (Conversation conversation : own == null ? new ArrayList<Conversation>() : own.values()) {
            for (V2TIMMessage message : conversation.messages) {
                if (conversation.type == V2TIMConversation.V2TIM_C2C && userID.equals(message.sender) && message.timestamp >= since) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the unread count of the user's conversation with the peer.
     *
     * @return the conversation when its count changed, else null.
     */
    static synchronized V2TIMConversation markRead(String userID, int type, String peer) {
        Map<String, Conversation> own = conversations.get(userID);
        Conversation conversation = own == null ? null : own.get(conversationID(type, peer));
        if (conversation == null || conversation.unreadCount == 0) {
            return null;
        }
        conversation.unreadCount = 0;
        return snapshot(conversation);
    }

    static synchronized void login(String userID) {
        profile(userID);
    }

    /**
     * Only the fields that the update sets are changed.
     */
    static synchronized void setProfile(String userID, V2TIMUserFullInfo info) {
        V2TIMUserInfo profile = profile(userID);
        if (info.nickName != null) {
            profile.nickName = info.nickName;
        }
        if (info.faceUrl != null) {
            profile.faceUrl = info.faceUrl;
        }
    }

    /**
     * @return 0, or the error code.
     */
    static synchronized int joinGroup(String groupID, String userID) {
        Group group = groups.get(groupID);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (!group.members.add(userID)) {
            return ERR_ALREADY_GROUP_MEMBER;
        }
        return 0;
    }

    /**
     * Only the fields that the update sets are changed.
     *
     * @return 0, or the error code.
     */
    static synchronized int setGroupInfo(V2TIMGroupInfo info) {
        Group group = groups.get(info.getGroupID());
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (info.getGroupName() != null) {
            group.groupName = info.getGroupName();
        }
        if (info.getFaceUrl() != null) {
            group.faceUrl = info.getFaceUrl();
        }
        return 0;
    }

    /**
     * A group created by a user, who becomes its owner and first member.
     *
     * @return 0, or the error code.
     */
    static synchronized int createGroup(String groupID, String groupName, String owner) {
        if (groups.containsKey(groupID)) {
            return ERR_GROUP_ID_IN_USE;
        }
        Group group = new Group();
        group.owner = owner;
        group.groupName = groupName;
        group.members.add(owner);
        groups.put(groupID, group);
        return 0;
    }

    /**
     * A member leaves; the owner can't (the owner dismisses the group instead).
     *
     * @return 0, or the error code.
     */
    static synchronized int quitGroup(String groupID, String userID) {
        Group group = groups.get(groupID);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (userID.equals(group.owner)) {
            return ERR_OWNER_CANNOT_QUIT;
        }
        if (!group.members.remove(userID)) {
            return ERR_NOT_GROUP_MEMBER;
        }
        return 0;
    }

    /**
     * The owner dismisses the group; a group the server created may be dismissed by a member.
     *
     * @return 0, or the error code.
     */
    static synchronized int dismissGroup(String groupID, String userID) {
        Group group = groups.get(groupID);
        if (group == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (group.owner != null ? !group.owner.equals(userID) : !group.members.contains(userID)) {
            return ERR_NOT_GROUP_OWNER;
        }
        groups.remove(groupID);
        return 0;
    }

    /**
     * A member adds users to the group.
     *
     * @return one result per user (already a member: OPERATION_RESULT_INVALID), or null when the
     * group does not exist or the inviter is not a member.
     */
    static synchronized List<V2TIMGroupMemberOperationResult> inviteUserToGroup(String groupID, String inviter, List<String> userList) {
        Group group = groups.get(groupID);
        if (group == null || !group.members.contains(inviter)) {
            return null;
        }
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        for (String user : userList) {
            int result = group.members.add(user)
                    ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                    : V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID;
            results.add(new V2TIMGroupMemberOperationResult(user, result));
        }
        return results;
    }

    /**
     * @return one result per member (not a member: OPERATION_RESULT_INVALID), or null when the
     * group does not exist.
     */
    static synchronized List<V2TIMGroupMemberOperationResult> kickGroupMember(String groupID, List<String> memberList) {
        Group group = groups.get(groupID);
        if (group == null) {
            return null;
        }
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        for (String member : memberList) {
            int result = group.members.remove(member)
                    ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                    : V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID;
            results.add(new V2TIMGroupMemberOperationResult(member, result));
        }
        return results;
    }

    /**
     * @return snapshots of the user's conversations, the one with the newest message first.
     */
    static synchronized List<V2TIMConversation> getConversations(String userID) {
        Map<String, Conversation> own = conversations.get(userID);
        List<Conversation> sorted = new ArrayList<>();
        if (own != null) {
            sorted.addAll(own.values());
        }
        Collections.sort(sorted, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.lastSeq, a.lastSeq);
            }
        });
        List<V2TIMConversation> list = new ArrayList<>();
        for (Conversation conversation : sorted) {
            list.add(snapshot(conversation));
        }
        return list;
    }

    static String describe(int code) {
        switch (code) {
            case ERR_GROUP_NOT_FOUND:
                return "group not found";
            case ERR_ALREADY_GROUP_MEMBER:
                return "already a group member";
            case ERR_NOT_GROUP_MEMBER:
                return "not a group member";
            case ERR_NOT_GROUP_OWNER:
                return "only the group owner can do this";
            case ERR_OWNER_CANNOT_QUIT:
                return "the group owner can't quit";
            case ERR_GROUP_ID_IN_USE:
                return "group id in use";
            default:
                return "error " + code;
        }
    }

    private static V2TIMUserInfo profile(String userID) {
        V2TIMUserInfo profile = profiles.get(userID);
        if (profile == null) {
            profile = new V2TIMUserInfo();
            profile.userID = userID;
            profiles.put(userID, profile);
        }
        return profile;
    }

    private static String conversationID(int type, String peer) {
        return (type == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + peer;
    }

    private static Conversation conversation(String userID, int type, String peer) {
        Map<String, Conversation> own = conversations.get(userID);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(userID, own);
        }
        String conversationID = conversationID(type, peer);
        Conversation conversation = own.get(conversationID);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.conversationID = conversationID;
            conversation.type = type;
            conversation.peer = peer;
            own.put(conversationID, conversation);
        }
        return conversation;
    }

    private static V2TIMUserInfo copy(V2TIMUserInfo profile) {
        V2TIMUserInfo info = new V2TIMUserInfo();
        info.userID = profile.userID;
        info.nickName = profile.nickName;
        info.faceUrl = profile.faceUrl;
        return info;
    }

    private static V2TIMConversation snapshot(Conversation conversation) {
        V2TIMConversation snapshot = new V2TIMConversation();
        snapshot.conversationID = conversation.conversationID;
        snapshot.type = conversation.type;
        String name;
        if (conversation.type == V2TIMConversation.V2TIM_GROUP) {
            snapshot.groupID = conversation.peer;
            Group group = groups.get(conversation.peer);
            name = group == null ? null : group.groupName;
        } else {
            snapshot.userID = conversation.peer;
            name = profile(conversation.peer).nickName;
        }
        snapshot.showName = name == null || name.isEmpty() ? conversation.peer : name;
        snapshot.unreadCount = conversation.unreadCount;
        snapshot.lastMessage = conversation.messages.isEmpty() ? null
                : conversation.messages.get(conversation.messages.size() - 1);
        return snapshot;
    }
}

// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the signed-in user's messages, as held
// by the in-memory store (IMCloud), and the picture, voice and video messages it sends.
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

    public abstract V2TIMMessage createImageMessage(String imagePath);

    /** duration in seconds. */
    public abstract V2TIMMessage createSoundMessage(String soundPath, int duration);

    /** type is the file type ("mp4"); duration in seconds. */
    public abstract V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath);

    /** Sends a created message to the user receiver, or to the group groupID when it is set. */
    public abstract void sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                                     V2TIMValueCallback<V2TIMMessage> callback);
}

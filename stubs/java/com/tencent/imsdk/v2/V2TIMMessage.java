// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one message held by the in-memory
// store (IMCloud). A text message keeps its text, a custom message its V2TIMCustomElem, a picture,
// voice or video message its elem with the file's path (the store is in this process, so the
// receiver reads the same file). A one-to-one message names its receiver (userID), a group
// message its group (groupID).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    String msgID;
    /** Sender's user id. */
    String sender;
    /** Receiver's user id (C2C). */
    String userID;
    /** Group id (group message). */
    String groupID;
    /** Sender's profile when the message was sent. */
    String nickName;
    String faceUrl;
    long timestamp;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    String text;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    V2TIMVideoElem videoElem;

    V2TIMMessage() {
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public V2TIMVideoElem getVideoElem() {
        return videoElem;
    }

    public V2TIMTextElem getTextElem() {
        if (elemType != V2TIM_ELEM_TYPE_TEXT) {
            return null;
        }
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.text = text;
        return elem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    /** Whether the signed-in user sent it. */
    public boolean isSelf() {
        String user = V2TIMManagerImpl.getInstanceImpl().getLoginUser();
        return user != null && user.equals(sender);
    }
}

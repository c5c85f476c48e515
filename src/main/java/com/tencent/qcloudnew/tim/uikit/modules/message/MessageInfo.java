package com.tencent.qcloudnew.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * One message of a chat as the chat screen shows it: a text message's text, a custom message's
 * payload (the app's JSON), or the label of a picture, voice or video message in extra.
 * timMessage is the IM message once sent or received; a picture, voice or video message has it
 * from the start (its file is in the IM message's elem).
 */
public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_AUDIO = 48;
    public static final int MSG_TYPE_VIDEO = 64;
    public static final int MSG_TYPE_CUSTOM = 128;

    private String id;
    private String fromUser;
    private String nickName;
    private String faceUrl;
    private boolean self;
    private int msgType;
    private Object extra;
    private long msgTime;
    private V2TIMMessage timMessage;

    public String getId() {
        return id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return msgTime;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    /**
     * Takes the id, sender and time of the IM message.
     */
    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
        id = timMessage.getMsgID();
        fromUser = timMessage.getSender();
        nickName = timMessage.getNickName();
        faceUrl = timMessage.getFaceUrl();
        self = timMessage.isSelf();
        msgTime = timMessage.getTimestamp();
    }

    @Override
    public String toString() {
        return "MessageInfo{id=" + id + ", fromUser=" + fromUser + ", self=" + self + ", msgType=" + msgType
                + ", extra=" + extra + "}";
    }
}

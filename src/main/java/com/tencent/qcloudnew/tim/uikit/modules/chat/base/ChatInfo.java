package com.tencent.qcloudnew.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

/**
 * Who a chat is with: the peer user id (one-to-one) or the group id, the name shown, and the
 * type (V2TIMConversation.V2TIM_C2C or V2TIM_GROUP). Passed to the chat screen as an Intent extra.
 */
public class ChatInfo implements Serializable {

    private String id;
    private String chatName;
    private int type = V2TIMConversation.V2TIM_C2C;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

package com.tencent.qcloudnew.tim.uikit.modules.chat.base;

/**
 * What an offline push carries to open its chat: the chat type (V2TIMConversation.V2TIM_C2C or
 * V2TIM_GROUP) and the sender (user or group id).
 */
public class OfflineMessageBean {
    public int chatType;
    public String sender;
}

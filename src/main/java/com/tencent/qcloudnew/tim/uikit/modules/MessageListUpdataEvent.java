package com.tencent.qcloudnew.tim.uikit.modules;

/**
 * EventBus event: the conversation list has been (re)loaded or a conversation is new or has
 * changed, so message lists should refresh.
 */
public class MessageListUpdataEvent {
}

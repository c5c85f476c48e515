package com.tencent.qcloudnew.tim.uikit.modules;

/**
 * EventBus event: the conversation list has been (re)loaded, so message lists should refresh.
 */
public class MessageListUpdataEvent {
}

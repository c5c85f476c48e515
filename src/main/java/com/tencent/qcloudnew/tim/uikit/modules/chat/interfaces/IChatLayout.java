/*
 * Declares what a chat screen offers its host. There are getters for its parts: input, message
 * list, notice bar, title bar and the current ChatInfo. There are also calls to set the chat, load
 * its messages, send or resend a message, set its header data and leave the chat.
 */
package com.tencent.qcloudnew.tim.uikit.modules.chat.interfaces;

import com.tencent.qcloudnew.tim.uikit.component.NoticeLayout;
import com.tencent.qcloudnew.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;

/**
 * A chat screen: title bar, profile card, message list and input.
 */
public interface IChatLayout {

    InputLayout getInputLayout();

    MessageLayout getMessageLayout();

    NoticeLayout getNoticeLayout();

    ChatInfo getChatInfo();

    TitleBarLayout getTitleBar();

    void exitChat();

    void initDefault();

    void loadMessages();

    void setChatInfo(ChatInfo chatInfo);

    void setParentLayout(Object parent);

    void sendMessage(MessageInfo message, boolean reSend);

    void setChatHead(String data);
}

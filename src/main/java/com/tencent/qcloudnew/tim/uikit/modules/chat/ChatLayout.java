/*
 * Binds a chat view to the IM SDK for one peer user or group, given by setChatInfo. setChatInfo
 * registers the message listener and loads up to 100 history messages. The listener then appends
 * each new message that belongs to this chat, and sendMessage appends a message once the SDK
 * returns it. Each of these paths marks the chat read after showing messages. exitChat removes the
 * listener and stops voice playback. Whether the chat is a group or one-to-one is read from the
 * chat type on every call, so the same methods serve both.
 */
package com.tencent.qcloudnew.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloudnew.tim.uikit.component.AudioPlayer;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatLayoutUI;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A chat on the IM SDK: shows the history of the chat with the peer user or group, adds what
 * arrives while it is open (and keeps the chat read), and sends the input's messages (text,
 * custom, picture, voice and video).
 */
public class ChatLayout extends ChatLayoutUI {
    private static final String TAG = ChatLayout.class.getSimpleName();
    /**
     * History page size; because the last-message argument is null, only the newest 100 messages
     * are fetched.
     */
    private static final int HISTORY_COUNT = 100;

    /**
     * Registered on the SDK's message manager, so it hears messages from every chat and filters
     * them itself.
     */
    private final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Messages for other chats are dropped without marking anything read.
            if (!isOfThisChat(msg)) {
                return;
            }
            MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(msg);
            // A message the converter cannot turn into a MessageInfo is not shown, but the chat is
            // still marked read.
            if (info != null) {
                getMessageLayout().addMessage(info);
            }
            markRead();
        }
    };

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The input sends through this chat.
     */
    @Override
    public void initDefault() {
        // Messages from the input always go out with reSend false.
        getInputLayout().setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
        // The voice recording view shows while the hold-to-talk button is held.
        getInputLayout().setChatInputHandler(new InputLayout.ChatInputHandler() {
            @Override
            public void onRecordStatusChanged(boolean recording) {
                mRecordingGroup.setVisibility(recording ? VISIBLE : GONE);
            }
        });
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        super.setChatInfo(chatInfo);
        // With no chat there is no peer to listen for, so no listener is registered and nothing is
        // loaded.
        if (chatInfo == null) {
            return;
        }
        // Must be paired with exitChat, which removes this listener.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
        loadMessages();
    }

    @Override
    public void loadMessages() {
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // The SDK gives the newest first; the list shows the oldest first.
                List<V2TIMMessage> ordered = new ArrayList<>(messages);
                // For example, SDK order c, b, a becomes a, b, c.
                Collections.reverse(ordered);
                List<MessageInfo> infos = new ArrayList<>();
                for (V2TIMMessage message : ordered) {
                    MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(message);
                    if (info != null) {
                        infos.add(info);
                    }
                }
                // Replaces whatever the list held with this page of history.
                getMessageLayout().setMessages(infos);
                // Marked read only after the messages are shown; on error nothing is marked.
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                Log.i(TAG, "loadMessages onError code=" + code + " desc=" + desc);
            }
        };
        // Group chats fetch by group id, one-to-one chats by the peer's user id.
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(getChatInfo().getId(), HISTORY_COUNT, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(getChatInfo().getId(), HISTORY_COUNT, null, callback);
        }
    }

    /**
     * Sends to the chat's peer; the message shows once the SDK has taken it.
     */
    @Override
    public void sendMessage(final MessageInfo message, boolean reSend) {
        // With no message or no chat, nothing is sent or shown and the input gets no error.
        if (message == null || getChatInfo() == null) {
            return;
        }
        V2TIMValueCallback<V2TIMMessage> callback = new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage timMessage) {
                // The returned message is stored on the info before it is added, so the shown item
                // holds what the SDK returned.
                message.setTimMessage(timMessage);
                getMessageLayout().addMessage(message);
            }

            @Override
            public void onError(int code, String desc) {
                Log.i(TAG, "sendMessage onError code=" + code + " desc=" + desc);
                // On failure the message is never added to the list.
                ToastUtil.toastShortMessage("发送失败: " + desc);
            }
        };
        String id = getChatInfo().getId();
        // String.valueOf turns a null extra into the text "null", which is then sent as it is.
        String extra = String.valueOf(message.getExtra());
        // Media goes out as its prepared IM message: the receiver is the user id for a one-to-one
        // chat and null for a group, and the group id the other way round.
        if (message.getMsgType() == MessageInfo.MSG_TYPE_IMAGE || message.getMsgType() == MessageInfo.MSG_TYPE_AUDIO
                || message.getMsgType() == MessageInfo.MSG_TYPE_VIDEO) {
            // Built with its IM message, which holds the file.
            V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), isGroup() ? null : id,
                    isGroup() ? id : null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, callback);
        } else if (message.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
            // Custom messages carry extra as UTF-8 bytes.
            byte[] data = extra.getBytes(StandardCharsets.UTF_8);
            if (isGroup()) {
                V2TIMManager.getInstance().sendGroupCustomMessage(data, id, V2TIMMessage.V2TIM_PRIORITY_NORMAL, callback);
            } else {
                V2TIMManager.getInstance().sendC2CCustomMessage(data, id, callback);
            }
        } else {
            // Any other type, text included, sends extra as plain text.
            if (isGroup()) {
                V2TIMManager.getInstance().sendGroupTextMessage(extra, id, V2TIMMessage.V2TIM_PRIORITY_NORMAL, callback);
            } else {
                V2TIMManager.getInstance().sendC2CTextMessage(extra, id, callback);
            }
        }
    }

    /**
     * Leaving the chat: it stops listening and is left read.
     */
    @Override
    public void exitChat() {
        // Removing the listener stops new messages from being added after the chat is left.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
        AudioPlayer.getInstance().stopPlay();
        // Guarded because markRead reads the chat's id and type.
        if (getChatInfo() != null) {
            markRead();
        }
    }

    private boolean isGroup() {
        // No null check here, so a chat must be set before this is called.
        return getChatInfo().getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private boolean isOfThisChat(V2TIMMessage msg) {
        ChatInfo chatInfo = getChatInfo();
        if (chatInfo == null) {
            return false;
        }
        if (isGroup()) {
            return chatInfo.getId().equals(msg.getGroupID());
        }
        // A one-to-one message matches only if it is not a group message and the peer sent it, so
        // a message the peer posts in a group does not show here.
        return msg.getGroupID() == null && chatInfo.getId().equals(msg.getSender());
    }

    private void markRead() {
        if (isGroup()) {
            // The callback is null, so a failure to mark the chat read is not reported.
            V2TIMManager.getMessageManager().markGroupMessageAsRead(getChatInfo().getId(), null);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(getChatInfo().getId(), null);
        }
    }
}

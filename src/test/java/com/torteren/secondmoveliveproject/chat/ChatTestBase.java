/*
 * Shared setup and helpers for the chat tests. The @Before signs seed user 1 in to the app and to
 * IM and clears two static flags; openChat builds a ChatActivity from a C2C ChatInfo. The static
 * helpers read the MessageLayout, tap the last bubble and query unread counts through the V2TIM
 * conversation manager. Helpers that change the IM login or open a screen idle the main looper
 * before returning, so callers can assert right after them.
 */
package com.torteren.secondmoveliveproject.chat;

import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The chat tests' part: seed user 1 signed in to the app and to IM (as its IM id 100001), as
 * MainActivity leaves it.
 */
public abstract class ChatTestBase extends AppTestBase {
    /**
     * IM ids of the signed-in user and of the usual chat partner.
     */
    static final String ME = "100001";
    static final String PEER = "100002";

    @Before
    public void signInToChat() {
        signIn(1);
        imLogin(ME);
        // Screens left open by an earlier test keep these flags; a chat opened anew starts clear.
        BaseAppLication.isFirstEnter = true;
        MainActivity.isShow = false;
    }

    static void imLogin(String userId) {
        // Logs in with a user sig built as "sig-" plus the id and no callback; the idle that
        // follows lets the login's posted work run before the caller continues.
        V2TIMManager.getInstance().login(userId, "sig-" + userId, null);
        idle();
    }

    /** The chat with the peer, as a profile or a list opens it. */
    ActivityController<ChatActivity> openChat(String id, String name) {
        // Set again before every build, as the @Before does, so a chat opened in mid-test starts
        // with the flag as a fresh one would.
        BaseAppLication.isFirstEnter = true;
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId(id);
        info.setChatName(name);
        // setup() runs the activity through create, start and resume; the idle afterwards runs
        // what those steps posted, and the controller is returned so a test can pause or resume
        // the chat.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("chatInfo", info)).setup();
        idle();
        return controller;
    }

    static MessageLayout messages(ChatActivity chat) {
        return chat.findViewById(R.id.chat_message_layout);
    }

    static MessageInfo last(MessageLayout layout) {
        List<MessageInfo> list = layout.getMessages();
        // Returns null for an empty list, so await conditions can test for null before they read a
        // type.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Taps the bubble of the last message. */
    static void tapLast(MessageLayout layout) {
        click(row(layout, layout.getMessages().size()).findViewById(R.id.msg_content_fl));
    }

    /** The signed-in IM user's unread count with peer. */
    static int unreadWith(String peer) throws InterruptedException {
        // Null means the callback has not answered yet; the reference carries the callback's count
        // to the waiting test code.
        AtomicReference<Integer> unread = new AtomicReference<>();
        // Only the first 100 conversations are scanned; an absent peer yields 0 and an error
        // yields -1.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                int count = 0;
                for (V2TIMConversation conversation : result.getConversationList()) {
                    if (peer.equals(conversation.getUserID())) {
                        count = conversation.getUnreadCount();
                    }
                }
                unread.set(count);
            }

            @Override
            public void onError(int code, String desc) {
                unread.set(-1);
            }
        });
        await(() -> unread.get() != null);
        return unread.get();
    }
}

package com.tencent.qcloudnew.tim.uikit.modules.conversation;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloudnew.tim.uikit.modules.MessageListUpdataEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Follows the signed-in user's IM conversations and keeps their total unread count, which it
 * reports to the unread watchers whenever it may have changed; a new or changed conversation is
 * also posted as a MessageListUpdataEvent. Used on the main thread (the IM SDK calls back there).
 */
public class ConversationManagerKit {

    private static final String TAG = "ConversationManagerKit";
    private static final int PAGE_SIZE = 100;

    private static ConversationManagerKit instance = new ConversationManagerKit();

    private final Map<String, Integer> mUnreadCounts = new HashMap<>();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new ArrayList<>();
    private int mUnreadTotal;

    private ConversationManagerKit() {
    }

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /**
     * Starts afresh (no conversations, no watchers) and listens to the IM conversations.
     */
    public void init() {
        mUnreadCounts.clear();
        mUnreadWatchers.clear();
        mUnreadTotal = 0;
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                onRefreshConversation(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                onRefreshConversation(conversationList);
            }
        });
    }

    /**
     * Loads every conversation of the signed-in user, page by page. On success the callback gets
     * the list of conversations and the watchers get the new unread total.
     */
    public void loadConversation(IUIKitCallBack callBack) {
        mUnreadCounts.clear();
        loadConversation(0, new ArrayList<V2TIMConversation>(), callBack);
    }

    private void loadConversation(long nextSeq, final List<V2TIMConversation> loaded, final IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                loaded.addAll(result.getConversationList());
                for (V2TIMConversation conversation : result.getConversationList()) {
                    mUnreadCounts.put(conversation.getConversationID(), conversation.getUnreadCount());
                }
                if (!result.isFinished()) {
                    loadConversation(result.getNextSeq(), loaded, callBack);
                    return;
                }
                updateUnreadTotal();
                if (callBack != null) {
                    callBack.onSuccess(loaded);
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.i(TAG, "loadConversation onError code=" + code + " desc=" + desc);
                if (callBack != null) {
                    callBack.onError(TAG, code, desc);
                }
            }
        });
    }

    /**
     * Takes new or changed conversations from the IM SDK; the conversation list reloads.
     */
    public void onRefreshConversation(List<V2TIMConversation> conversationList) {
        for (V2TIMConversation conversation : conversationList) {
            mUnreadCounts.put(conversation.getConversationID(), conversation.getUnreadCount());
        }
        updateUnreadTotal();
        EventBus.getDefault().post(new MessageListUpdataEvent());
    }

    private void updateUnreadTotal() {
        int total = 0;
        for (int count : mUnreadCounts.values()) {
            total += count;
        }
        mUnreadTotal = total;
        for (MessageUnreadWatcher watcher : new ArrayList<>(mUnreadWatchers)) {
            watcher.updateUnread(mUnreadTotal);
        }
    }

    /**
     * Adds a watcher (once) and tells it the current unread total right away.
     */
    public void addUnreadWatcher(MessageUnreadWatcher messageUnreadWatcher) {
        if (!mUnreadWatchers.contains(messageUnreadWatcher)) {
            mUnreadWatchers.add(messageUnreadWatcher);
            messageUnreadWatcher.updateUnread(mUnreadTotal);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher messageUnreadWatcher) {
        mUnreadWatchers.remove(messageUnreadWatcher);
    }

    public int getUnreadTotal() {
        return mUnreadTotal;
    }

    /**
     * Told the total unread count of all conversations.
     */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}

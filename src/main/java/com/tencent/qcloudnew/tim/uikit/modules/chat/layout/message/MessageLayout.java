/*
 * Shows chat messages in a vertical RecyclerView whose adapter puts a header row at position 0 and
 * message i at position i + 1. Every index handed between the list and the adapter is therefore
 * shifted by one. Its own list mMessages holds the data; setMessages, addMessage and the pop-up
 * menu change that list and then notify the adapter with the shifted position. While attached to a
 * window, it watches the Activity_config preferences and redraws only the header when the card
 * settings change.
 */
package com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.yunliao.R;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.holder.MessageHeaderHolder;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's message list, oldest first, under a header row with the peer's profile card (drawn
 * by MessageHeaderHolder from the "userInfo" and "isShowCard" settings, and drawn again when
 * they change). Positions given to the OnItemClickListener count the header.
 */
public class MessageLayout extends RecyclerView {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;
    /**
     * The preference file whose "userInfo" and "isShowCard" keys feed the header card.
     */
    private static final String PREFS_NAME = "Activity_config";

    /**
     * getMessages returns this list itself, not a copy, so changes made through it show only after
     * the adapter is notified.
     */
    private final List<MessageInfo> mMessages = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;
    private MessageListAdapter mAdapter;

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly; a listener made
     * on the spot could be collected and stop firing.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener mCardListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    // Other keys are ignored; only row 0, the header, is redrawn.
                    if ("userInfo".equals(key) || "isShowCard".equals(key)) {
                        mAdapter.notifyItemChanged(0);
                    }
                }
            };

    public MessageLayout(Context context) {
        super(context);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Not reversed, so the oldest message sits at the top and new ones go at the bottom.
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new MessageListAdapter();
        setAdapter(mAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so preference changes never redraw a list that is off
        // screen.
        getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(mCardListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before the view leaves, so no header redraw runs after detach.
        getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(mCardListener);
        super.onDetachedFromWindow();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return mOnCustomMessageDrawListener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
        // Every row is redrawn so the rows already shown use the new listener.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The messages shown, oldest first.
     */
    public List<MessageInfo> getMessages() {
        return mMessages;
    }

    public void setMessages(List<MessageInfo> messages) {
        // Items are copied in, so passing the list from getMessages empties it, since it is
        // cleared before the copy.
        mMessages.clear();
        mMessages.addAll(messages);
        mAdapter.notifyDataSetChanged();
        scrollToEnd();
    }

    public void addMessage(MessageInfo message) {
        mMessages.add(message);
        // After the add, the size equals the new row's position, because of the header: with 3
        // messages the new one is index 3 and position 4.
        mAdapter.notifyItemInserted(mMessages.size());
        scrollToEnd();
    }

    public void scrollToEnd() {
        // The last row is the newest message, or the header at position 0 when there are no
        // messages.
        scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * The menu of the message at index (in the messages, not counting the header): copy its
     * text, or take it off the list.
     */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        // Copy is offered only for text messages; delete is offered for every message.
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(0, 1, 0, R.string.chat_menu_copy);
        }
        menu.getMenu().add(0, 2, 1, R.string.chat_menu_delete);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied text comes from the message's extra.
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
                } else if (index >= 0 && index < mMessages.size() && mMessages.get(index) == messageInfo) {
                    mMessages.remove(index);
                    // One is added for the header row.
                    mAdapter.notifyItemRemoved(index + 1);
                }
                return true;
            }
        });
        menu.show();
    }

    private class MessageListAdapter extends RecyclerView.Adapter<MessageBaseHolder> {

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_CONTENT;
        }

        @NonNull
        @Override
        public MessageBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                return new MessageHeaderHolder(inflater.inflate(R.layout.message_adapter_content_header, parent, false));
            }
            return new MessageContentHolder(inflater.inflate(R.layout.message_adapter_item_content, parent, false),
                    MessageLayout.this);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageBaseHolder holder, int position) {
            // The header is bound with a null message; row p is bound with message p − 1.
            holder.layoutViews(position == 0 ? null : mMessages.get(position - 1), position);
        }

        @Override
        public int getItemCount() {
            // One more than the messages, for the header, so the count is never 0.
            return mMessages.size() + 1;
        }
    }

    /**
     * Taps on a message row.
     */
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onGiftIconClick(View view, int position, MessageInfo messageInfo);

        void onDynamicClick(View view, int position, MessageInfo messageInfo);
    }
}

/*
 * Shows the user's IM conversations and opens a chat on tap. initView registers for
 * MessageListUpdataEvent and sets an adapter over conversationList. loadConversation asks
 * ConversationManagerKit for the list and refills conversationList in place. Three paths call it:
 * onResume, the tab becoming unhidden, and the update event; each first checks that
 * recy_conversation is still bound.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRVAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloudnew.tim.uikit.modules.MessageListUpdataEvent;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloudnew.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息页面：会话列表，点击进入聊天
 */
public class MessageThreeFragment extends BaseFragment {

    @BindView(R.id.recy_conversation)
    RecyclerView recy_conversation;

    /**
     * The conversations as the last load gave them, newest first; the adapter reads this list.
     */
    private List<V2TIMConversation> conversationList = new ArrayList<>();
    private BaseRVAdapter baseRVAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_three;
    }

    @Override
    protected void initView() {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded because initView runs again when the view is created again, and EventBus
            // throws if the same subscriber registers twice.
            EventBus.getDefault().register(this);
        }
        recy_conversation.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        baseRVAdapter = new BaseRVAdapter(getActivity(), conversationList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_message_conversation;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // Read at bind time, so the row and its click listener both use the conversation
                // now at this position.
                V2TIMConversation conversation = conversationList.get(position);
                TextView tv_conversationName = holder.getTextView(R.id.tv_conversationName);
                TextView tv_conversationMsg = holder.getTextView(R.id.tv_conversationMsg);
                TextView tv_conversationUnread = holder.getTextView(R.id.tv_conversationUnread);

                tv_conversationName.setText(conversation.getShowName());
                tv_conversationMsg.setText(getLastMessageText(conversation.getLastMessage()));
                // 0 unread hides the count; above 99 shows "99+", as the tab badge does.
                int unread = conversation.getUnreadCount();
                if (unread > 0) {
                    tv_conversationUnread.setVisibility(View.VISIBLE);
                    // Example: 7 unread shows "7", 99 shows "99", and 100 shows "99+".
                    tv_conversationUnread.setText(unread > 99 ? "99+" : unread + "");
                } else {
                    tv_conversationUnread.setVisibility(View.GONE);
                }
                holder.getView(R.id.ll_conversationItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开聊天界面
                        ChatInfo info = new ChatInfo();
                        info.setType(conversation.getType());
                        // Group conversations open by group id and all others by user id, matching
                        // the type set just above.
                        if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
                            info.setId(conversation.getGroupID());
                        } else {
                            info.setId(conversation.getUserID());
                        }
                        info.setChatName(conversation.getShowName());
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("chatInfo", info);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
        };
        recy_conversation.setAdapter(baseRVAdapter);
        // The first load comes from onResume, which follows.
    }

    /**
     * Text messages show their text; pictures, voice and videos their label ("[图片]"); other kinds
     * "[消息]"; no message shows nothing.
     */
    private String getLastMessageText(V2TIMMessage message) {
        if (message == null) {
            return "";
        }
        MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(message);
        // Gift messages, which the gift panels send as custom JSON messages, end here and show
        // "[消息]" instead of their JSON. A message the converter cannot turn into a MessageInfo
        // shows the same.
        if (info == null || info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
            return "[消息]";
        }
        return String.valueOf(info.getExtra());
    }

    //获取会话列表
    private void loadConversation() {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The views are gone when the answer comes after the view was destroyed.
                if (recy_conversation == null) {
                    return;
                }
                // Refilled in place rather than replaced: the adapter was given this same list
                // object, and onBind reads the field.
                conversationList.clear();
                // The callback data is taken as the conversation list. notifyDataSetChanged then
                // rebinds every row, including the unread counts.
                conversationList.addAll((List<V2TIMConversation>) data);
                baseRVAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On error the list stays as it was last loaded.
                Log.i("TxIm", "=====获取会话列表=onError==" + errCode + "===" + errMsg);
            }
        });
    }

    /**
     * MainActivity posts this once the IM login has loaded the conversations, and
     * ConversationManagerKit each time a conversation is new or changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageListUpdata(MessageListUpdataEvent event) {
        if (recy_conversation != null) {
            // Before view binding or after unbind, the event is ignored; the next onResume with a
            // bound view loads the list anyway.
            loadConversation();
        }
    }

    /**
     * The tab is shown again (MainActivity hides and shows the tabs): the list is reloaded so
     * new messages and read counts show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding does nothing; only becoming visible again reloads.
        if (!hidden && recy_conversation != null) {
            loadConversation();
        }
    }

    /**
     * Back from a chat, the unread counts have changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Together with the event and onHiddenChanged, this can load the list several times in a
        // row. Each load clears and refills it, so rows are not doubled.
        if (recy_conversation != null) {
            loadConversation();
        }
    }
}

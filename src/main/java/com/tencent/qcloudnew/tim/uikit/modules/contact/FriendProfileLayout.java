package com.tencent.qcloudnew.tim.uikit.modules.contact;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.yunliao.R;
import com.tencent.qcloudnew.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloudnew.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;

/**
 * A chat partner's page: name and id, and the actions (message, profile, follow, report, block,
 * clear chat, delete) that it hands to its OnButtonClickListener. The follow button (tvFocus) is
 * given by the layout that holds this view.
 */
public class FriendProfileLayout extends LinearLayout {

    private TitleBarLayout mTitleBar;
    private TextView mNameView;
    private TextView mIdView;
    private ContactItemBean mContact;
    private OnButtonClickListener mListener;

    public FriendProfileLayout(Context context) {
        super(context);
        init();
    }

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FriendProfileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.contact_friend_profile_layout, this);
        mTitleBar = findViewById(R.id.friend_titlebar);
        mNameView = findViewById(R.id.tv_friend_name);
        mIdView = findViewById(R.id.tv_friend_id);
        mTitleBar.setTitle(getContext().getString(R.string.friend_profile_title), ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        findViewById(R.id.btn_friend_chat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mContact != null) {
                    mListener.onStartConversationClick(mContact);
                }
            }
        });
        findViewById(R.id.btn_friend_info).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mContact != null) {
                    mListener.onClickInfo(mContact.getId());
                }
            }
        });
        findViewById(R.id.btn_friend_report).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickReport();
                }
            }
        });
        findViewById(R.id.btn_friend_black).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickBlack();
                }
            }
        });
        findViewById(R.id.btn_friend_clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mContact != null) {
                    mListener.onClearChatRecord(mContact.getId());
                }
            }
        });
        findViewById(R.id.btn_friend_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mContact != null) {
                    mListener.onDeleteFriendClick(mContact.getId());
                }
            }
        });
    }

    /**
     * The follow button comes from the layout that holds this view.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View focus = findViewById(R.id.tvFocus);
        if (focus != null) {
            focus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClickFocusOrCancel();
                    }
                }
            });
        }
    }

    /**
     * data is the chat's ChatInfo: its id and name.
     */
    public void initData(Object data) {
        if (!(data instanceof ChatInfo)) {
            return;
        }
        ChatInfo chatInfo = (ChatInfo) data;
        mContact = new ContactItemBean(chatInfo.getId());
        mContact.setNickname(chatInfo.getChatName());
        mNameView.setText(chatInfo.getChatName() == null ? chatInfo.getId() : chatInfo.getChatName());
        mIdView.setText("ID: " + chatInfo.getId());
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public interface OnButtonClickListener {
        void onStartConversationClick(ContactItemBean contact);

        void onDeleteFriendClick(String id);

        void onClickInfo(String id);

        void onClickReport();

        void onClickBlack();

        void onClickFocusOrCancel();

        void onClearChatRecord(String id);
    }
}

package com.tencent.qcloudnew.tim.uikit.modules.chat.base;

import androidx.fragment.app.Fragment;

import com.tencent.qcloudnew.tim.uikit.modules.chat.ChatLayout;

/**
 * A custom "more" panel for the chat input (InputLayoutUI.replaceMoreInput); it sends through
 * the chat layout it is shown in.
 */
public class BaseInputFragment extends Fragment {

    private ChatLayout mChatLayout;

    public ChatLayout getChatLayout() {
        return mChatLayout;
    }

    public BaseInputFragment setChatLayout(ChatLayout chatLayout) {
        mChatLayout = chatLayout;
        return this;
    }
}

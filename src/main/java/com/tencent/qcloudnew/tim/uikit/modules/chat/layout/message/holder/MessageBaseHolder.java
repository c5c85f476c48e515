package com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;

/**
 * A row of the message list; rootView is the row's view.
 */
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {

    protected View rootView;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public abstract void layoutViews(MessageInfo msg, int position);
}

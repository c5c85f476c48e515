package com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;

/**
 * Draws custom messages the app defines into their row.
 */
public interface IOnCustomMessageDrawListener {

    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}

package com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * The bubble of a custom message row, which an IOnCustomMessageDrawListener fills.
 */
public interface ICustomMessageViewGroup {

    /**
     * Puts view in the bubble in place of what it showed.
     */
    void addMessageContentView(View view);
}

package com.torteren.secondmoveliveproject.activity.message;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * System messages.
 * Other screens only open it; it shows its title.
 */
public class SystemMessageActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "系统消息";
    }
}

package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Send feedback.
 * Other screens only open it; it shows its title.
 */
public class IdeaFeedBackActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "意见反馈";
    }
}

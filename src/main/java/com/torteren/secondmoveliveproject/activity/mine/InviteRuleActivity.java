package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Rules of an activity; the invite screen passes tag "invite".
 * Other screens only open it; it shows its title.
 */
public class InviteRuleActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        String tag = getIntent().getStringExtra("tag");
        return "invite".equals(tag) ? "邀请规则" : "活动规则";
    }
}

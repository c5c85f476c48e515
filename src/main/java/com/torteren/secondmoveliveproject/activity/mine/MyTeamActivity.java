package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * The user's team.
 * Other screens only open it; it shows its title.
 */
public class MyTeamActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "我的团队";
    }
}

package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * The user's guards.
 * Other screens only open it; it shows its title.
 */
public class MineGuardActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "我的守护";
    }
}

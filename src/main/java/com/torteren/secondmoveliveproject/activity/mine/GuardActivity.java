package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * A user's guard; the profile passes userId, txCode, pic and nick of the guarded user.
 * Other screens only open it; it shows its title with the guarded user's nick.
 */
public class GuardActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return getIntent().getStringExtra("nick") + "的守护";
    }
}

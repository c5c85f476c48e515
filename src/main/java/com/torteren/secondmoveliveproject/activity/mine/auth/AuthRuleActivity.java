package com.torteren.secondmoveliveproject.activity.mine.auth;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * The certification rules.
 * Other screens only open it; it shows its title.
 */
public class AuthRuleActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "认证规则";
    }
}

package com.torteren.secondmoveliveproject.activity.login;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Registration.
 * Other screens only open it; it shows its title.
 */
public class RegisterActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "注册";
    }
}

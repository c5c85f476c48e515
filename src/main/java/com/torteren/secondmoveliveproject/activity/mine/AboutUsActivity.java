package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * About us.
 * Other screens only open it; it shows its title.
 */
public class AboutUsActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "关于我们";
    }
}

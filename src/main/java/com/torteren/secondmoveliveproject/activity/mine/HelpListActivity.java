package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Help topics.
 * Other screens only open it; it shows its title.
 */
public class HelpListActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "帮助中心";
    }
}

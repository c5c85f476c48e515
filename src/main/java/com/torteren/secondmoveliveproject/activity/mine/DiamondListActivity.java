package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Diamond details.
 * Other screens only open it; it shows its title.
 */
public class DiamondListActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "钻石明细";
    }
}

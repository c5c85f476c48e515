package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Charm details.
 * Other screens only open it; it shows its title.
 */
public class CharmDetailListActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "魅力值明细";
    }
}

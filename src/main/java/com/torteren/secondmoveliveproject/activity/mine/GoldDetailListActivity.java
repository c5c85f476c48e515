package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Gold-coin details.
 * Other screens only open it; it shows its title.
 */
public class GoldDetailListActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "金币明细";
    }
}

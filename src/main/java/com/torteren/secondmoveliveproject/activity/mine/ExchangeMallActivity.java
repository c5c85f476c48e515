package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Exchange mall.
 * Other screens only open it; it shows its title.
 */
public class ExchangeMallActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "兑换商城";
    }
}

package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Top up the balance.
 * Other screens only open it; it shows its title.
 */
public class RechargeActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "充值";
    }
}

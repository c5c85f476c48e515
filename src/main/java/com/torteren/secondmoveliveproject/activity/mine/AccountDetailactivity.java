package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * My bill.
 * Other screens only open it; it shows its title.
 */
public class AccountDetailactivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "账单";
    }
}

package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * VIP membership.
 * Other screens only open it; it shows its title.
 */
public class VipActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "VIP会员";
    }
}

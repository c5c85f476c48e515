package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * The agreements.
 * Other screens only open it; it shows its title.
 */
public class AgreementSetActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "协议";
    }
}

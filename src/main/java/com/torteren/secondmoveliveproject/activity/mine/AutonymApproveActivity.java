package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Real-name verification.
 * Other screens only open it; it shows its title.
 */
public class AutonymApproveActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "实名认证";
    }
}

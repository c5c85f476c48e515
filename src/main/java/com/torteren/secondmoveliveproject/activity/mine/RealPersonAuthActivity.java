package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Real-person verification.
 * Other screens only open it; it shows its title.
 */
public class RealPersonAuthActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "真人认证";
    }
}

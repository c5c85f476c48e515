package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * An agreement page; the caller passes its title ("用户协议").
 * Other screens only open it; it shows its title.
 */
public class AgreementYSActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return getIntent().getStringExtra("title");
    }
}

package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Contact us.
 * Other screens only open it; it shows its title.
 */
public class ContactUsActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "联系我们";
    }
}

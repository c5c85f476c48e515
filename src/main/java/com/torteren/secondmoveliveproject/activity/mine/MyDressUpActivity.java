package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * The user's own head frames and mounts; the dress-up mall's right button opens it.
 * Other screens only open it; it shows its title.
 */
public class MyDressUpActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "我的装扮";
    }
}

package com.torteren.secondmoveliveproject.activity.mine.youthmode;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Youth mode.
 * Other screens only open it; it shows its title.
 */
public class YouthModeActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "青少年模式";
    }
}

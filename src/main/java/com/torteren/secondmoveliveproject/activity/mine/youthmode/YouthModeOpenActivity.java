package com.torteren.secondmoveliveproject.activity.mine.youthmode;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Turning youth mode on.
 * Other screens only open it; it shows its title.
 */
public class YouthModeOpenActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "开启青少年模式";
    }
}

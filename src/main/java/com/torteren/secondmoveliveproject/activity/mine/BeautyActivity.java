package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Beauty filter settings.
 * Other screens only open it; it shows its title.
 */
public class BeautyActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "美颜设置";
    }
}

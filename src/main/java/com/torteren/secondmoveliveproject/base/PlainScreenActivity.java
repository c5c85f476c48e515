package com.torteren.secondmoveliveproject.base;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * Base for the screens that other screens only open: activity_plain_screen showing the screen's
 * title, which a screen may take from its Intent.
 */
public abstract class PlainScreenActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        tv_plain_title.setText(getPlainTitle());
    }

    @Override
    protected void initData() {

    }

    protected abstract String getPlainTitle();
}

package com.torteren.secondmoveliveproject.activity.mine;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * A user's guard; the profile passes userId, txCode, pic and nick of the guarded user.
 * Other screens only open it; it shows its title with the guarded user's nick.
 */
public class GuardActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        tv_plain_title.setText(getIntent().getStringExtra("nick") + "的守护");
    }

    @Override
    protected void initData() {

    }
}

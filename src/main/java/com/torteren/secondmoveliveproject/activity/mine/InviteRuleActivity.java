package com.torteren.secondmoveliveproject.activity.mine;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Rules of an activity; the invite screen passes tag "invite".
 * Other screens only open it; it shows its title.
 */
public class InviteRuleActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        String tag = getIntent().getStringExtra("tag");
        tv_plain_title.setText("invite".equals(tag) ? "邀请规则" : "活动规则");
    }

    @Override
    protected void initData() {

    }
}

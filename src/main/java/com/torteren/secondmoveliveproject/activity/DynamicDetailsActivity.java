package com.torteren.secondmoveliveproject.activity;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * A post's details; callers pass the post id as "dongtaiId".
 * Other screens only open it; it shows its title.
 */
public class DynamicDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        // Every caller passes the post id as a String.
        String dongtaiId = getIntent().getStringExtra("dongtaiId");
        tv_plain_title.setText(dongtaiId == null ? "动态详情" : "动态详情 " + dongtaiId);
    }

    @Override
    protected void initData() {

    }
}

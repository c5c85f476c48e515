package com.torteren.secondmoveliveproject.activity;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Rankings; the family screen passes tag "family".
 * Other screens only open it; it shows its title.
 */
public class RankActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        String tag = getIntent().getStringExtra("tag");
        tv_plain_title.setText("family".equals(tag) ? "家族排行榜" : "排行榜");
    }

    @Override
    protected void initData() {

    }
}

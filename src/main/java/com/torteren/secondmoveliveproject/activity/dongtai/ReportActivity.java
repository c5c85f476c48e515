package com.torteren.secondmoveliveproject.activity.dongtai;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Report a user or a family: callers pass "leixing" (user / jiazu) and "JubaoID".
 * Other screens only open it; it shows its title.
 */
public class ReportActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        String leixing = getIntent().getStringExtra("leixing");
        tv_plain_title.setText("jiazu".equals(leixing) ? "举报家族" : "举报");
    }

    @Override
    protected void initData() {

    }
}

package com.torteren.secondmoveliveproject.activity.mine;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * My bill.
 * Other screens only open it; it shows its title.
 */
public class AccountDetailactivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        tv_plain_title.setText("账单");
    }

    @Override
    protected void initData() {

    }
}

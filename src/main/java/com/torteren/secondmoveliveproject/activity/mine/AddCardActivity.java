package com.torteren.secondmoveliveproject.activity.mine;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Bind a payout account (Alipay or bank card).
 * Other screens only open it; it shows its title.
 */
public class AddCardActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        tv_plain_title.setText("绑定账户");
    }

    @Override
    protected void initData() {

    }
}

package com.torteren.secondmoveliveproject.activity.mine;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Exchange my earnings; the wallet passes the exchangeable amount as "DuiHuan".
 * Other screens only open it; it shows its title.
 */
public class MoneyConversionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        String duiHuan = getIntent().getStringExtra("DuiHuan");
        tv_plain_title.setText("兑换" + (duiHuan == null ? "" : "（可兑换" + duiHuan + "）"));
    }

    @Override
    protected void initData() {

    }
}

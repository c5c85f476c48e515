package com.torteren.secondmoveliveproject.activity.login;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Verification code screen; callers pass phone, ticket, randstr and type (codeLogin, bind, find).
 * Other screens only open it; it shows its title.
 */
public class GetCodeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        tv_plain_title.setText("获取验证码");
    }

    @Override
    protected void initData() {

    }
}

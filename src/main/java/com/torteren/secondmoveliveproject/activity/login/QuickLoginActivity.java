package com.torteren.secondmoveliveproject.activity.login;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Sign-in screen, opened when nobody is signed in or the token is no longer valid: on to the code
 * login (PhoneCodeLoginActivity) or to the password login (LoginActivity).
 */
public class QuickLoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_code_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QuickLoginActivity.this, PhoneCodeLoginActivity.class));
            }
        });
        findViewById(R.id.tv_account_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QuickLoginActivity.this, LoginActivity.class));
            }
        });
    }

    @Override
    protected void initData() {

    }
}

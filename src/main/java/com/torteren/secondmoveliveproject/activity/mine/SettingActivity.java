package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.login.AmendPassWordActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.SignOutBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: privacy, help and feedback, password change, and signing out.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        initTitle("设置", "", true);
        open(R.id.tv_private, PrivateSettingActivity.class);
        open(R.id.tv_help, FeedBackHelpActivity.class);
        open(R.id.tv_amend, AmendPassWordActivity.class);
        findViewById(R.id.tv_sign_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main screen closes on this event; logout then forgets the user and opens
                // the sign-in screen, as a token the server no longer knows does.
                EventBus.getDefault().post(new SignOutBean(SignOutBean.TAG));
                logout(SettingActivity.this);
            }
        });
    }

    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(screen);
            }
        });
    }

    @Override
    protected void initData() {

    }
}

package com.torteren.secondmoveliveproject.activity.dongtai;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Friend settings for another user; the profile passes userid and notDongtaiState.
 * Other screens only open it; it shows its title.
 */
public class FriendsSetingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        tv_plain_title.setText("好友设置");
    }

    @Override
    protected void initData() {

    }
}

package com.torteren.secondmoveliveproject.activity;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;

/**
 * Voice chat room, as a listener.
 * Other screens only open it; it shows its title.
 */
public class VoiceRoomNewAudienceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        tv_plain_title.setText("语聊房");
    }

    @Override
    protected void initData() {
        BaseAppLication.addDestoryActivity(this, "VoiceAudienceRoom");
    }
}

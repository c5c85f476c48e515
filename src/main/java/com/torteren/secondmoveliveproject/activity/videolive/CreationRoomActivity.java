package com.torteren.secondmoveliveproject.activity.videolive;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Create a live room.
 * Other screens only open it; it shows its title.
 */
public class CreationRoomActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        tv_plain_title.setText("创建房间");
    }

    @Override
    protected void initData() {

    }
}

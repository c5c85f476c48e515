package com.torteren.secondmoveliveproject.activity.mine;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * The user's own head frames and mounts; the dress-up mall's right button opens it.
 * Other screens only open it; it shows its title.
 */
public class MyDressUpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        tv_plain_title.setText("我的装扮");
    }

    @Override
    protected void initData() {

    }
}

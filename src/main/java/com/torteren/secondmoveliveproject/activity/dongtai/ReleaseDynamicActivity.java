package com.torteren.secondmoveliveproject.activity.dongtai;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Posting a new post; the task centre's "send a post" task opens it.
 * Other screens only open it; it shows its title.
 */
public class ReleaseDynamicActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        tv_plain_title.setText("发布动态");
    }

    @Override
    protected void initData() {

    }
}

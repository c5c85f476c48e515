package com.torteren.secondmoveliveproject.activity;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Online matching; the home screen passes type "1" for voice and "2" for video.
 * Other screens only open it; it shows its title.
 */
public class VideoOnlineMatchingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        String type = getIntent().getStringExtra("type");
        tv_plain_title.setText("1".equals(type) ? "语音匹配" : "视频匹配");
    }

    @Override
    protected void initData() {

    }
}

package com.torteren.secondmoveliveproject.TXKit.chat;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * A voice or video call with a chat's peer; the chat input opens it with "type" (audio or video),
 * "userId" and "name". It shows what it calls.
 */
public class CallActivity extends BaseActivity {
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_VIDEO = "video";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        String name = getIntent().getStringExtra("name");
        String type = TYPE_VIDEO.equals(getIntent().getStringExtra("type")) ? "视频通话" : "语音通话";
        tv_plain_title.setText(type + " " + (name == null ? getIntent().getStringExtra("userId") : name));
    }

    @Override
    protected void initData() {

    }
}

package com.torteren.secondmoveliveproject.TXKit.chat;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * A voice or video call with a chat's peer; the chat input opens it with "type" (audio or video),
 * "userId" and "name". It shows what it calls.
 */
public class CallActivity extends PlainScreenActivity {
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_VIDEO = "video";

    @Override
    protected String getPlainTitle() {
        String name = getIntent().getStringExtra("name");
        String type = TYPE_VIDEO.equals(getIntent().getStringExtra("type")) ? "视频通话" : "语音通话";
        return type + " " + (name == null ? getIntent().getStringExtra("userId") : name);
    }
}

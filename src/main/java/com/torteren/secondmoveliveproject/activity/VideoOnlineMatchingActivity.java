package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Online matching; the home screen passes type "1" for voice and "2" for video.
 * Other screens only open it; it shows its title.
 */
public class VideoOnlineMatchingActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        String type = getIntent().getStringExtra("type");
        return "1".equals(type) ? "语音匹配" : "视频匹配";
    }
}

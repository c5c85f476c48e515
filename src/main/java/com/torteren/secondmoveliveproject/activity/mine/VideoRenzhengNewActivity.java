package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Video verification.
 * Other screens only open it; it shows its title.
 */
public class VideoRenzhengNewActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "视频认证";
    }
}

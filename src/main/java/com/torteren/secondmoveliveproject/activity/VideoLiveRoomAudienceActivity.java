package com.torteren.secondmoveliveproject.activity;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;

/**
 * Video live room, as a viewer.
 * Other screens only open it; it shows its title.
 */
public class VideoLiveRoomAudienceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        // RoomLiveTypeFragment passes the room id; the minimised-room float passes none.
        String userRoomId = getIntent().getStringExtra("userRoomId");
        tv_plain_title.setText(userRoomId == null ? "直播间" : "直播间 " + userRoomId);
    }

    @Override
    protected void initData() {
        BaseAppLication.addDestoryActivity(this, "VideoAudienceRoom");
    }
}

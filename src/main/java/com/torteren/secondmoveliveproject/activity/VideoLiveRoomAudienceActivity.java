package com.torteren.secondmoveliveproject.activity;

/**
 * Video live room, as a viewer.
 */
public class VideoLiveRoomAudienceActivity extends BaseRoomActivity {

    public VideoLiveRoomAudienceActivity() {
        super(2, false, "VideoAudienceRoom");
    }
}

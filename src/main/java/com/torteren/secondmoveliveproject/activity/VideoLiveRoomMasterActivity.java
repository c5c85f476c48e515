package com.torteren.secondmoveliveproject.activity;

/**
 * Video live room, as its host.
 */
public class VideoLiveRoomMasterActivity extends BaseRoomActivity {

    public VideoLiveRoomMasterActivity() {
        super(2, true, "VideoMasterRoom");
    }
}

package com.torteren.secondmoveliveproject.activity.videolive;

import com.torteren.secondmoveliveproject.base.PlainScreenActivity;

/**
 * Create a live room.
 * Other screens only open it; it shows its title.
 */
public class CreationRoomActivity extends PlainScreenActivity {

    @Override
    protected String getPlainTitle() {
        return "创建房间";
    }
}

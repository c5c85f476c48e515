package com.torteren.secondmoveliveproject.activity;

/**
 * Voice chat room, as its host.
 */
public class VoiceRoomMasterActivity extends BaseRoomActivity {

    public VoiceRoomMasterActivity() {
        super(1, true, "VoiceMasterRoom");
    }
}

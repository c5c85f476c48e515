package com.torteren.secondmoveliveproject.activity;

/**
 * Voice chat room, as a listener.
 */
public class VoiceRoomNewAudienceActivity extends BaseRoomActivity {

    public VoiceRoomNewAudienceActivity() {
        super(1, false, "VoiceAudienceRoom");
    }
}

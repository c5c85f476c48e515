package com.tencent.qcloudnew.tim.uikit.modules.message;

/**
 * Posted on the default EventBus by the chat input's gift button: open the gift panel for the
 * chat's peer (IM id).
 */
public class Message1V1SendGiftsEven {

    private String userid;

    public Message1V1SendGiftsEven(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }
}

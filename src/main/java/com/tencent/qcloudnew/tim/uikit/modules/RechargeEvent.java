package com.tencent.qcloudnew.tim.uikit.modules;

/**
 * Posted on the default EventBus when a paid action needs a recharge; the chat screen answers it.
 */
public class RechargeEvent {

    private String type;

    public RechargeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

package com.torteren.secondmoveliveproject.bean;

/**
 * EventBus event for signing out. An event whose message is TAG closes the main screen.
 */
public class SignOutBean {
    public static final String TAG = "SignOut";

    private String eventMsg;

    public SignOutBean(String eventMsg) {
        this.eventMsg = eventMsg;
    }

    public String getEventMsg() {
        return eventMsg;
    }
}

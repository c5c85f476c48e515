package com.torteren.secondmoveliveproject.bean;

/**
 * EventBus event posted after a gift has been sent: refreshGuard "refresh" asks the profile and
 * the chat to reload what the gift changed (guard, intimacy); giftUrl and gifteffects are the
 * gift's animation file and effect.
 */
public class SendGiftEvent {
    private String refreshGuard;
    private String giftUrl;
    private String gifteffects;

    public SendGiftEvent(String refreshGuard, String giftUrl, String gifteffects) {
        this.refreshGuard = refreshGuard;
        this.giftUrl = giftUrl;
        this.gifteffects = gifteffects;
    }

    public String getRefreshGuard() {
        return refreshGuard;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getGifteffects() {
        return gifteffects;
    }
}

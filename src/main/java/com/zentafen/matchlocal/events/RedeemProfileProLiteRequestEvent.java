/*
 * Request event for a redemption with a duration and an optional code; both fields are
 * package-private.
 */
package com.zentafen.matchlocal.events;

public class RedeemProfileProLiteRequestEvent extends RequestEvent<RedeemProfileProLiteResponseEvent> {

    int duration = 0;
    /**
     * Stays null when the duration-only constructor is used.
     */
    String code;

    public RedeemProfileProLiteRequestEvent(int duration) {
        this.duration = duration;
    }

    public RedeemProfileProLiteRequestEvent(int duration, String code) {
      this.duration = duration;
      this.code = code;
    }

    public int getDuration() {
        return duration;
    }

    public String getCode() { return code; }

}

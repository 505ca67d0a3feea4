package com.zentafen.matchlocal.events;

/**
 * Response for RedeemProfileProLiteRequestEvent; it hands back its request under that type.
 */
public class RedeemProfileProLiteResponseEvent extends ResponseEvent {

    @Override
    public RedeemProfileProLiteRequestEvent getRequestEvent() {
        return (RedeemProfileProLiteRequestEvent) super.getRequestEvent();
    }
}

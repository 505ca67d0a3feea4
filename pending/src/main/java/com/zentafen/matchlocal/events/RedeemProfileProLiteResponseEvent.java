package com.zentafen.matchlocal.events;

/**
 * Response for RedeemProfileProLiteRequestEvent; adds no members to ResponseEvent.
 */
public class RedeemProfileProLiteResponseEvent extends ResponseEvent {
}

/*
 * Response event for InterstitialRequestEvent, adding nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class InterstitialResponseEvent extends ResponseEvent{
}

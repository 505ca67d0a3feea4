/*
 * Response event that declares nothing beyond ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class DailyMatchesPassResponseEvent extends ResponseEvent {
}

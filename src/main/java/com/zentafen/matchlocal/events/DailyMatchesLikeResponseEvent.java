/*
 * Response event that adds nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class DailyMatchesLikeResponseEvent extends ResponseEvent {
}

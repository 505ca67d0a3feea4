/*
 * Response event that declares nothing of its own.
 */
package com.zentafen.matchlocal.events;

public class DeleteInterestSentResponseEvent extends ResponseEvent {
}

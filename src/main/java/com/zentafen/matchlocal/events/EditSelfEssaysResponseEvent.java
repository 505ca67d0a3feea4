/*
 * Response event that declares nothing beyond ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class EditSelfEssaysResponseEvent extends ResponseEvent {
}

/*
 * Response type bound to RetrievePasswordRequestEvent; it adds nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class RetrievePasswordResponseEvent extends ResponseEvent {
}

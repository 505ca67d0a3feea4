package com.zentafen.matchlocal.events;

/**
 * Response event that adds nothing to ResponseEvent.
 */
public class EmailTemplatesResponseEvent extends ResponseEvent {
}

package com.zentafen.matchlocal.appbase;

/**
 * Posted on the event bus when the server answers a call with an authentication result code.
 */
public class AuthenticatedEvent {
}

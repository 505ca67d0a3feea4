/*
 * Request event whose response type resolves to UserResponseEvent; it adds nothing else.
 */
package com.zentafen.matchlocal.events;

public class UserRequestEvent extends RequestEvent<UserResponseEvent> {}

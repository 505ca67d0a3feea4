/*
 * Request event bound to UserSettingsResponseEvent through its type argument, with no fields.
 */
package com.zentafen.matchlocal.events;

public class UserSettingsRequestEvent extends RequestEvent<UserSettingsResponseEvent> {}

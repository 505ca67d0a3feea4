/*
 * Request with no fields whose response type resolves to UserPhoneStatusResponseEvent.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class UserPhoneStatusRequestEvent extends RequestEvent<UserPhoneStatusResponseEvent> {
}

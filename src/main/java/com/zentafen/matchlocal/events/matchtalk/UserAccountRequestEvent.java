/*
 * Field-less request whose type argument selects UserAccountResponseEvent as the response.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class UserAccountRequestEvent extends RequestEvent<UserAccountResponseEvent> {}

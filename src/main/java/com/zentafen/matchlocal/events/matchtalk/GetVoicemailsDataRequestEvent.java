/*
 * Field-less request whose response type resolves to GetVoicemailsDataResponseEvent.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class GetVoicemailsDataRequestEvent extends RequestEvent<GetVoicemailsDataResponseEvent> {}

/*
 * Request with no fields whose response type is the general ResponseEvent, not a dedicated
 * subclass.
 */
package com.zentafen.matchlocal.events;

public class SaveSeekAttributeRequestEvent extends RequestEvent<ResponseEvent> {

}

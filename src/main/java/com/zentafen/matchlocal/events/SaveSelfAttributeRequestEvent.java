/*
 * Request with no fields, bound to SaveSelfAttributeResponseEvent as its response type.
 */
package com.zentafen.matchlocal.events;

public class SaveSelfAttributeRequestEvent extends RequestEvent<SaveSelfAttributeResponseEvent> {
}

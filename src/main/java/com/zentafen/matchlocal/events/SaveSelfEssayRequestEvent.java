package com.zentafen.matchlocal.events;

/**
 * The response type is the abstract ResponseEvent, so no dedicated response event is bound.
 */
public class SaveSelfEssayRequestEvent extends RequestEvent<ResponseEvent> {

}

/*
 * Request event with no fields; its type argument binds it to IceBreakersResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class IceBreakersRequestEvent extends RequestEvent<IceBreakersResponseEvent> {

}

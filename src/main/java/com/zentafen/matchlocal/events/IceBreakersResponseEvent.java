/*
 * Response event that declares nothing of its own.
 */
package com.zentafen.matchlocal.events;

public class IceBreakersResponseEvent extends ResponseEvent {


}

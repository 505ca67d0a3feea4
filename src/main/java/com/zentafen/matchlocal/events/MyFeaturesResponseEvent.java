/*
 * Response event for MyFeaturesRequestEvent, adding nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class MyFeaturesResponseEvent extends ResponseEvent {

}

/*
 * Request event for the user's features, carrying no data of its own.
 */
package com.zentafen.matchlocal.events;

public class MyFeaturesRequestEvent extends RequestEvent<MyFeaturesResponseEvent> {

}

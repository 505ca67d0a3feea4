/*
 * Request event for profile submission, carrying no data of its own.
 */
package com.zentafen.matchlocal.events;

public class ProfileSubmittedRequestEvent extends RequestEvent<ProfileSubmittedResponseEvent> {
}

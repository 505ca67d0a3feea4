/*
 * Request event with no fields; its type argument ties it to AgeVerificationResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class AgeVerificationRequestEvent extends RequestEvent<AgeVerificationResponseEvent> {
}

/*
 * Request event with no fields, paired with ABTestResponseEvent through its type argument.
 */
package com.zentafen.matchlocal.events;

public class AbTestRequestEvent extends RequestEvent<ABTestResponseEvent> {
}

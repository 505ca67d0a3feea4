/*
 * Response event with no members of its own.
 */
package com.zentafen.matchlocal.events;

public class DeviceTrackingResponseEvent extends ResponseEvent {
}

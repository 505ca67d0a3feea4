/*
 * Request event for missed-connection settings, carrying no data of its own.
 */
package com.zentafen.matchlocal.events;

public class MissedConnectionSettingsRequestEvent extends RequestEvent<MissedConnectionSettingsResponseEvent> {
}

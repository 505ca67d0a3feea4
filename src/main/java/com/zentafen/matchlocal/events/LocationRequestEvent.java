package com.zentafen.matchlocal.events;

import android.location.Location;

/**
 * Event used for sending a user's location
 */
public class LocationRequestEvent extends RequestEvent<LocationResponseEvent> {
  /**
   * Held as passed and handed back unchanged by getLocation.
   */
  private Location location;

  public LocationRequestEvent(Location location) {
    this.location = location;
  }

  public Location getLocation() {
    return location;
  }
}

/*
 * Concrete subclass of LocationTracker that adds nothing; the inherited mode stays private.
 */
package com.zentafen.matchlocal.events;

public class LocationTrackerImpl extends LocationTracker {}

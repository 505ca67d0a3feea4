/*
 * Records one event within a tracked view: event id, view id, name, a string date, a sequence
 * number and an int event type, all stored unchecked with no setters.
 */
package com.zentafen.matchlocal.events;

public class TrackUserActivityPutRequestEvent extends RequestEvent<TrackUserActivityPutResponseEvent> {
    private String eventId;
    private String viewId;
    private String eventName;
    private String eventDate;
    private int sequence;
    /**
     * The event type is a raw int; this class does no mapping to named types.
     */
    private int eventType;

    public TrackUserActivityPutRequestEvent(String eventId, String viewId, String eventName, String eventDate, int sequence, int eventType) {
        this.eventId = eventId;
        this.viewId = viewId;
        this.eventName = eventName;
        this.eventDate = eventDate;
        this.sequence = sequence;
        this.eventType = eventType;
    }

    public String getEventId() {
        return eventId;
    }

    public String getViewId() {
        return viewId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public int getSequence() {
        return sequence;
    }

    public int getEventType() {
        return eventType;
    }
}

/*
 * Records one viewed screen for activity tracking: its name, its id, a date kept as a string, and
 * a sequence number.
 */
package com.zentafen.matchlocal.events;

public class TrackUserActivityPostRequestEvent extends RequestEvent<TrackUserActivityPostResponseEvent> {
    private String viewName;
    private String viewId;
    private String viewDate;
    /**
     * The caller supplies the sequence; this class neither assigns nor increments it.
     */
    private int sequence;

    public TrackUserActivityPostRequestEvent(String viewName, String viewId, String viewDate, int sequence) {
        this.viewName = viewName;
        this.viewId = viewId;
        this.viewDate = viewDate;
        this.sequence = sequence;
    }

    public String getViewName() {
        return viewName;
    }

    public String getViewId() {
        return viewId;
    }

    public String getViewDate() {
        return viewDate;
    }

    public int getSequence() {
        return sequence;
    }
}

/*
 * Request event that holds one visit data string, fixed at construction and read through
 * getVisitData.
 */
package com.zentafen.matchlocal.events;

public class ApplicationVisitTrackingRequestEvent extends  RequestEvent<ApplicationVisitTrackingResponseEvent> {
    private final String visitData;

    public ApplicationVisitTrackingRequestEvent(String visitData) {
        this.visitData = visitData;
    }

    public String getVisitData(){
        return this.visitData;
    }
}

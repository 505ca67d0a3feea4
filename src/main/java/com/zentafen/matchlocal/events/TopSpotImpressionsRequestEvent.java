/*
 * Request carrying an optional impressions key; the no-argument constructor leaves it null.
 */
package com.zentafen.matchlocal.events;

public class TopSpotImpressionsRequestEvent extends RequestEvent<TopSpotImpressionsResponseEvent> {

    public TopSpotImpressionsRequestEvent(String impressionsKey) {
        this.impressionsKey = impressionsKey;
    }

    public TopSpotImpressionsRequestEvent() {
    }

    private String impressionsKey;

    public String getImpressionsKey() {
        return impressionsKey;
    }
}

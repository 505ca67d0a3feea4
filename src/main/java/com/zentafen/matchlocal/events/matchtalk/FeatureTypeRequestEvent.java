/*
 * Request whose constructor fixes a private feature type of 12, with no getter exposing it.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class FeatureTypeRequestEvent extends RequestEvent<FeatureTypeResponseEvent> {

    private int featureType;

    public FeatureTypeRequestEvent() {
        featureType = 12;
    }
}

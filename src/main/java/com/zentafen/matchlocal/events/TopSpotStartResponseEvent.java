/*
 * Response whose hasModelData returns the model cast to ActivationCredits, or null when no model
 * is present.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.ActivationCredits;

public class TopSpotStartResponseEvent extends ResponseEvent {
    public ActivationCredits hasModelData() {
        if (getResponseModel() != null) {
            return (ActivationCredits) getResponseModel();
        } else {
            return null;
        }
    }
}

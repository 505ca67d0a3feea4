/*
 * Response that writes a debug log on construction and on every hasModelData call. hasModelData
 * returns the model cast to ActivationCredits, or null when there is none.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.ActivationCredits;
import com.zentafen.matchlocal.logging.AppLogger;

public class TopSpotStatusResponseEvent extends ResponseEvent {
    public TopSpotStatusResponseEvent() {
        AppLogger.logDebug("need line","to break on");
    }

    public ActivationCredits hasModelData() {
        AppLogger.logDebug("need line","to break on");
        return (ActivationCredits) getResponseModel();
    }
}

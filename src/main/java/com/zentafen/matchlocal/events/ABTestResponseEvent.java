/*
 * Wraps the A/B test response: each call converts the response model into an AbTestResult, and
 * there is no cache. When no model is present, the result is null and the test list is empty.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.AbTest;
import com.zentafen.android.networklib.model.response.AbTestResponse;
import com.zentafen.android.networklib.model.response.AbTestResult;
import com.zentafen.matchlocal.logging.AppLogger;

import io.realm.RealmList;

public class ABTestResponseEvent extends ResponseEvent {
    public ABTestResponseEvent() {
        AppLogger.logDebug("AbTestResponseEvent", "zero argument constructor");
    }

    /**
     * With no result, this returns a new empty RealmList instead of null.
     */
    public RealmList<AbTest> getAbTests() {
        if (getAbTestResult() != null) {
            return getAbTestResult().getmABTestList();
        } else {
            return new RealmList<AbTest>();
        }
    }

    public AbTestResult getAbTestResult() {
        if (getResponseModel() != null) {
            return ((AbTestResponse) getResponseModel()).toAbTestResult();
        }
        return null;
    }
}

/*
 * Forwards each fetch of the benefit grants straight to ApiRequests, so the caller's
 * NetworkCallback receives the response; no state is kept.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import com.zentafen.android.networklib.model.BenefitGrantsResponse;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.callback.NetworkCallback;

public class BenefitsRemoteSource {
    public void fetchBenefits(NetworkCallback<BenefitGrantsResponse> callback) {
        ApiRequests.getBenefitGrants(callback);
    }
}

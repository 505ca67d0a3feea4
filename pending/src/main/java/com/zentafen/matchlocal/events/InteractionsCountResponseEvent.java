package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.interactions.InteractionsResult;

public class InteractionsCountResponseEvent extends ResponseEvent {
    /**
     * The unchecked cast only narrows the declared type; it does not check the value.
     */
    @Override
    public f.r<InteractionsResult> getRawResponse() {
        return (f.r<InteractionsResult>) super.getRawResponse();
    }

    /**
     * Returns the InteractionsResult from e(), or null when the raw response or that value is
     * missing.
     */
    public InteractionsResult hasModelData() {
        f.r apiResponse = super.getRawResponse();
        if(apiResponse != null && apiResponse.e() != null) {
            return (InteractionsResult) apiResponse.e();
        } else {
            return null;
        }
    }
}

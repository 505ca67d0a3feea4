package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.interactions.InteractionsResult;

public class InteractionsCountResponseEvent extends ResponseEvent {
    /**
     * The unchecked cast only narrows the declared type; it does not check the value.
     */
    @Override
    public retrofit2.Response<InteractionsResult> getRawResponse() {
        return (retrofit2.Response<InteractionsResult>) super.getRawResponse();
    }

    /**
     * Returns the InteractionsResult from body(), or null when the raw response or that value is
     * missing.
     */
    public InteractionsResult getCounts() {
        retrofit2.Response apiResponse = super.getRawResponse();
        if(apiResponse != null && apiResponse.body() != null) {
            return (InteractionsResult) apiResponse.body();
        } else {
            return null;
        }
    }
}

package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.Region;
import com.zentafen.android.networklib.model.response.ModelListResponse;

import java.util.List;

public class StatesResponseEvent extends ResponseEvent{
    public List<Region> getStates() {
        // Expects the raw response's body() value to be a ModelListResponse.
        ModelListResponse r = (ModelListResponse) getRawResponse().body();
        return r.getPayload();
    }


}

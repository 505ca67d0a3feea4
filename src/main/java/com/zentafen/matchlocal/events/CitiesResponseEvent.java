package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.Region;
import com.zentafen.android.networklib.model.response.ModelListResponse;

import java.util.List;

public class CitiesResponseEvent extends ResponseEvent{
    /**
     * Requires a raw response; its body() value is cast to a ModelListResponse of Region.
     */
    public List<Region> getCities(){
        return ((ModelListResponse)getRawResponse().body()).getPayload();
    }
}

/*
 * Response event that returns the country regions as the payload of its ModelListResponse model,
 * or null when there is no model.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.Region;
import com.zentafen.android.networklib.model.response.ModelListResponse;

import java.util.List;

public class CountriesResponseEvent extends ResponseEvent {
    public List<Region> getCountries(){
        if (getResponseModel() != null) {
            return ((ModelListResponse)getResponseModel()).getPayload();
        } else
            return null;
    }
}

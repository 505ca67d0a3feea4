/*
 * Response event that casts its response model to HeightRange and returns null when no model
 * exists.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.HeightRange;

public class NewOnboardingSeekHeightResponseEvent extends ResponseEvent{
	
	public HeightRange getHeightRange() {
		HeightRange response = null;

        if (getResponseModel() != null) {
        	response = (HeightRange) getResponseModel();
        }

        return response;
	}

}

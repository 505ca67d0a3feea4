/*
 * Extracts the session user by casting the response model to NestedPayloadResponse and taking its
 * payload.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.NestedPayloadResponse;

public class UserResponseEvent extends ResponseEvent {

    public static final String TAG = "UserResponseEvent";

    public SessionUser getUser() {
        // No bound body gives null; a body of another BaseResponse subtype throws
        // ClassCastException.
        NestedPayloadResponse nestedPayloadResponse = (NestedPayloadResponse) getResponseModel();
        return nestedPayloadResponse != null ? nestedPayloadResponse.getPayload()
                : null;
    }
}

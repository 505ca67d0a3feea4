package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.SessionTokenResponse;

public class SessionResponseEvent extends ResponseEvent {

    /**
     * Returns an empty string when there is no response model; otherwise returns the session token
     * from a SessionTokenResponse.
     */
    public String getSessionToken() {
        if (getResponseModel() == null)
            return "";
        else
            return ((SessionTokenResponse) getResponseModel()).getToken();

    }

    /**
     * Echoes the username from the originating SessionRequestEvent, not anything from the
     * response.
     */
    public String getUsername() {
        return ((SessionRequestEvent) getRequestEvent()).getUsername();
    }

    public String getPassword() {
        return ((SessionRequestEvent) getRequestEvent()).getPassword();
    }

    public String getDeviceId() {
        return ((SessionRequestEvent) getRequestEvent()).getDeviceId();
    }

    public boolean isRememberMe() {
        return ((SessionRequestEvent) getRequestEvent()).isRememberMe();
    }


}

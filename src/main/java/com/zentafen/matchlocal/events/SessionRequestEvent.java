package com.zentafen.matchlocal.events;

public class SessionRequestEvent extends RequestEvent<SessionResponseEvent> {
    private String username;
    private String password;
    private boolean rememberMe;
    private String deviceId;

    /**
     * A session without credentials: the response installs the session token and no login follows.
     */
    public SessionRequestEvent() {
    }

    /**
     * With credentials, the session response is followed by a login with them.
     */
    public SessionRequestEvent(String username, String password, boolean rememberMe) {
        this.username = username;
        this.password = password;
        this.rememberMe = rememberMe;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The mobile id the session was opened with; the login that follows sends the same one.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEmail() {
        return username;
    }

    /**
     * A session that carries credentials is an automatic login.
     */
    public boolean isAutoLogin() {
        return rememberMe;
    }

    @Override
    public boolean needsAuth() {
        return false;
    }
}

/*
 * Request event holding login credentials, a remember-me flag and a device id. It reports that it
 * does not need auth, yet still supplies an auth token built from the client's current session
 * token with a user-agent suffix appended.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.http.UserAgentHelper;

public class LoginRequestEvent extends RequestEvent<LoginResponseEvent> {
  private final String password;
  private final String username;
  private final boolean rememberMe;
  private String deviceId;

  public LoginRequestEvent(String email, String password, boolean rememberMe, String deviceId) {
    // The email argument is stored as the username.
    this.username = email;
    this.password = password;
    this.rememberMe = rememberMe;
    this.deviceId = deviceId;
  }

  public String getPassword() {
    return password;
  }

  public String getUsername() {
    return username;
  }

  public boolean getRememberMe() {
    return rememberMe;
  }

  public String getDeviceId() {
    return deviceId;
  }

  @Override
  public String getAuthToken() {
    // Reads whatever session token the shared client holds at call time, not at construction.
    String authToken = MatchClient.getInstance().getSessionToken();

    return UserAgentHelper.appendUserAgentSuffix(authToken);
  }

  @Override
  public boolean needsAuth() {
    return false;
  }
}

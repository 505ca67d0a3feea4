/*
 * Wraps Retrofit's Callback and sorts each HTTP response into success, client error, server error
 * or network failure hooks that subclasses implement, all delivered on the main thread through
 * mainHandler. Transport failures are retried by cloning the call. Authentication failures trigger
 * a refresh that runs two synchronous calls, a session token request and then a login with stored
 * credentials, before the original call is re-enqueued. Session payloads from responses or from
 * re-login are stored into MatchClient and the current user, along with any A/B test results. The
 * static LOCK makes refreshes from all instances run one at a time.
 */
package com.zentafen.matchlocal.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.http.UserAgentHelper;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.android.networklib.security.helper.DeviceInfo;
import com.zentafen.android.networklib.security.helper.IdLookup;
import com.zentafen.android.networklib.security.helper.SecondaryAuth;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.android.networklib.model.MatchError;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.AbTestResult;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.NestedPayloadResponse;
import com.zentafen.android.networklib.model.response.SessionTokenResponse;
import com.zentafen.android.networklib.model.response.ProfilePayloadResponse;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.appbase.AuthenticatedEvent;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implement this to get retry capability and response management events
 * */
public abstract class NetworkCallback<T> implements Callback<T> {
  private static final Object LOCK = new Object();
  private static final String TAG = "NetworkCallback";
  /**
   * Counts transport retries for this instance; because the same instance is re-enqueued, the
   * count carries across attempts.
   */
  private int retryCount = 0;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public final void onResponse(final Call<T> call,
      final Response<T> response) {
    // IOException comes only from the synchronous token and login calls. It is printed and
    // reported through the network failure hook.
    try {
      handleResponse(call, response);
    } catch (IOException e) {
      e.printStackTrace();
      mainHandler.post(() -> notifyFailure(e));
    }
  }
  @Override
  public final void onFailure(final Call<T> call, final Throwable t) {
    AppLogger.logDebug(TAG, "Network Error : " + call.request().url());
    AppLogger.logDebug(TAG, "Network Error : " + t);
    // With a limit of 3, a call is tried at most four times: the first attempt plus three clones.
    // A Retrofit Call can be executed only once, hence clone().
    if (retryCount < 3) {
      AppLogger.logDebug(TAG, "Retrying : " + call.request().url() + "  count : " + retryCount);
      retryCount = retryCount + 1;
      call.clone().enqueue(NetworkCallback.this);
    } else {
      mainHandler.post(() -> notifyFailure(t));
    }
  }

  private void notifyFailure(final Throwable t) {
    onNetworkFailure(t);
  }

  protected abstract void onServerError(Response<T> response);

  protected abstract void onNetworkFailure(final Throwable e);

  protected abstract void onClientError(Response<T> response);

  protected abstract void onSuccess(Response<T> response);

  /**
   * Returns the error number from a BaseResponse body, or 0 when the body is null, of another
   * type, or has no error object.
   */
  private int extractResultCode(final Response<T> response) {
    int resultCode = 0;
    final T entity = response.body();
    if (entity instanceof BaseResponse) {
      final MatchError error = ((BaseResponse) entity).getError();
      if (error != null) {
        resultCode = error.getNumber();
      }
    }
    return resultCode;
  }

  private void handleResponse(final Call<T> call,
      final Response<T> response) throws IOException {
    final int responseCode = response.code();
    final String url = call.request().url().toString();

    if (responseCode >= 200 && responseCode < 300) {
      // Only bodies from the REST API host with exactly 200 are checked for a result code; other
      // 2xx codes and other hosts go straight to the payload and success path.
      if (isMatchApiUrl(url) && 200 == responseCode) {
        final int resultCode = extractResultCode(response);
        // Order matters. 1000 is handled first, then 7777, 1005 and 1006 trigger a refresh, and
        // only then does any other positive code count as an error. A code of 0 or below falls
        // through to the success path. Result 1000 reaches the client error hook, and its
        // AuthenticatedEvent is posted on the current thread, not through mainHandler.
        if (isSuccessCode(resultCode)) {
          mainHandler.post(() -> dispatchCustomError(response));
          EventBus.getDefault().post(new AuthenticatedEvent());
          return;
        } else if (isAuthErrorCode(resultCode)) {
          refreshAndRetry(call, response);
          return;
        } else if (isErrorCode(resultCode)) {
          mainHandler.post(() -> dispatchSessionError(response));
          return;
        }
      }
      // Both payload response types carry a SessionUser; storing it here updates the auth token
      // and current user before the success hook runs.
      final T entity = response.body();
      if (entity instanceof ProfilePayloadResponse) {
        storeSession(((ProfilePayloadResponse) entity).getPayload());
      }
      if (entity instanceof NestedPayloadResponse) {
        storeSession(((NestedPayloadResponse) entity).getPayload());
      }
      mainHandler.post(() -> dispatchSuccess(response));
    } else if (responseCode == 401 && !isAuthUrl(url)) {
      refreshAndRetry(call, response);
    } else if (responseCode >=400 && responseCode < 500) {
      mainHandler.post(() -> dispatchClientError(response));
    } else if (responseCode >= 500 && responseCode < 600) {
      mainHandler.post(() -> dispatchServerError(response));
    } else {
      // Codes outside 2xx, 4xx and 5xx, such as 3xx, are only logged; no hook is called, so the
      // subclass gets no outcome for the request.
      AppLogger.logVerbose(TAG, "Unexpected response " + response);
    }
  }

  private void dispatchCustomError(final Response response) {
    onClientError(response);
  }

  private void dispatchSessionError(final Response response) {
    onClientError(response);
  }

  private void dispatchSuccess(final Response response) {
    onSuccess(response);
  }

  private void dispatchClientError(final Response response) {
    onClientError(response);
  }

  private void dispatchServerError(final Response response) {
    onServerError(response);
  }

  /**
   * Runs under the static LOCK, so only one refresh runs at a time. Both token calls execute
   * synchronously, blocking the calling thread while holding the lock, and their IOException
   * propagates to onResponse.
   */
  private void refreshAndRetry(final Call<T> call,
      final Response<T> response) throws IOException {
    synchronized (LOCK) {
      // Compares the token this request was sent with against the current one, with the user agent
      // suffix appended. A null header does not count as stale, so the refresh goes ahead.
      final String header = response.raw().request().header("Authorization");
      // The token was already replaced since this request was sent, so just retry
      if (isAuthHeaderStale(header)) {
        call.clone().enqueue(NetworkCallback.this);
        return;
      }
      AppLogger.logDebug(TAG, "Auth Failed : " + call.request().url());
      AppLogger.logDebug(TAG, "Refreshing Token ");
      // The session token must be set before fetchSession, which reads it back from MatchClient to
      // authorize the login.
      String authToken = fetchDeviceToken();
      MatchClient.getInstance().setSessionToken(authToken);
      final SessionUser profile = fetchSession();
      // With no stored credentials or no payload, nothing is retried and the original response
      // goes to the client error hook.
      if (profile != null) {
        storeSession(profile);
        call.clone().enqueue(NetworkCallback.this);
      } else {
        mainHandler.post(() -> dispatchClientError(response));
      }
    }
  }


  private boolean isMatchApiUrl(final String url) {
    return (url != null && url.contains("datingapp.example/rest"));
  }

  private boolean isAuthUrl(final String url) {
    return (url != null && url.contains("/api/auth"));
  }

  private boolean isAuthHeaderStale(final String header) {
    return (header != null && !header.equals(
        UserAgentHelper.appendUserAgentSuffix(MatchClient.getInstance().getAuthToken())));
  }

  /**
   * A null profile is ignored. A/B test results are saved only when the list is non-empty and the
   * local experiment mode is off, so server results are not saved while an experiment is enabled.
   */
  private void storeSession(final SessionUser profile) {
    if (profile != null) {
      MatchClient.getInstance().setAuthToken(profile.getAuthToken());
      CurrentUserHelper.saveCurrentUser(profile);
      onAuthResponse(profile);
      final AbTestResult abTestResult = new AbTestResult();
      abTestResult.setmABTestList(profile.getTests());
      if (abTestResult.getmABTestList() != null && abTestResult.getmABTestList().size() > 0) {
        if (!AbTests.isExperimentEnabled(MatchApplication.getInstance())) {
          AbTests.saveResult(abTestResult);
        } else {
          AppLogger.logInfo(TAG, "Ignored AbTest results from server. Experiment enabled ");
        }
      }
    }
  }

  private void onAuthResponse(SessionUser mUserProfile) {
  }

  /**
   * Logs in again with stored credentials. Returns the payload, or null when no credentials are
   * stored or the body is null. A login result of 1000 also posts an AuthenticatedEvent from this
   * thread.
   */
  private SessionUser fetchSession() throws IOException {
    SessionUser profile = null;
    final Context context = MatchApplication.getInstance();
    final CredentialStore.Credentials credentials = CredentialStore.getInstance().loadCredentials(
            context);
    if (credentials == null) {
      return null;
    }
    final String username = credentials.getUsername();
    final String password = credentials.getPassword();
    final String deviceToken = MatchClient.getInstance().getSessionToken();

    final Call<ProfilePayloadResponse> call = MatchClient.getInstance().getUserAuthApi().loginUser(SiteUtils.getCurrentSiteCode(), true,
            DeviceInfo.buildRequestParams(context, username, password,
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)),

            SecondaryAuth.buildAuthorization(username, password, deviceToken),
            UserAgentHelper.appendUserAgentSuffix(deviceToken));
    final Response<ProfilePayloadResponse> response = call.execute();
    final ProfilePayloadResponse entity = response.body();
    if(entity != null
        && entity.error != null
        && entity.error.getNumber() == 1000) {
      EventBus.getDefault().post(new AuthenticatedEvent());
    }
    if (entity != null) {
      profile = entity.getPayload();
    }
    return profile;
  }

  /**
   * Requests a new session token using the current auth token and device details. When the body is
   * null it returns an empty string, which the caller then sets as the session token.
   */
  @SuppressLint("HardwareIds")
  private String fetchDeviceToken() throws IOException {
    String token = "";
    final Context context = MatchApplication.getInstance();
    final String deviceId = Settings.Secure.getString(context.getContentResolver(),
        Settings.Secure.ANDROID_ID);
    final String androidVersion = Build.VERSION.RELEASE;
    final String appVersion = DeviceInfo.getAppVersionName(context);
    final String trackingId = IdLookup.getTrackingId(context);
    final String bannerId = IdLookup.getBannerId(context);
    String authToken = UserAgentHelper.appendUserAgentSuffix(MatchClient.getInstance()
        .getAuthToken());
    final Call<SessionTokenResponse> call = MatchClient.getInstance().getSessionApi().createSession(
        SiteUtils.getCurrentSiteCode(), authToken,
        deviceId, androidVersion, appVersion, trackingId, bannerId
    );
    final Response<SessionTokenResponse> response = call.execute();
    final SessionTokenResponse entity = response.body();
    if (entity != null) {
      token = entity.getToken();
    }
    return token;
  }

  private boolean isSuccessCode(final int resultCode) {
    return resultCode == 1000;
  }

  private boolean isAuthErrorCode(final int resultCode) {
    return 7777 == resultCode
              || 1005 == resultCode
              || 1006 == resultCode;
  }

  private boolean isErrorCode(final int resultCode) {
    return resultCode > 0;
  }
}

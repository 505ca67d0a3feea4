/*
 * Wraps Facebook login for registration. Constructing the helper clears any current token and
 * registers a callback on a new CallbackManager. loginFrom starts the login from a fragment, and
 * onActivityResult feeds the returned intent into that manager. On success the token is stored and
 * a Graph profile request is sent; the email, birthday and first name from it go to the
 * UserProfileListener. Because the callback is registered per instance in the constructor,
 * onActivityResult must reach the same helper that loginFrom was called on.
 */
package com.zentafen.matchlocal.flows.registration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.Utility;
import com.facebook.login.LoginResult;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.facebook.FacebookGraph;
import com.zentafen.matchlocal.flows.login.LoginActivity;
import com.zentafen.matchlocal.logging.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginHelper {

	private static final String LOG_TAG = LoginActivity.class.getSimpleName();
	/**
	 * Email and birthday permissions are needed because fetchProfile reads those fields from the
	 * Graph response.
	 */
	private static List<String> READ_PERMISSIONS = new ArrayList<String>(
			Arrays.asList("public_profile", "email", "user_birthday"));

	private CallbackManager callbackManager;
	private EmailFragment.UserProfileListener listener;

	public FacebookLoginHelper(EmailFragment.UserProfileListener listener) {
		this.listener = listener;
		login();
	}

	private void login() {
		// Clears any stored token first, so each helper starts its login without a signed-in
		// token.
		FacebookSignIn.setCurrentAccessToken(null);

		// A new manager is created per helper, and only this manager has the callback below
		// registered.
		callbackManager = CallbackManager.Factory.create();
		FacebookSignIn.registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						AppLogger.logDebug(LOG_TAG, "facebook LoginManager onSuccess: " + loginResult.getAccessToken().toString()
								+ " perms granted: " + loginResult.getRecentlyGrantedPermissions());
						if (loginResult.getAccessToken() != null) {
							AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
						}

						// Called even when the token is null; fetchProfile returns early in that
						// case.
						fetchProfile(loginResult.getAccessToken());
					}

					@Override
					public void onCancel() {
						AppLogger.logDebug(LOG_TAG, "facebook LoginManager onCancel");
					}

					@Override
					public void onError(FacebookException e) {
						AppLogger.logInfoWithThrowable(LOG_TAG, "facebook LoginManager onError: ", e);
					}
				});
	}

	private void fetchProfile(AccessToken accessToken) {
		Log.d(LOG_TAG, "accessToken: " + accessToken);
		if (accessToken == null) {
			return; // no user
		}

		Bundle parameters = new Bundle();
		// Requests five fields, but only email, birthday and first_name are read from the
		// response.
		parameters.putString("fields", "email,first_name,last_name,gender,birthday");

		FacebookGraph.fetchProfile(
				accessToken.getToken(),
				new Utility.GraphMeRequestWithCacheCallback() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						try {
							AppLogger.logDebug(LOG_TAG,
									"Facebook user profile : " + jsonObject);

							// getString throws JSONException if a field is missing, for example
							// when the email permission was not granted. In that case the listener
							// is never called and the exception is only logged.
							String email = jsonObject.getString("email");
							String birthday = jsonObject.getString("birthday");
							String name = jsonObject.getString("first_name");

							listener.onUserProfileSuccess(email, birthday, name);
						} catch (JSONException e) {
							AppLogger.logVerboseWithThrowable(LOG_TAG, "JSONException caught while loading facebook profile params", e);
						}
					}

					@Override
					public void onFailure(FacebookException e) {

					}
				},
				parameters
		);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with other request codes are not passed to the callback manager.
		if (requestCode == FacebookSignIn.loginRequestCode()) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void loginFrom(BaseFragment baseFragment) {
		FacebookSignIn.logInWithReadPermissions(baseFragment, READ_PERMISSIONS);
	}
}

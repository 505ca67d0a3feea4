package com.zentafen.matchlocal.flows.registration;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.Collection;

/**
 * Stand-in for Facebook's sign-in service (the SDK's LoginManager and current access token), which
 * can't be had here: no Facebook app is configured and no Facebook host may be reached. Every
 * log-in answers as a sign-in the user cancelled, so the callers' cancel paths run and no token is
 * ever set.
 */
public final class FacebookSignIn {
    /** The SDK's default request code for its log-in screen; no such screen is ever started here. */
    private static final int LOGIN_REQUEST_CODE = 0xface;

    private static FacebookCallback<LoginResult> callback;

    private FacebookSignIn() {
    }

    /** There is never a signed-in Facebook user here, so there is no token to set or clear. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
    }

    /** No Facebook user is ever signed in here. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public static void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> loginCallback) {
        callback = loginCallback;
    }

    /** Lets callers tell a log-in result apart without the SDK being initialised. */
    public static int loginRequestCode() {
        return LOGIN_REQUEST_CODE;
    }

    /** Answers the registered callback at once as a cancelled sign-in. */
    public static void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public static void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logInWithReadPermissions((Fragment) null, permissions);
    }
}

/*
 * Runs Facebook photo selection: it logs the user in through LoginManager when needed, fetches the
 * profile, opens FacebookPhotoAlbumsActivity, and converts that screen's result into a
 * PhotoSelectionData. Login outcomes reach FacebookLoginCallback only after the host forwards the
 * login activity result to handleActivityResult, which passes it to callbackManager. A successful
 * login sets the current token, fetches the profile into profileParams and opens the albums, which
 * report back under request code 2110 to extractPhotoResult. profileParams is the state shared
 * between these steps: it supplies the album user id and is part of the isLoggedIn check.
 */
package com.zentafen.matchlocal.flows.edit.photos.selection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.Utility
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.zentafen.matchlocal.facebook.FacebookGraph
import com.zentafen.matchlocal.flows.facebook.FacebookPhotoAlbumsActivity
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSource as PhotoType
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import org.json.JSONException
import org.json.JSONObject

internal class FacebookPhotoSelectionHelper(private val photoSelectionCallback: PhotoSelectionController.PhotoSelectionCallback) {
    /**
     * Bridges forwarded activity results to the callback registered in init.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Filled only by putProfileParams, so it stays empty until a profile fetch succeeds on this
     * instance.
     */
    private val profileParams: Bundle = Bundle()

    init {
        // Clearing the token at construction makes isLoggedIn false, so the first start() on a new
        // instance always goes through login.
        AccessToken.setCurrentAccessToken(null)
        // Registers the callback on the LoginManager singleton, which only fires once results are
        // forwarded through handleActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback())
    }

    fun start() {
        // Both a current token and already-fetched profile fields are needed to skip login.
        if (isLoggedIn) {
            openPhotoAlbums()
        } else {
            launchLogin()
        }
    }

    /**
     * Tries the host fragment first and then the activity; if neither exists the attempt is only
     * logged.
     */
    private fun launchLogin() {
        val fragment = photoSelectionCallback.hostFragment
        if (fragment != null) {
            LoginManager.getInstance().logInWithReadPermissions(fragment, READ_PERMISSIONS)
            return
        }

        val activity = photoSelectionCallback.hostActivity
        if (activity != null) {
            LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS)
            return
        }

        AppLogger.logVerbose(tag, "Unable to start Facebook login for photo selection.")
    }

    /**
     * The host must call this with the login result; otherwise FacebookLoginCallback never runs.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A null token only logs, so no album screen opens.
     */
    private fun handleAccessToken(accessToken: AccessToken?) {
        if (accessToken == null) {
            AppLogger.logDebug(tag, "Error accessToken returned as null from facebook.")
            return
        }

        // On success the albums open even if copying fields threw, using whatever fields were
        // copied before the exception; on failure a toast is shown and no album screen opens.
        FacebookGraph.fetchProfile(accessToken.token, object: Utility.GraphMeRequestWithCacheCallback {
            override fun onSuccess(userInfo: JSONObject) {
                val bundle = Bundle()
                try {
                    putProfileParams(bundle, userInfo)
                } catch (e: JSONException) {
                    AppLogger.logVerboseWithThrowable(tag, "JSONException caught while loading facebook profile params", e)
                }

                openPhotoAlbums()
            }

            override fun onFailure(error: FacebookException) {
                AppLogger.logVerbose(tag, error.toString())

                val activity = photoSelectionCallback.hostActivity
                val message = activity?.getString(R.string.facebook_connect_error_profile)
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        }, null)
    }

    /**
     * Copies each field in PROFILE_FIELDS that exists in the profile into both the given bundle
     * and profileParams; if a getString call throws, the remaining fields are not copied.
     */
    @Throws(JSONException::class)
    private fun putProfileParams(bundle: Bundle, profile: JSONObject) {
        for (value in PROFILE_FIELDS) {
            if (profile.has(value)) {
                bundle.putString(value, profile.getString(value))
                profileParams.putString(value, profile.getString(value))
            }
        }
    }

    /**
     * userId is null when no profile id has been stored; PhotoSelectionController routes request
     * code 2110 to extractPhotoResult.
     */
    private fun openPhotoAlbums() {
        val activity = photoSelectionCallback.hostActivity
        val intent = Intent(activity, FacebookPhotoAlbumsActivity::class.java)
        intent.putExtra("userId", profileParams.getString("id"))
        intent.putExtra("max_photos_key", 0)
        intent.putExtra("override_multi", true)
        photoSelectionCallback.launchActivityForResult(intent, 2110)
    }

    private val isLoggedIn: Boolean
        get() = AccessToken.getCurrentAccessToken() != null && !profileParams.isEmpty

    /**
     * Reads the "photoUrl" string extra; a non-OK result, or missing data or extras, yields null.
     */
    fun extractPhotoResult(resultCode: Int, data: Intent?): PhotoSelectionData? {
        if (resultCode != Activity.RESULT_OK) {
            Log.i(tag, "Activity.RESULT_OK not returned")
            return null
        }

        val photoUri: Uri? = data?.extras?.let { extras ->
            Uri.parse(extras.getString("photoUrl"))
        }

        return if (photoUri != null) {
            PhotoSelectionData(uri=photoUri, type=PhotoType.FACEBOOK)
        } else {
            AppLogger.logInfo(tag, "Activity.RESULT_OK was returned, but the associated ${if (data == null) "data" else "data.extras"} is null.")
            null
        }
    }

    /**
     * Declared inner so it can reach photoSelectionCallback and handleAccessToken on the enclosing
     * helper.
     */
    inner class FacebookLoginCallback : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            AppLogger.logDebug(tag, "facebook LoginManager onSuccess: " + loginResult.accessToken.toString() + " perms granted: " + loginResult.recentlyGrantedPermissions)
            if (loginResult.accessToken != null) {
                // Stores the new token as current and then fetches the profile, which in turn
                // opens the albums.
                AccessToken.setCurrentAccessToken(loginResult.accessToken)
            }
            handleAccessToken(loginResult.accessToken)
        }

        /**
         * Cancel only logs the message, with no toast and no further step.
         */
        override fun onCancel() {
            val activity = photoSelectionCallback.hostActivity
            val message = activity?.getString(R.string.facebook_connect_error_canceled)

            AppLogger.logDebug(tag, "facebook LoginManager onCancel: $message")
        }

        override fun onError(exception: FacebookException) {
            val activity = photoSelectionCallback.hostActivity
            AppLogger.logInfoWithThrowable(tag, "facebook LoginManager onError: ", exception)
            val message = activity?.getString(R.string.facebook_connect_error)
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        val tag: String = FacebookPhotoSelectionHelper::class.java.simpleName

        /**
         * Only these keys are copied from the fetched profile, and "id" later becomes the album
         * user id.
         */
        private val PROFILE_FIELDS: Array<String> = arrayOf(
                "first_name", "last_name", "name",
                "email", "gender", "id", "birthday",
                "user_birthday")

        /**
         * The permissions requested when login starts.
         */
        private val READ_PERMISSIONS: ArrayList<String> = arrayListOf("public_profile", "email", "user_photos")
    }
}

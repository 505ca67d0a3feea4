/*
 * Lets the user pick a photo from Facebook. It makes sure there is a login session with cached
 * profile fields, opens the album browser, and turns the chosen photo URL into ExtendedPhotoData.
 * start opens the albums at once, or it logs in first. A login result reaches
 * FacebookLoginCallback only when the host passes it to onActivityResult. Then the token is
 * stored, the Graph profile is fetched, its fields are copied into profileParams, and the albums
 * open. The album screen's result comes back through handleResult. profileParams is shared state:
 * it supplies the user id for the album screen, and while it is empty, start logs in again.
 */
package com.zentafen.matchlocal.flows.newonboarding.photos.selection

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
import com.zentafen.matchlocal.flows.registration.FacebookSignIn
import com.facebook.login.LoginResult
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.facebook.FacebookGraph
import com.zentafen.matchlocal.flows.facebook.FacebookPhotoAlbumsActivity
import com.zentafen.matchlocal.flows.newonboarding.photos.ExtendedPhotoData
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSource
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import org.json.JSONException
import org.json.JSONObject

class FacebookPhotoSelectionHelper(private val callback: PhotoSelectionController.PhotoSelectionCallback) {

    /**
     * The login callback is registered with this manager in init, and login results reach that
     * callback only through it.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Filled by copyProfileParams. Being non-empty is one half of the hasSession test.
     */
    private val profileParams = Bundle()

    init {
        // The current token is cleared and profileParams starts empty, so a new helper always logs
        // in on its first start.
        FacebookSignIn.setCurrentAccessToken(null)
        FacebookSignIn.registerCallback(callbackManager, FacebookLoginCallback())
    }

    fun start() {
        if (hasSession()) {
            openAlbums()
        } else {
            requestLogin()
        }
    }

    /**
     * The fragment is tried first, then the activity. If neither is available, the attempt is only
     * logged.
     */
    private fun requestLogin() {
        val hostFragment = callback.getHostFragment()
        if (hostFragment != null) {
            FacebookSignIn.logInWithReadPermissions(hostFragment, PERMISSIONS)
            return
        }
        val appCompatActivity = callback.getMatchActivity()
        if (appCompatActivity != null) {
            FacebookSignIn.logInWithReadPermissions(appCompatActivity, PERMISSIONS)
            return
        }
        AppLogger.logVerbose(TAG, "Unable to start Facebook login for photo selection.")
    }

    /**
     * The host must forward the login request's result here, or FacebookLoginCallback is never
     * called.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleAccessToken(accessToken: AccessToken?) {
        if (accessToken == null) {
            AppLogger.logDebug(TAG, "Error accessToken returned as null from facebook.")
            return
        }
        // The token's profile is fetched. onSuccess copies its fields and opens the albums, and
        // onFailure shows an error toast.
        FacebookGraph.fetchProfile(accessToken.token, object : Utility.GraphMeRequestWithCacheCallback {
            override fun onSuccess(userInfo: JSONObject) {
                if (userInfo.optString("id") != null) {
                    val params = Bundle()
                    try {
                        // If a JSONException occurs, the fields copied before it are kept and the
                        // albums still open.
                        copyProfileParams(params, userInfo)
                    } catch (e: JSONException) {
                        AppLogger.logVerboseWithThrowable(
                            TAG,
                            "JSONException caught while loading facebook profile params",
                            e
                        )
                    }
                    openAlbums()
                }
            }

            override fun onFailure(error: FacebookException) {
                AppLogger.logVerbose(TAG, error.toString())
                val activity = callback.getMatchActivity()
                val message = activity?.getString(R.string.facebook_connect_error_profile)
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        }, null)
    }

    @Throws(JSONException::class)
    private fun copyProfileParams(params: Bundle, userInfo: JSONObject) {
        // Only fields present in the profile are copied, and each one is written into both params
        // and profileParams.
        for (field in PROFILE_FIELDS) {
            if (userInfo.has(field)) {
                params.putString(field, userInfo.getString(field))
                profileParams.putString(field, userInfo.getString(field))
            }
        }
    }

    private fun openAlbums() {
        val activity = callback.getMatchActivity()
        val intent = Intent(activity, FacebookPhotoAlbumsActivity::class.java)
        // This is null when the fetched profile had no id or no profile has been fetched.
        intent.putExtra("userId", profileParams.getString("id"))
        intent.putExtra("max_photos_key", 0)
        intent.putExtra("override_multi", true)
        // PhotoSelectionController sends request code 2110 back to handleResult.
        callback.launchActivityForResult(intent, 2110)
    }

    private fun hasSession(): Boolean {
        return FacebookSignIn.getCurrentAccessToken() != null && !profileParams.isEmpty
    }

    fun handleResult(resultCode: Int, data: Intent?): ExtendedPhotoData? {
        if (resultCode != Activity.RESULT_OK) {
            Log.i(TAG, "Activity.RESULT_OK not returned")
            return null
        }

        // The album screen returns its chosen photo as a URL string in the "photoUrl" extra.
        val uri = if (data != null && data.extras != null) {
            val extras = data.extras
            Uri.parse(extras!!.getString("photoUrl"))
        } else {
            null
        }

        if (uri == null) {
            // Only used in the log message, to tell a missing intent apart from missing extras.
            val dataName = if (data == null) "data" else "data.extras"
            AppLogger.logInfo(
                TAG,
                "Activity.RESULT_OK was returned, but the associated $dataName is null."
            )
            return null
        }

        PageViewTracker.trackUserAction("_Android_onboarding_photoupload_facebook_photo_selected")
        return ExtendedPhotoData(uri, type = PhotoSource.FACEBOOK)
    }

    inner class FacebookLoginCallback : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            AppLogger.logDebug(
                TAG,
                "facebook LoginManager onSuccess: " + loginResult.accessToken.toString() +
                        " perms granted: " + loginResult.recentlyGrantedPermissions
            )
            // The token is stored only when present. handleAccessToken logs a null token and
            // stops.
            if (loginResult.accessToken != null) {
                FacebookSignIn.setCurrentAccessToken(loginResult.accessToken)
            }

            handleAccessToken(loginResult.accessToken)
        }

        /**
         * A cancel gets the message string for the log, but shows no toast.
         */
        override fun onCancel() {
            val activity = callback.getMatchActivity()
            val message = activity?.getString(R.string.facebook_connect_error_canceled)
            AppLogger.logDebug(TAG, "facebook LoginManager onCancel: $message")
        }

        override fun onError(error: FacebookException) {
            val activity = callback.getMatchActivity()
            AppLogger.logInfoWithThrowable(TAG, "facebook LoginManager onError: ", error)

            val message = activity?.getString(R.string.facebook_connect_error)
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        val TAG: String = FacebookPhotoSelectionHelper::class.java.simpleName
        /**
         * Only these profile keys are copied into profileParams.
         */
        private val PROFILE_FIELDS =
            arrayOf("first_name", "last_name", "name", "email", "gender", "id", "birthday", "user_birthday")
        /**
         * These read permissions, including user_photos, are requested at each login.
         */
        private val PERMISSIONS = arrayListOf("public_profile", "email", "user_photos")
    }

}

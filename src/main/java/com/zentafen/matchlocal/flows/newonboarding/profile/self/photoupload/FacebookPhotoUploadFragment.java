/*
 * Offers Facebook as a source for the primary profile photo during onboarding. Selecting index 0
 * starts a Facebook login, and the callbackManager from onCreate receives the result through
 * onActivityResult. The Graph profile fetch then opens FacebookPhotoAlbumsActivity with request
 * code 2110. The returned photoUrl is loaded with Picasso and passed to startCrop. Other source
 * indexes are handled by PrimaryPhotoUploadFragment.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.Utility;
import com.zentafen.matchlocal.flows.registration.FacebookSignIn;
import com.facebook.login.LoginResult;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.facebook.FacebookGraph;
import com.zentafen.matchlocal.flows.facebook.FacebookPhotoAlbumsActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookPhotoUploadFragment extends PrimaryPhotoUploadFragment {

    private static final String LOG_TAG = "FacebookPhotoUploadFragment";

    /**
     * Requested each time the user picks the Facebook source.
     */
    private static final List<String> READ_PERMISSIONS = new ArrayList<>(Arrays.asList("public_profile", "email", "user_photos"));
    /**
     * Copied into the profile Bundle only when present; openAlbumPicker reads only "id".
     */
    private static final String[] PROFILE_FIELDS = {"first_name",
            "last_name", "name", "email",
            "gender", "id",
            "birthday", "user_birthday"};

    @BindView(R.id.facebook_button)
    View mImportPhotoFromFB;

    protected CallbackManager callbackManager;

    private View rootView;


    /**
     *   ===========================================================
     *          LIFECYCLE
     *   ===========================================================
     */


    @OnClick(R.id.facebook_button)
    void onImportPhoto() {
        // Index 0 is the Facebook entry that getPickerItems puts at the head of the picker list.
        onSourceSelected(0);
    }

    public static FacebookPhotoUploadFragment newInstance(int pageNumber) {
        FacebookPhotoUploadFragment returnFragment = new FacebookPhotoUploadFragment();
        // Sets the inherited pageNumber field on the new instance before it is attached.
        returnFragment.pageNumber = pageNumber;
        return returnFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the login callback up front so a later login result has somewhere to go.
        initFacebookLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates this fragment's own layout; the view is kept in rootView and returned.
        rootView = inflateView(inflater, container, R.layout.fragment_newonboarding_facebook_photo_upload);

        return rootView;
    }

    @Override
    protected void showSourceChooser() {
        showCustomPickerDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logDebug(LOG_TAG, " onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
        // Login results are forwarded to the Facebook callback. A 2110 OK result loads the chosen
        // photo. Everything else, including a canceled 2110, goes to the parent.
        if (requestCode == FacebookSignIn.loginRequestCode() && callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 2110 && resultCode == Activity.RESULT_OK) {
            loadFacebookPhoto(data.getStringExtra("photoUrl"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadFacebookPhoto(String url) {

        Picasso.get()
                .load(url)
                .into(photoTarget);
        // The label is set as soon as the load starts, before the bitmap arrives or fails.
        uploadSource.setLabel("facebook");
    }



    @Override
    protected void onSourceSelected(int index) {
        // Unlike the multi-photo screen, no slot check is made here, because a login always
        // starts.
        if (index == 0) {  //facebook
            PageViewTracker.trackUserAction("_New_Onboarding_Seek_PhotoUpload_Facebook");
            uploadSource.setLabel("facebook");
            FacebookSignIn.logInWithReadPermissions(this, READ_PERMISSIONS);
        } else {
            // Any other index keeps the parent's handling.
            super.onSourceSelected(index);
        }
    }

    @Override
    protected List<String> getPickerItems() {
        List<String> items = super.getPickerItems();
        // Putting Facebook at 0 moves each base item up by one position.
        items.add(0, getString(R.string.FACEBOOK));
        return items;
    }


    /**
     *   ===========================================================
     *          FACEBOOK
     *   ===========================================================
     */


    private void initFacebookLogin() {
        // Starts the fragment with no current Facebook token.
        FacebookSignIn.setCurrentAccessToken(null);
        callbackManager = CallbackManager.Factory.create();
        FacebookSignIn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AppLogger.logDebug(LOG_TAG,
                        "facebook LoginManager onSuccess: " + loginResult.getAccessToken().toString()
                                + " perms granted: " + loginResult.getRecentlyGrantedPermissions());
                if (loginResult.getAccessToken() != null) {
                    FacebookSignIn.setCurrentAccessToken(loginResult.getAccessToken());
                }
                // A null token is logged and dropped inside fetchFacebookProfile.
                fetchFacebookProfile(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                AppLogger.logDebug(LOG_TAG, "facebook LoginManager onCancel: " + getString(R.string.facebook_connect_error_canceled));
            }

            @Override
            public void onError(FacebookException e) {
                AppLogger.logInfoWithThrowable(LOG_TAG, "facebook LoginManager onError: ", e);
                Toast.makeText(getActivity(), getString(R.string.facebook_connect_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void fetchFacebookProfile(AccessToken accessToken) {
        if (accessToken == null) {
            AppLogger.logDebug(LOG_TAG, "Error accessToken returned as null from facebook.");
            return;
        }
        FacebookGraph.fetchProfile(accessToken.getToken(), new Utility.GraphMeRequestWithCacheCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                String id = object.optString("id");
                if (id == null) {
                    return;
                }

                Bundle profileInfo = new Bundle();
                try {
                    // If copying throws, the exception is logged and the picker still opens with
                    // the fields copied so far.
                    copyProfileFields(profileInfo, object);
                } catch (JSONException e) {
                    AppLogger.logVerboseWithThrowable(LOG_TAG, "JSONException caught while loading facebook profile params", e);
                }
                openAlbumPicker(profileInfo);
            }

            @Override
            public void onFailure(FacebookException error) {
                AppLogger.logVerbose(LOG_TAG, error.toString());
                Toast.makeText(getActivity(), getString(R.string.facebook_connect_error_profile), Toast.LENGTH_LONG).show();
            }
        }, null);
    }

    private void copyProfileFields(Bundle profileInfo, JSONObject profile) throws JSONException {
        for (String key : PROFILE_FIELDS) {
            if (profile.has(key)) {
                profileInfo.putString(key, profile.getString(key));
            }
        }
    }

    private void openAlbumPicker(Bundle profile) {
        Intent intent = new Intent(getActivity(), FacebookPhotoAlbumsActivity.class);
        intent.putExtra("userId", profile.getString("id"));
        // Passes 0 as the photo limit and never sets override_multi, so the result is read only as
        // a single photoUrl.
        intent.putExtra("max_photos_key", 0);
        // Must match the 2110 check in onActivityResult.
        startActivityForResult(intent, 2110);
    }

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target while loading.
     */
    protected Target photoTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            AppLogger.logDebug(LOG_TAG, "OnBoardingBaseFragment#updateProfilePhotoFromFacebook: onBitmapLoaded");
            // The downloaded bitmap is sent into the parent's crop step.
            startCrop(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            AppLogger.logDebug(LOG_TAG, String.valueOf(errorDrawable));
            // A failed download is logged with the error drawable and shown to the user as a
            // toast.
            Toast.makeText(getActivity(), getString(R.string.facebook_photo_fetch_error), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
        }
    };

}

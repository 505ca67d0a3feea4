/*
 * Adds Facebook as a photo source on the multi-photo onboarding upload screen. Picking Facebook
 * checks the remaining photo slots and starts a Facebook login. The callbackManager created in
 * onCreate receives the login result through onActivityResult. The Graph profile is then fetched,
 * and FacebookPhotoAlbumsActivity opens with request code 2110. When it returns, a multi-photo
 * result after the primary photo is uploaded sends the chosen URIs to the batch editor. Otherwise
 * a single photoUrl is loaded with Picasso and handed to startCrop.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.zentafen.matchlocal.analytics.DimensionUtils;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.PhotoUploadProgressEvent;
import com.zentafen.matchlocal.facebook.FacebookGraph;
import com.zentafen.matchlocal.album.CoverPhoto;
import com.zentafen.matchlocal.flows.facebook.FacebookPhotoAlbumsActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookMultiPhotoUploadFragment extends MultiPhotoUploadFragment {
    private static final String LOG_TAG = "FacebookMultiPhotoUploadFragment";

    /**
     * Requested on every login this fragment starts, whether from the Facebook button, the picker
     * or onResume.
     */
    private static final List<String> READ_PERMISSIONS = new ArrayList<>(Arrays.asList("public_profile", "email", "user_photos"));
    /**
     * Each key is copied into the profile Bundle only when the Graph response has it;
     * openAlbumPicker reads only "id".
     */
    private static final String[] PROFILE_FIELDS = {"first_name",
            "last_name", "name", "email",
            "gender", "id",
            "birthday", "user_birthday"};

    @BindView(R.id.facebook_button)
    View mImportPhotoFromFB;

    @BindView(R.id.description)
    View mShareDescription;

    protected CallbackManager callbackManager;

    @OnClick(R.id.facebook_button)
    void onImportPhoto() {
        // Index 0 is the Facebook entry, which getPickerItems places at the head of the list.
        onSourceSelected(0);
    }

    @Override
    @OnClick(R.id.upload_photo)
    void onPhotoUpload() {
        // Decides between three steps. Without a primary photo, it uploads that photo. With a
        // primary photo and at least one queued batch photo, it starts the upload service. With a
        // primary photo and no queued photos, it moves to the next page.
        if (getOnboardingActivity() != null) {
            if (!hasPrimaryUploaded()) {
                uploadPhotoIfNeeded();
            } else {
                // The null checks mean a missing batch or photo list is treated like an empty one
                // and leads to advanceToNextPage.
                if (mBatchPhotoUploads != null && mBatchPhotoUploads.getPhotos() != null && mBatchPhotoUploads.getPhotos().size() > 0) {
                    startUploadService(mBatchPhotoUploads);
                } else {
                    advanceToNextPage();
                }
            }
        }
    }

    public static FacebookMultiPhotoUploadFragment newInstance(int pageNumber) {
        FacebookMultiPhotoUploadFragment returnFragment = new FacebookMultiPhotoUploadFragment();
        // pageNumber is set directly on the new instance's inherited field before the fragment is
        // attached.
        returnFragment.pageNumber = pageNumber;
        return returnFragment;
    }


    private void checkPhotoLimitAndLogin() {
        // Uses the sign of the remaining slot count. For example, 3 starts a login, 0 shows the
        // max-photos toast, and any negative value opens the batch editor with an empty URI list.
        if (getRemainingSlots() > 0) {
            FacebookSignIn.logInWithReadPermissions(this, READ_PERMISSIONS);
        } else if (getRemainingSlots() == 0) {
            Toast.makeText(getActivity(), getString(R.string.max_photos_upload_msg), Toast.LENGTH_LONG).show();
        } else {
            ArrayList<Uri> uriList = new ArrayList<>();
            startBatchEditor(uriList, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback must be registered before any login starts, or onActivityResult has nothing
        // to forward the login result to.
        initFacebookLogin();
    }

    private void initFacebookLogin() {
        // Clears any earlier token so each visit starts without a current Facebook access token.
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
                // fetchFacebookProfile itself handles a null token by logging it and returning.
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
                // A JSONException only gets logged, and the album picker still opens with whatever
                // fields were copied before it.
                try {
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
        // Caps the album picker at the slots left. override_multi is added only while the primary
        // photo is still missing.
        intent.putExtra("max_photos_key", getRemainingSlots());
        if (!hasPrimaryUploaded()) {
            intent.putExtra("override_multi", true);
        }
        // 2110 is the request code that onActivityResult matches to route the album picker result.
        startActivityForResult(intent, 2110);
    }

    @Override
    protected void showSourceChooser() {
        showCustomPickerDialog();
    }

    @Override
    public void onResume() {

        Log.d(LOG_TAG, "onResume ");
        // A sticky PhotoUploadProgressEvent with index 1 re-runs the slot check and login each
        // time the fragment resumes, before super.onResume runs.
        PhotoUploadProgressEvent event = EventBus.getDefault().getStickyEvent(PhotoUploadProgressEvent.class);
        if (event != null && event.getIndex() == 1) {
            checkPhotoLimitAndLogin();

        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Branch order matters: a 2110 OK result with the primary photo uploaded always takes this
        // branch. If fb_photo_multi is not 1, nothing further happens and the single-photo branch
        // below is never reached.
        if (requestCode == 2110 && resultCode == Activity.RESULT_OK && hasPrimaryUploaded()) {
            Bundle bundle = data.getExtras();
            int result = bundle.getInt("fb_photo_multi", 0);
            if (result == 1) {
                // Each CoverPhoto's source string becomes one Uri, so three picked photos give a
                // three-element list for startBatchEditor.
                ArrayList<CoverPhoto> list = (ArrayList<CoverPhoto>) bundle.getSerializable("fb_photo_list");
                ArrayList<Uri> uriList = new ArrayList<>();
                for (CoverPhoto photo : list) {
                    uriList.add(Uri.parse(photo.getSource()));
                }
                startBatchEditor(uriList, 1);
            }
        } else if (requestCode == FacebookSignIn.loginRequestCode() && callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 2110 && resultCode == Activity.RESULT_OK) {
            // Reached for a 2110 OK result while no primary photo is uploaded, so the single
            // chosen photo goes through the crop flow.
            loadFacebookPhoto(data.getStringExtra("photoUrl"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadFacebookPhoto(String url) {

        Picasso.get()
                .load(url)
                .into(photoTarget);
    }

    /**
     * Kept in a field because Picasso holds Targets only weakly; a local Target could be collected
     * before the bitmap arrives.
     */
    protected Target photoTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            AppLogger.logDebug(LOG_TAG, "OnBoardingBaseFragment#updateProfilePhotoFromFacebook: onBitmapLoaded");
            // The downloaded bitmap enters the same crop step that other photo sources use.
            startCrop(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            AppLogger.logDebug(LOG_TAG, String.valueOf(errorDrawable));
            Toast.makeText(getActivity(), getString(R.string.facebook_photo_fetch_error), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
        }
    };

    @Override
    public void showMorePhotosState() {
        mPhotoMessageTextView.setText(R.string.newonboarding_multi_photo_upload_description);
        mFrameLayout.animate().translationY(DimensionUtils.dpToPx(-10)).alpha(1f).start();
        mUploadPhoto.animate().translationY(DimensionUtils.dpToPx(91)).alpha(1f).start();
        mUploadPhoto.setText(getString(R.string.CONTINUE));
        mMorePhotosGrid.setVisibility(View.VISIBLE);
        mMorePhotosGrid.animate().translationY(DimensionUtils.dpToPx(-10)).alpha(1f).start();
        mImportPhotoFromFB.setVisibility(View.INVISIBLE);
        mShareDescription.setVisibility(View.INVISIBLE);
    }

    @Override
    protected List<String> getPickerItems() {
        // Inserting at 0 shifts the base items so Facebook matches case 0 in onSourceSelected,
        // while cases 1 and 2 handle camera and gallery.
        List<String> items = super.getPickerItems();
        items.add(0, getString(R.string.FACEBOOK));
        return items;
    }

    @Override
    protected void onSourceSelected(int index) {
        // Indexes other than 0, 1 and 2 are ignored.
        switch (index) {
            case 0: // onImportPhoto
                PageViewTracker.trackUserAction("_New_Onboarding_Seek_PhotoUpload_Facebook");
                uploadSource.setLabel("facebook");
                // Unlike checkPhotoLimitAndLogin, a negative slot count does nothing here.
                if (getRemainingSlots() > 0) {
                    FacebookSignIn.logInWithReadPermissions(this, READ_PERMISSIONS);
                } else if (getRemainingSlots() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.max_photos_upload_msg), Toast.LENGTH_LONG).show();
                }
                break;
            case 1: // camera
                PageViewTracker.trackUserAction("_OB_PHOTOUPLOAD_CAMERA_OPTION_SELECT");
                uploadSource.setLabel("default");
                launchCamera();
                break;
            case 2: // gallery
                PageViewTracker.trackUserAction("_OB_PHOTOUPLOAD_GALLERY_OPTION_SELECT");
                uploadSource.setLabel("default");
                // Once the primary photo exists, gallery selection goes through chooseUploadSource
                // instead of opening the gallery directly.
                if (hasPrimaryUploaded()) {
                    chooseUploadSource();
                } else {
                    openGallery();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newonboarding_facebook_multi_photo_upload;
    }
}

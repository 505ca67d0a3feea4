/*
 * Shows a profile fetched by id and lets the current user add photos to it. The profile is
 * requested over the EventBus, then its photos, and the response handlers bind the sections and
 * the photo pager. New photos come from Facebook, the camera, the gallery or a multi-photo picker
 * chosen in a dialog, and each source returns through onActivityResult. A single photo is scaled,
 * square-cropped, captioned and posted as an upload request event, while under the multi-photo
 * test flag the URIs go to the batch upload editor instead. photos and uploadQueue together cap
 * the total at 26, and photoData carries the single photo in flight across results and saved
 * state.
 */
package com.zentafen.matchlocal.flows.myprofile;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.Utility;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.snackbar.Snackbar;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.ProfilePhoto;
import com.zentafen.android.networklib.model.response.PayloadListResponse;
import com.zentafen.android.networklib.util.ProfileSummaries;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.facebook.FacebookGraph;
import com.zentafen.matchlocal.album.CoverPhoto;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.analytics.BitmapHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.analytics.StringUtils;
import com.zentafen.matchlocal.analytics.UriHelper;
import com.zentafen.matchlocal.events.PhotoUploadRequestEvent;
import com.zentafen.matchlocal.events.PhotoUploadResponseEvent;
import com.zentafen.matchlocal.events.PhotosRequestEvent;
import com.zentafen.matchlocal.events.PhotosResponseEvent;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.ProfileResponseEvent;
import com.zentafen.matchlocal.events.PhotoUploadResultEvent;
import com.zentafen.matchlocal.events.PhotoUploadProgressEvent;
import com.zentafen.matchlocal.events.PermissionResultEvent;
import com.zentafen.matchlocal.events.BooleanValueEvent;
import com.zentafen.matchlocal.flows.edit.EditProfileActivity;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosActivity;
import com.zentafen.matchlocal.flows.facebook.FacebookPhotoAlbumsActivity;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles;
import com.zentafen.matchlocal.flows.photogallery.GalleryActivity;
import com.zentafen.matchlocal.flows.photogallery.GalleryProfile;
import com.zentafen.matchlocal.flows.photogallery.UploadPhotoWithCaptionDialogFragment;
import com.zentafen.matchlocal.flows.photoupload.BatchPhotoUploadEditorActivity;
import com.zentafen.matchlocal.flows.photoupload.PhotoItem;
import com.zentafen.matchlocal.flows.photoupload.PhotoSelection;
import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView;
import com.zentafen.matchlocal.flows.profile.OwnWordsRecyclerAdapter;
import com.zentafen.matchlocal.flows.profile.PhotoClickEvent;
import com.zentafen.matchlocal.flows.profile.ProfileAboutMeView;
import com.zentafen.matchlocal.flows.profile.ProfileAboutMyDateView;
import com.zentafen.matchlocal.flows.profile.ProfileBucketListView;
import com.zentafen.matchlocal.flows.profile.ProfileInterestsView;
import com.zentafen.matchlocal.flows.profile.ProfilePhotoPagerAdapter;
import com.zentafen.matchlocal.widget.ExpandableTextView;
import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.soundcloud.android.crop.Crop;

public class MyProfileActivity extends BaseActivity implements UploadPhotoWithCaptionDialogFragment.CaptionListener {
    private static final String TAG = "MyProfileActivity";
    /**
     * Keys copied from the Graph profile JSON into the bundle given to startFacebookAlbums; keys
     * absent from the response are skipped.
     */
    private static final String[] FACEBOOK_PROFILE_FIELDS = new String[] {"first_name", "last_name", "name", "email", "gender", "id", "birthday", "user_birthday"};
    /**
     * Read permissions requested when addFromFacebook starts a LoginManager login.
     */
    private static List<String> FACEBOOK_PERMISSIONS = new ArrayList<>(Arrays.asList("public_profile", "email", "user_photos"));

    /**
     * Created in initFacebookLogin during onCreate; onActivityResult forwards the Facebook login
     * request code to it, so it must exist before any login result arrives.
     */
    private com.facebook.CallbackManager facebookCallbackManager;
    /**
     * Set from the Graph profile id just before the albums screen opens, and passed to that screen
     * as userId.
     */
    private String facebookUserId;
    private Drawable backArrowDrawable;
    /**
     * The single photo in flight: its name locates the camera file, its original URI is the picked
     * source, its label goes into the upload request and its cropped URI feeds the caption dialog
     * and upload. It is saved as sPhotoData so the camera file name survives recreation while the
     * camera app is in front.
     */
    private PhotoItem photoData = new PhotoItem();

    @BindView(R.id.profile_appbar) Toolbar mToolbar;
    @BindView(R.id.mCoordinatorLayout) CoordinatorLayout mCoordinatorLayoutView;
    @BindView(R.id.header_handle_textview) TextView mHeaderHandleTextView;
    @BindView(R.id.scroll_view) NestedScrollView mProfileNestedScrollView;
    @BindView(R.id.photo_viewpager) ViewPager mPhotosViewPager;
    @BindView(R.id.photo_position_background) ViewGroup mPhotoIndicatorContainer;
    @BindView(R.id.photo_position_indicator) TextView mIndicator;
    @BindView(R.id.profile_header_thumbnail) ImageView mProfileHeaderThumbnail;
    @BindView(R.id.profile_header_container) ViewGroup mMyProfileHeaderContainer;
    @BindView(R.id.profile_age_handle_container) ViewGroup mProfileAgeHandleContainer;
    @BindView(R.id.profile_age_city) TextView mProfileAgeCity;
    @BindView(R.id.profile_handle) TextView mProfileHandle;
    @BindView(R.id.profile_about_me_view) ProfileAboutMeView mProfileAboutMeView;
    @BindView(R.id.profile_bucket_list_view) ProfileBucketListView mProfileBucketListView;
    @BindView(R.id.profile_interests_view) ProfileInterestsView mProfileInterestsView;
    @BindView(R.id.profile_about_my_date_view) ProfileAboutMyDateView mProfileAboutMyDateView;
    @BindView(R.id.own_words) RecyclerView mOwnWordsRecyclerViewPager;
    @BindView(R.id.profile_online_status_icon) OnlineStatusImageView mProfileOnlineStatusIcon;
    @BindView(R.id.description) ExpandableTextView mDescription;
    @BindView(R.id.essay_container) ViewGroup mEssayContainer;
    @BindView(R.id.profile_essay_title) TextView mProfileEssayTitle;
    @BindView(R.id.report_remove_block_layout_bottom_space) View mReportRemoveBlockLayoutBottomSpace;

    private UserProfile profile;
    /**
     * Read from the PROFILE_ID extra, 0 when absent; profile requests use it and
     * ProfileResponseEvent ignores responses for any other id.
     */
    private int profileId;
    /**
     * Photos already on the profile, replaced by PhotosResponseEvent or restored from saved state;
     * its size plus the queued count decides how many photo slots remain.
     */
    private ArrayList<ProfilePhoto> photos = new ArrayList<>();
    /**
     * Photos waiting for the batch upload editor. The first startBatchPhotoUploadEditor call
     * creates it, later calls append to it, and onResume replaces it from sticky progress or
     * result events.
     */
    private PhotoSelection uploadQueue;
    /**
     * Labels for the upload dialog, built in onCreate; their order must match the position checks
     * in onUploadOptionSelected.
     */
    private List<String> uploadOptions;

    @OnClick(R.id.add_photo_button)
    void onAddPhotoClicked(View v) {
        // Opens photo management for the current user's encrypted id instead of the dialog flow in
        // this class.
        ManagePhotosActivity.launch(this, CurrentUserHelper.getEncryptedUserId());
    }

    @OnClick(R.id.btn_edit_profile)
    void onEditProfileClicked(View v) {
        PageViewTracker.trackUserAction("_MyProfileScreen_EditProfileClicked");
        EditProfileActivity.Companion.start(this, CurrentUserHelper.getEncryptedUserId());
    }

    /**
     * Routes by camera availability: an HTC device, or any device reporting at least one camera,
     * gets the source dialog. A non-HTC device reporting zero cameras, or a Kindle Fire reporting
     * none, goes straight to the gallery path. Example: a non-HTC phone whose getNumberOfCameras()
     * returns 0 passes both tests and opens the gallery. Any exception is printed and swallowed.
     */
    private void addPhoto() {
        AppLogger.logDebug(TAG, "addPhoto");
        try {
            int cameraCount = Camera.getNumberOfCameras();
            if (!TextUtils.equals(Build.MANUFACTURER.toUpperCase(), "HTC")
                    && cameraCount <= 0) {
                if (TextUtils.equals(Build.MODEL, "Kindle Fire") || (cameraCount == 0)) {
                    // With the multi-photo flag on, the gallery path checks slots and opens the
                    // multi picker; otherwise it opens the single-image picker.
                    if (AbTests.isMultiPhotoUploadMarch()) {
                        tryAddFromGallery();
                    } else {
                        addFromGalleryOrPicker();
                    }
                }
            } else {
                showPhotoSourceDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one image from the internal MediaStore images collection; onActivityResult reads the
     * chosen URI from data.getData().
     */
    private void pickFromGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        gallery.setType("image/*");
        // 53: single photo picked from the gallery
        startActivityForResult(gallery, 53);
    }

    private void launchCamera() {
        if (hasCameraPermissions()) {
            String photoName = "match_user_profile_" + System.currentTimeMillis();
            photoData.setName(photoName + ".jpg");
            AppLogger.logDebug(TAG, "launchCamera - PhotoName: " + photoData.getName());

            File path = new File(Environment.getExternalStorageDirectory(), photoData.getName());
            photoData.setOriginalUri(Uri.fromFile(path));
            // The authority string has to match the provider the app declares, or getUriForFile
            // throws instead of returning a URI.
            Uri photoURI = FileProvider.getUriForFile(this, "com.matchlatam.ourtimeapp.provider", path);
            final Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            UriHelper.grantPermissionToActivities(this, photoURI, it);
            it.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            AppLogger.logDebug(TAG, "URI - " + photoData.getOriginalUri());
            // 50: photo taken with the camera
            startActivityForResult(it, 50);
        } else {
            requestCameraPermissions();
        }
    }

    /**
     * Sticky, so a grant posted while no subscriber is registered is still delivered once one
     * registers. Grant result 0 is PackageManager.PERMISSION_GRANTED. Codes 1 and 2 retry the
     * camera, and 4, the code openMultiPhotoPicker requests with, retries the gallery. The sticky
     * event is removed only after it is acted on; a denial or any other code leaves it in place.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onMessageEvent(PermissionResultEvent event) {
        if (event.getGrantResults().length > 0 && event.getGrantResults()[0] == 0) {
            switch (event.getRequestCode()) {
                case 1:
                case 2:
                    launchCamera();
                    eventBus.removeStickyEvent(event);
                    break;
                case 4:
                    if (AbTests.isMultiPhotoUploadMarch()) {
                        tryAddFromGallery();
                    } else {
                        pickFromGallery();
                    }
                    eventBus.removeStickyEvent(event);
                    break;
            }
        }
    }

    private void showPhotoSourceDialog() {
        // Only delegates; the dialog is the single source chooser.
        showUploadDialog();
    }

    /**
     * Builds a plain Dialog from photo_upload_dialog with a cancel button and a list of
     * uploadOptions. Item taps go to onUploadOptionSelected together with the dialog so each
     * branch can dismiss it, and the window background is set to transparent.
     */
    private void showUploadDialog() {
        LayoutInflater inflater = getLayoutInflater();
        final Dialog dialog = new Dialog(this);
        View view = inflater.inflate(R.layout.photo_upload_dialog, null, false);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener((v) -> dismissDialog(dialog, v));

        ListView uploadList = (ListView) view.findViewById(R.id.uploadList);
        uploadList.setOnItemClickListener((parent, itemView, position, id) -> onUploadOptionSelected(dialog, parent, itemView, position, id));
        uploadList.setAdapter(new UploadOptionAdapter(this, R.layout.upload_list_item, uploadOptions));

        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // The platform title divider is looked up by its resource name; when no such view exists
        // nothing is changed.
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        dialog.show();
    }

    /**
     * The clicked view is not used; only the dialog is dismissed.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    // Positions follow uploadOptions: Facebook, camera, gallery, all photos
    private void onUploadOptionSelected(Dialog dialog, AdapterView parent, View view, int position, long id) {
        // Position 1 goes through addFromCamera, which checks free slots before opening the
        // camera.
        if (position == 0) {
            // Each branch records the label that later travels with the upload request: facebook
            // only for the Facebook source, default for the others.
            PageViewTracker.trackUserAction("_PHOTOUPLOAD_FB_OPTION_SELECT");
            photoData.setLabel("facebook");
            addFromFacebook();
            dialog.dismiss();
        } else if (position == 1) {
            PageViewTracker.trackUserAction("_PHOTOUPLOAD_CAMERA_OPTION_SELECT");
            photoData.setLabel("default");
            addFromCamera();
            dialog.dismiss();
        } else if (position == 2 && AbTests.isMultiPhotoUploadMarch()) {
            PageViewTracker.trackUserAction("_PHOTOUPLOAD_GALLERY_OPTION_SELECT");
            photoData.setLabel("default");
            tryAddFromGallery();
            dialog.dismiss();
        } else if (position == 3 || position == 2) {
            // Reached for position 3, which exists only when the flag is on, and for position 2
            // when the flag is off; both use the single-image gallery picker while slots remain.
            PageViewTracker.trackUserAction("_PHOTOUPLOAD_GALLERY_OPTION_SELECT");
            photoData.setLabel("default");
            addFromGalleryOrPicker();
            dialog.dismiss();
        }
    }

    /**
     * Clears any current access token first so the login starts without a stored session, then
     * registers one callback for LoginManager results. Success stores the new token and fetches
     * the Graph profile, cancel only logs, and an error shows a Snackbar. These callbacks fire
     * only after onActivityResult forwards the login result to facebookCallbackManager.
     */
    private void initFacebookLogin() {
        com.facebook.AccessToken.setCurrentAccessToken(null);
        facebookCallbackManager = com.facebook.CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AppLogger.logDebug(TAG, "facebook LoginManager onSuccess: " + loginResult.getAccessToken().toString() +
                                " perms granted: " + loginResult.getRecentlyGrantedPermissions());
                        if (loginResult.getAccessToken() != null) {
                            com.facebook.AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                        }
                        fetchFacebookProfile(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        String msg =  getString(R.string.facebook_connect_error_canceled);
                        AppLogger.logDebug(TAG, "facebook LoginManager onCancel: " + msg);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        AppLogger.logInfoWithThrowable(TAG, "facebook LoginManager onError: ", error);
                        Snackbar
                            .make(mCoordinatorLayoutView, getString(R.string.facebook_connect_error), Snackbar.LENGTH_LONG)
                            .show();
                    }
                });
    }

    /**
     * A null token ends the flow with only a log entry. On success the profile fields are copied
     * into a Bundle and the albums screen opens; a JSONException while copying is logged and the
     * albums screen still opens with whatever was copied. A Graph failure shows a Snackbar.
     */
    private void fetchFacebookProfile(final com.facebook.AccessToken accessToken) {
        if (accessToken == null) {
            AppLogger.logDebug(TAG, "Error accessToken returned as null from facebook.");
            return;
        }
        FacebookGraph.fetchProfile(accessToken.getToken(),
                new Utility.GraphMeRequestWithCacheCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (jsonObject.optString("id") == null) {
                            return;
                        }
                        Bundle facebookData = new Bundle();
                        try {
                            putFacebookProfileParams(facebookData, jsonObject);
                        } catch (JSONException e) {
                            AppLogger.logVerboseWithThrowable(TAG, "JSONException caught while loading facebook profile params", e);
                        }

                        startFacebookAlbums(facebookData);
                    }

                    @Override
                    public void onFailure(FacebookException error) {
                        AppLogger.logVerbose(TAG, error.toString());
                        Snackbar
                                .make(mCoordinatorLayoutView, getString(R.string.facebook_connect_error_profile), Snackbar.LENGTH_LONG)
                                .show();
                    }
                }, null);
    }

    /**
     * Keys missing from the JSON are skipped, so the bundle holds only what the Graph response
     * returned.
     */
    private void putFacebookProfileParams(Bundle facebookData, JSONObject profile) throws JSONException {
        for (String profileKey : FACEBOOK_PROFILE_FIELDS) {
            if (profile.has(profileKey)) {
                facebookData.putString(profileKey, profile.getString(profileKey));
            }
        }
    }

    /**
     * max_photos_key carries the slot count from remainingPhotoSlots at this moment, computed from
     * profile photos plus the upload queue.
     */
    private void startFacebookAlbums(Bundle facebookData) {
        facebookUserId = facebookData.getString("id");

        Intent intent = new Intent(MyProfileActivity.this, FacebookPhotoAlbumsActivity.class);
        intent.putExtra("userId", facebookUserId);
        intent.putExtra("max_photos_key", remainingPhotoSlots(photos));

        // 2110: photos chosen from Facebook albums
        startActivityForResult(intent, 2110);
    }

    /**
     * Dispatches every result by request code: crop output, camera capture, single gallery pick,
     * Facebook login, Facebook album pick and multi picker. The crop and the Facebook login
     * receive every result code; the other sources act only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        AppLogger.logDebug(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" +
                            resultCode + ", data=" + data);
        if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        } else if (requestCode == 50 && resultCode
                    == RESULT_OK) {
            // The path is rebuilt from the saved photo name rather than from a URI, which is why
            // photoData is kept in saved state.
            String retryPath = Environment.getExternalStorageDirectory()
                                + File.separator
                                + photoData.getName();
            AppLogger.logDebug(TAG, "From camera: " + retryPath);

            File fileToCompress = new File(retryPath);

            // Some cameras only return a thumbnail in the extras instead of writing the file
            if (!fileToCompress.exists()) {
                if (data != null && data.getExtras() != null && data.getExtras().get("data") != null) {
                    // The thumbnail is written to the expected path as a full-quality JPEG so the
                    // rest of the flow treats it like a captured file; a write failure is only
                    // logged, and the exists() log shows whether it worked.
                    Bitmap image = (Bitmap) data.getExtras().get("data");
                    AppLogger.logDebug(TAG, "image: " + image + " " + image.getWidth() + "x" + image.getHeight());
                    try {
                        FileOutputStream outStream = new FileOutputStream(retryPath);
                        image.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.flush();
                        outStream.close();
                    } catch (Exception e) {
                        AppLogger.logVerbose(TAG, "Camera create bitmap from data exception: " + e);
                    }
                    fileToCompress = new File(retryPath);
                    AppLogger.logDebug(TAG, "retry exists: " + fileToCompress.exists());
                } else {
                    // Neither a file nor a thumbnail came back, so the activity closes instead of
                    // continuing with no image.
                    finish();
                    return;
                }
            }

            // Flag off sends the capture through scaling, crop and caption; flag on hands it to
            // the batch editor as photo type 2, the camera type.
            if (!AbTests.isMultiPhotoUploadMarch() && (Uri.fromFile(fileToCompress) != null)) {
                updateProfilePhoto(Uri.fromFile(fileToCompress), true);
            } else {
                if (AbTests.isMultiPhotoUploadMarch() && (Uri.fromFile(fileToCompress) != null)) {
                    final ArrayList<Uri> uploadedImages = new ArrayList<>();
                    uploadedImages.add(Uri.fromFile(fileToCompress));
                    startBatchPhotoUploadEditor(uploadedImages, 2);
                }
            }
        } else if (requestCode == 53 && resultCode == RESULT_OK) {
            // The picked URI becomes photoData's original URI; with the flag on it goes to the
            // batch editor as type 3, otherwise through scaling and crop when it is non-null.
            Uri mImageCaptureUri = data.getData();
            photoData.setOriginalUri(mImageCaptureUri);

            if (AbTests.isMultiPhotoUploadMarch()) {
                ArrayList<Uri> uploadedImages = new ArrayList<>();
                uploadedImages.add(photoData.getOriginalUri());
                startBatchPhotoUploadEditor(uploadedImages, 3);
            } else  if (photoData.getOriginalUri() != null) {
                updateProfilePhoto(photoData.getOriginalUri(), false);
            }

        } else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            // Only the callback manager created in initFacebookLogin can turn this result into
            // onSuccess, onCancel or onError.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 2110 && resultCode == RESULT_OK) {
            AppLogger.logDebug(TAG, "MyProfileActivity#onActivityResult FACEBOOK_ALBUM_REQUEST result received: 2110");
            Bundle attachment = data.getExtras();
            // fb_photo_multi equal to 1 means a list of CoverPhoto entries whose source strings
            // become URIs for the batch editor as type 1, which labels them facebook. Any other
            // value means one photo, whose URL is downloaded and then cropped.
            int multiPick = attachment.getInt("fb_photo_multi", 0);
            if (multiPick == 1) {
                ArrayList<CoverPhoto> chosenFacebookImages = (ArrayList<CoverPhoto>) attachment.getSerializable("fb_photo_list");
                ArrayList<Uri> uploadedImages = new ArrayList<>();
                for (CoverPhoto cp:chosenFacebookImages) {
                    uploadedImages.add(Uri.parse(cp.getSource()));
                }
                startBatchPhotoUploadEditor(uploadedImages, 1);

            } else {
                String photoId = attachment.getString("photoId");
                String photoUrl = attachment.getString("photoUrl");
                fetchPhotoFromFacebookUrl(photoUrl);
            }
        } else if ((requestCode == 13) && (resultCode == RESULT_OK)) {
            // 13: multi-photo picker result
            final ArrayList<Uri> image_uris = data.getParcelableArrayListExtra("image_uris");
            // The picker's selection arrives under image_uris and goes to the batch editor as type
            // 0.
            startBatchPhotoUploadEditor(image_uris, 0);
        }
    }

    /**
     * Loads the cropped square from the output file path and passes it to handleBitmapCreated.
     * Crop.RESULT_ERROR shows the error message as a Toast; any other result code, such as a
     * cancel, does nothing.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Uri uri = Crop.getOutput(result);
            AppLogger.logDebug(TAG, "handleCrop: successful: " + uri.getPath());
            Bitmap bitmap = BitmapHelper.getBitmapFromFile(new File(uri.getPath()));
            handleBitmapCreated(bitmap);
        } else if (resultCode == Crop.RESULT_ERROR) {
            AppLogger.logDebug(TAG, "handleCrop: failed: " + Crop.getError(result).getMessage());
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the EXIF orientation from the file path behind the URI and passes it to the bitmap
     * loader. It stays 0 when the URI resolves to no path or reading fails, and becomes
     * ORIENTATION_NORMAL when the tag is absent. Camera files are loaded by URI, other sources
     * through a stream; a null bitmap ends the flow silently, otherwise the bitmap goes to the
     * crop.
     */
    protected void updateProfilePhoto(Uri uri, boolean fromCamera) {
        int exifOrientation = 0;
        if (uri != null) {
            grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        PageViewTracker.trackUserAction("_MyProfileScreen_ManagePhotosClicked");
        try {
            String imageFilePath = UriHelper.getPathFromUri(this, uri);
            if (!TextUtils.isEmpty(imageFilePath)) {
                ExifInterface exifInterface = new ExifInterface(imageFilePath);
                exifOrientation = exifInterface.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        AppLogger.logDebug(TAG, "updateProfilePhoto: fromCamera=" + fromCamera + ", exifOrientation="
                + exifOrientation + ", " + uri.getPath());
        if (fromCamera) {
            Bitmap bitmap = BitmapHelper.loadScaledBitmap(this, uri, exifOrientation, fromCamera);
            if (bitmap != null) {
                cropBitmap(bitmap);
            }
        }
        else {
            Bitmap bitmap = BitmapHelper.loadScaledBitmapFromStream(this, uri, exifOrientation, fromCamera);
            if (bitmap != null) {
                cropBitmap(bitmap);
            }

        }
    }

    /**
     * Downloads the chosen Facebook photo through Picasso into facebookPhotoTarget, which sends it
     * to the crop.
     */
    private void fetchPhotoFromFacebookUrl(String photoUrl) {
        AppLogger.logDebug(TAG, "MyProfileActivity#updateProfilePhotoFromFacebook: piccasso fetching url: " + photoUrl);
        Picasso.get().load(photoUrl).into(facebookPhotoTarget);
    }

    /**
     * Kept in a field because Picasso holds targets only by weak reference, so a local target
     * could be collected before the download finishes. A failed download shows a Toast and nothing
     * else.
     */
    private Target facebookPhotoTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            AppLogger.logDebug(TAG, "MyProfileActivity#updateProfilePhotoFromFacebook: onBitmapLoaded");
            cropBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            AppLogger.logDebug(TAG, String.valueOf(errorDrawable));
            Toast.makeText(MyProfileActivity.this, getString(R.string.facebook_photo_fetch_error), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Saves the bitmap to an uncropped file and starts a square crop whose output goes to
     * cache/cropped, overwriting the previous crop each time; the result comes back with
     * Crop.REQUEST_CROP and goes to handleCrop.
     */
    private void cropBitmap(Bitmap b) {
        AppLogger.logDebug(TAG, "cropBitmap");
        Uri sourceUri = Uri.fromFile(OnboardingProfileFiles.saveUncroppedBitmap(MyProfileActivity.this, b));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(sourceUri, destinationUri).asSquare().start(MyProfileActivity.this);
    }

    /**
     * Stores the cropped bitmap as the profile bitmap and sets photoData's cropped URI to the
     * profile URI from OnboardingProfileFiles before the caption dialog opens.
     */
    protected void handleBitmapCreated(Bitmap bitmap) {
        AppLogger.logDebug(TAG, "handleBitmapCreated: width = " + bitmap.getWidth()
                + ", height=" + bitmap.getHeight());
        BitmapHelper.saveProfileBitmap(this, bitmap);
        photoData.setCroppedUri(OnboardingProfileFiles.getProfileUriParsed(this));
        showCaptionDialogPost();
    }

    /**
     * Posted to a Handler on the current main thread so the dialog is shown only after the
     * callback that got here, which runs inside onActivityResult, has returned.
     */
    private void showCaptionDialogPost() {
        AppLogger.logDebug(TAG, "showUploadPhotoWithCaptionDialog");
        new Handler().post(() -> MyProfileActivity.this.showCaptionDialog());
    }

    /**
     * This activity is passed in with the bitmap, and its onCaptionSent starts the upload when a
     * caption is sent.
     */
    private void showCaptionDialog() {
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        UploadPhotoWithCaptionDialogFragment updateDialog = new UploadPhotoWithCaptionDialogFragment();
        updateDialog.setup(this, photoData.loadBitmap());
        updateDialog.show(fm, UploadPhotoWithCaptionDialogFragment.class.getSimpleName());
    }

    /**
     * photoType marks the source: 0 multi picker, 1 Facebook, 2 camera, 3 single gallery pick, and
     * only 1 gets the facebook label. New URIs are appended to uploadQueue and the whole queue,
     * not only the new items, goes to the editor. An empty list still opens the editor with
     * whatever is already queued.
     */
    private void startBatchPhotoUploadEditor(ArrayList<Uri> image_uris, int photoType) {
        AppLogger.logDebug(TAG, "startBatchPhotoUploadEditor");
        Intent intent = new Intent(getApplicationContext(), BatchPhotoUploadEditorActivity.class);
        intent.putExtra("PROFILE", profile);
        intent.putExtra("PROFILE_ID", profileId);
        intent.putExtra("PHOTO_TYPE", photoType);

        if (image_uris != null) {
            List<PhotoItem> items = new ArrayList<>();
            // Numbering continues after the queued items: with 3 queued and two new URIs the names
            // are gallery_photo_4 and gallery_photo_5.
            int k = 1;
            if (uploadQueue != null) {
                k = uploadQueue.getPhotos().size() + 1;
            }
            for (Uri image: image_uris) {
                PhotoItem p = new PhotoItem();
                p.setName("gallery_photo_" + k);
                k++;
                p.setOriginalUri(image);
                if (photoType == 1) {
                    p.setLabel("facebook");
                } else {
                    p.setLabel("default");
                }
                items.add(p);
            }

            if (uploadQueue == null) {
                uploadQueue = new PhotoSelection(items);
            } else {
                for (PhotoItem i:items) {
                    uploadQueue.addPhoto(i);
                }
            }

            if (uploadQueue != null) {
                if (uploadQueue.getPhotos().size() > 0) {
                    // The extra is added only when the queue holds something; a first call with an
                    // empty list creates an empty queue and sends no list.
                    intent.putParcelableArrayListExtra("KEY_PHOTO_DATA_LIST", (ArrayList) uploadQueue.getPhotos());
                }
            }
        }

        // Computed after the new items were queued. Example: 20 profile photos and 5 queued leave
        // 26 - 25 = 1.
        intent.putExtra("KEY_MAX_PHOTOS", remainingSlotsAfter(photos.size()));

        startActivity(intent);

    }

    @Override
    public void onCaptionSent(String caption) {
        // The caption goes straight into the upload request for the current photoData.
        uploadPhoto(caption);
    }

    /**
     * Re-encodes photoData's bitmap as JPEG at quality 50 into cache/profile.jpg and posts a
     * PhotoUploadRequestEvent with the label, profileId, file path and caption. The progress
     * indicator stays on until PhotoUploadResponseEvent arrives; an IOException hides it and shows
     * a Snackbar. Without a bitmap no request is sent and the user is prompted to select a photo.
     */
    public void uploadPhoto(String caption) {
        AppLogger.logDebug(TAG, "uploadPhoto: " + caption);
        Bitmap bitmap = photoData.loadBitmap();

        if (bitmap != null) {
            setProgressVisible(true);

            FileOutputStream fos;
            try {
                final File photoFile = new File(getCacheDir(), "profile.jpg");
                // createNewFile returns false when the file is left from an earlier upload; that
                // is only logged, since the FileOutputStream below truncates and rewrites it.
                if (!photoFile.createNewFile()) {
                    AppLogger.logInfo(TAG, "Failed to create file for photo upload");
                }

                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                byte[] bm = bos.toByteArray();

                fos = new FileOutputStream(photoFile);
                try {
                    fos.write(bm);
                    fos.flush();
                } finally {
                    // The stream is closed even when the write fails, and the IOException still
                    // reaches the outer catch.
                    fos.close();
                }

                String photoPath = photoFile.getPath();
                AppLogger.logDebug(TAG, "uploadPhoto: " + profileId + ", " + photoPath + ", " + caption);
                PhotoUploadRequestEvent photoUploadRequest = new PhotoUploadRequestEvent(photoData.getLabel(), profileId, photoPath, caption);
                EventBus.getDefault().post(photoUploadRequest);

            } catch (IOException e) {
                setProgressVisible(false);
                Snackbar
                    .make(mCoordinatorLayoutView, getString(R.string.myprofile_upload_failed), Snackbar.LENGTH_SHORT)
                    .show();
                e.printStackTrace();
            }
        } else {
            Snackbar
                .make(mCoordinatorLayoutView, getString(R.string.myprofile_upload_select), Snackbar.LENGTH_SHORT)
                .show();
            AppLogger.logInfo(TAG, "uploadPhoto: No bitmap to upload");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views and toolbar first, then the profile is requested or restored, then
        // uploadOptions and Facebook login are set up, and only then may ADD_PHOTO run addPhoto,
        // whose dialog and Facebook login depend on both.
        super.onCreate(savedInstanceState);

        setLayout(R.layout.activity_my_profile);
        PageViewTracker.trackPageView("_MyProfileScreen");

        final RecyclerView.LayoutManager layoutManagerOwnWords = new LinearLayoutManager(this);
        layoutManagerOwnWords.setAutoMeasureEnabled(true);
        mOwnWordsRecyclerViewPager.setLayoutManager(layoutManagerOwnWords);

        profileId = getIntent().getIntExtra("PROFILE_ID", 0);

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            backArrowDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_arrow_left);
            getSupportActionBar().setHomeAsUpIndicator(backArrowDrawable);
            mToolbar.setBackgroundResource(R.drawable.gradient_toolbar);
        }

        // Starts with the white arrow that suits the gradient toolbar; the scroll listener
        // switches it later.
        setBackIconTint(true);

        // A fresh start requests the profile. After recreation a saved profile is bound at once,
        // and saved photos are shown; when no photos were saved, the sticky flag is reset and
        // photos are requested again.
        if (savedInstanceState == null) {
            onReady();
        } else {
            profile = (UserProfile) savedInstanceState.getSerializable("PROFILE");
            if (profile == null) {
                onReady();
            } else {
                bindProfile();
                if (savedInstanceState.containsKey("PHOTOS")) {
                    photos = (ArrayList) savedInstanceState.getSerializable("PHOTOS");
                    showPhotos();
                } else {
                    // Setting the sticky flag to false keeps onResume from requesting the same
                    // photos a second time.
                    EventBus.getDefault().postSticky(new BooleanValueEvent(false));
                    eventBus.post(new PhotosRequestEvent(profile.getEncryptedUserId()));
                }
            }
        }

        // Three labels always and a fourth, ALL_PHOTOS, only under the multi-photo flag, so dialog
        // position 3 exists only then.
        uploadOptions = new ArrayList<>();
        uploadOptions.add(getString(R.string.FACEBOOK));
        uploadOptions.add(getString(R.string.CAMERA));
        uploadOptions.add(getString(R.string.GALLERY));
        if (AbTests.isMultiPhotoUploadMarch()) {
            uploadOptions.add(getString(R.string.ALL_PHOTOS));
        }

        setupToolbar();
        mProfileNestedScrollView.setOnScrollChangeListener(scrollListener);
        initFacebookLogin();
        if (getIntent().getBooleanExtra("ADD_PHOTO", false)) {
            addPhoto();
        }
    }

    @Override
    protected void onResume() {
        // Consumes state left as sticky events while the activity was away: a true
        // BooleanValueEvent means photos must be refetched, a PhotoUploadProgressEvent carries a
        // queue and a source index to resume adding photos, and a PhotoUploadResultEvent carries
        // the queue to keep.
        super.onResume();

        BooleanValueEvent value = EventBus.getDefault().getStickyEvent(BooleanValueEvent.class);
        if (value != null) {
            if (value.isEnabled()) {
                if (profile != null) {
                    // Flipped back to false before the request so each true flag causes exactly
                    // one refetch.
                    EventBus.getDefault().postSticky(new BooleanValueEvent(false));
                    eventBus.post(new PhotosRequestEvent(profile.getEncryptedUserId()));
                }
            }
        }

        PhotoUploadProgressEvent progress = EventBus.getDefault().getStickyEvent(PhotoUploadProgressEvent.class);
        if (progress != null) {
            // Removed before acting so a later resume does not start the same flow again.
            EventBus.getDefault().removeStickyEvent(progress);

            final int index = progress.getIndex();
            uploadQueue = progress.getPhoto();

            // The index follows the photoType values given to the editor: 0 multi picker, 1
            // Facebook, 2 camera, 3 single gallery pick.
            if (index == 0) {
                tryAddFromGallery();
            } else if (index == 1) {
                addFromFacebook();
            } else if (index == 2) {
                addFromCamera();
            } else if (index == 3) {
                addFromGalleryOrPicker();
            }
        }

        PhotoUploadResultEvent photoUploadResponse = EventBus.getDefault().getStickyEvent(PhotoUploadResultEvent.class);
        if (photoUploadResponse != null) {
            uploadQueue = photoUploadResponse.getPhoto();
            EventBus.getDefault().removeStickyEvent(photoUploadResponse);
        }
    }

    @Override protected void onDestroy() {
        // Clears the tracked page view before the activity is torn down.
        PageViewTracker.removeCurrentPageViewEvent();
        super.onDestroy();
    }

    /**
     * mutate() gives this drawable its own state so the tint does not spread to other users of the
     * same resource. true gives white, used over the gradient toolbar; false gives near-black,
     * used over the white compact header.
     */
    private void setBackIconTint(boolean isWhiteTint) {
        if (isWhiteTint) {
            androidx.core.graphics.drawable.DrawableCompat.setTint(backArrowDrawable.mutate(), getResources().getColor(R.color.style_guide_white));
        } else {
            androidx.core.graphics.drawable.DrawableCompat.setTint(backArrowDrawable.mutate(), getResources().getColor(R.color.style_guide_almost_black));
        }
    }

    /**
     * With free slots the multi picker opens. With none, exactly 26 profile photos means the
     * profile is full and only a toast appears; otherwise queued photos fill the rest, so the
     * editor opens with no new photos. Example: 22 photos and 4 queued leave 0 slots and 22 is not
     * 26, so the editor opens.
     */
    private void tryAddFromGallery() {
        if (remainingPhotoSlots(photos) > 0)
            openMultiPhotoPicker();
        else if (photos.size() == 26) {
            showMaxPhotosToast();
        } else {
            startBatchPhotoUploadEditor(new ArrayList<Uri>(), 0);
        }
    }

    /**
     * Same slot check as tryAddFromGallery; when the queue fills the remaining slots the editor
     * reopens as type 0 under the flag and type 3 without it.
     */
    private void addFromGalleryOrPicker() {
        if (remainingPhotoSlots(photos) > 0) {
            pickFromGallery();
        } else if (photos.size() == 26) {
            showMaxPhotosToast();
        } else {
            if (AbTests.isMultiPhotoUploadMarch()) {
                startBatchPhotoUploadEditor(new ArrayList<Uri>(), 0);
            } else {
                startBatchPhotoUploadEditor(new ArrayList<Uri>(), 3);
            }
        }
    }

    /**
     * With slots left, the login result later leads through the Graph profile to the albums
     * screen.
     */
    private void addFromFacebook() {
        if (remainingPhotoSlots(photos) > 0) {
            LoginManager.getInstance().logInWithReadPermissions(this, FACEBOOK_PERMISSIONS);
        } else if(photos.size() == 26) {
            showMaxPhotosToast();
        } else {
            startBatchPhotoUploadEditor(new ArrayList<Uri>(), 1);
        }
    }

    /**
     * Same slot check; when the queue fills the remaining slots the editor reopens as the camera
     * type, 2.
     */
    protected void addFromCamera() {
        if (remainingPhotoSlots(photos) > 0) {
            launchCamera();
        } else if (photos.size() == 26) {
            showMaxPhotosToast();
        } else {
            startBatchPhotoUploadEditor(new ArrayList<Uri>(), 2);
        }
    }

    private void showMaxPhotosToast() {
        Toast.makeText(this, getString(R.string.max_photos_upload_msg), Toast.LENGTH_LONG).show();
    }

    public static void start(Context context, int profileId) {
        // Launches MyProfileG4Activity with the add-photo flow off.
        start(context, profileId, false);
    }

    /**
     * Passes the current user's encrypted id as ENCRYPTED_PROFILE_ID and the ADD_PHOTO flag, the
     * extra that onCreate here reads to run addPhoto.
     */
    public static void start(Context context, int profileId, boolean addPhoto) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, MyProfileG4Activity.class);
        bundle.putString("ENCRYPTED_PROFILE_ID", CurrentUserHelper.getEncryptedUserId());
        bundle.putBoolean("ADD_PHOTO", addPhoto);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Without storage write permission it requests it with code 4, which the PermissionResultEvent
     * handler uses to retry. Otherwise it fills the picker's Config and starts the picker with
     * code 13; remainingPhotoSlots is the only value computed here, passed to f, and the rest are
     * fixed resources and flags.
     */
    private void openMultiPhotoPicker() {
        if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    4,
                    getString(R.string.write_external_storage_permission_message));
        } else {
            final com.gun0912.tedpicker.Config myPickerBuilder = new com.gun0912.tedpicker.Config();
            myPickerBuilder.c(R.string.picker_toolbar_title);
            myPickerBuilder.d(R.string.custom_selected_title);
            myPickerBuilder.e(R.string.custom_no_image);
            myPickerBuilder.f(remainingPhotoSlots(photos));
            myPickerBuilder.a(R.dimen.my_picker_grid_horizontal_spacing);
            myPickerBuilder.b(R.dimen.my_picker_grid_vertical_spacing);
            myPickerBuilder.b(true);
            myPickerBuilder.h(R.drawable.close_circle);
            myPickerBuilder.a(false);
            myPickerBuilder.j(R.dimen.my_picker_close_image_width);
            myPickerBuilder.i(R.dimen.my_picker_close_image_height);
            myPickerBuilder.k(R.dimen.my_picker_close_image_margin);
            myPickerBuilder.c(true);
            myPickerBuilder.l(R.string.custom_max_count_msg);
            myPickerBuilder.g(1);
            myPickerBuilder.m(R.string.multi_no_photo_error);
            // Set through a static method before the picker activity starts, so the picker sees
            // this configuration when it opens.
            com.gun0912.tedpicker.ImagePickerActivity.setConfig(myPickerBuilder);

            Intent intent = new Intent(this, ImagePickerActivity.class);
            PageViewTracker.trackPageView("_MultiPhoto_PickerScreen");
            startActivityForResult(intent, 13);
        }
    }

    // A profile holds at most 26 photos, counting the ones already queued for upload
    private int remainingPhotoSlots(ArrayList<ProfilePhoto> photos) {
        // Example: 20 profile photos and 4 queued give 26 - 24 = 2, while 24 and 4 give 0, never a
        // negative count. The parameter shadows the photos field, and every caller passes that
        // field.
        int photoCount = 0;
        if ((uploadQueue != null ) && (uploadQueue.getPhotos().size() > 0)) {
            photoCount = uploadQueue.getPhotos().size();
        }
        if (photos.size() + photoCount < 26) {
            return 26 - (photos.size() + photoCount);
        }

        return 0;
    }

    /**
     * Same 26 limit as remainingPhotoSlots but takes the profile photo count as an argument; its
     * only caller passes photos.size().
     */
    private int remainingSlotsAfter(int limit) {
        int queued = 0;
        if ((uploadQueue != null) && (uploadQueue.getPhotos().size() > 0)) {
            queued = uploadQueue.getPhotos().size();
        }
        int total = limit + queued;
        if (total < 26) {
            return (26 - total);
        }
        return 0;
    }

    /**
     * A null or empty list hides the whole photo area. Otherwise a new adapter is set, the
     * indicator starts at the pager's current item, e.g. 1/5, and the first photo marked primary
     * has its URI written into the saved current user profile as both image URL and primary photo
     * URI.
     */
    private void showPhotos() {
        if ((photos == null) || (photos.size() == 0)) {
            findViewById(R.id.profile_photos_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.profile_photos_container).setVisibility(View.VISIBLE);
            ProfilePhotoPagerAdapter photoPager = new ProfilePhotoPagerAdapter(this, photos, false);
            mPhotosViewPager.setAdapter(photoPager);
            mPhotosViewPager.addOnPageChangeListener(pageChangeListener);
            if (photos.size() > 0) {
                mPhotoIndicatorContainer.setVisibility(View.VISIBLE);

                mIndicator.setText(String.format("%d/%d", mPhotosViewPager.getCurrentItem() + 1,
                        photos.size()));
            } else {
                mPhotoIndicatorContainer.setVisibility(View.GONE);
            }
            for (ProfilePhoto photo : photos) {
                if (photo.isPrimary()) {
                    UserProfile userProfile = AppPreferences.getCurrentUserProfile();
                    if (userProfile != null) {
                        userProfile.setImageUrl(photo.getUri());
                        userProfile.setPrimaryPhotoUri(photo.getUri());
                        AppPreferences.saveCurrentUserProfile(userProfile);
                    }
                    break;
                }
            }
        }
    }

    /**
     * The list is made visible only when ProfileSummaries returns entries; with none it keeps its
     * layout state.
     */
    private void showOwnWords() {
        ArrayList<androidx.core.util.Pair<String, String>> ownWords = ProfileSummaries.buildOwnWords(profile, this);

        if (!ownWords.isEmpty()) {
            mOwnWordsRecyclerViewPager.setVisibility(View.VISIBLE);
            mOwnWordsRecyclerViewPager.setAdapter(new OwnWordsRecyclerAdapter(ownWords));
        }
    }

    /**
     * Fills every profile section from profile, which must be loaded. An essay that is empty or
     * the literal text null is not put into the description.
     */
    private void bindProfile() {
        mProfileAboutMeView.setProfile(this, profile);
        mProfileBucketListView.setProfile(this, profile);
        mProfileInterestsView.setProfile(this, profile, getSupportFragmentManager(), true);
        mProfileAboutMyDateView.setProfile(this, profile);
        showOwnWords();
        String essayText = profile.getEssayText();
        if (!TextUtils.isEmpty(essayText) && !"null".equalsIgnoreCase(essayText)) {
            mDescription.setText(essayText);
        }

        String handle = profile.getHandle();
        if (!TextUtils.isEmpty(handle)) {
            mHeaderHandleTextView.setText(handle);
            mProfileHandle.setText(handle);
        }

        // Example: age 54, city Lima, no state abbreviation gives "54 • Lima"; with state
        // abbreviation XY it becomes "54 • Lima, XY".
        if(TextUtils.isEmpty(profile.getStateAbv())) {
            mProfileAgeCity.setText(String.format("%d \u2022 %s", profile.getAge(),
                    profile.getCityName()));
        }else {
            mProfileAgeCity.setText(String.format("%d \u2022 %s, %s", profile.getAge(), profile.getCityName(), profile.getStateAbv()));
        }

        mProfileAgeHandleContainer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(essayText)) {
            // The title is my_summary when the profile's user id is the current user's; otherwise
            // Male gives his_summary and any other gender her_summary.
            if (profile.getUserId() == CurrentUserHelper.getUserId()) {
                mProfileEssayTitle.setText(getString(R.string.my_summary));
            } else {
                if ("Male".equals(profile.getGender())) {
                    mProfileEssayTitle.setText(getString(R.string.his_summary));
                } else {
                    mProfileEssayTitle.setText(getString(R.string.her_summary));
                }
            }
            mEssayContainer.setVisibility(View.VISIBLE);
        } else {
            PageViewTracker.trackInformation("_SelfProfile_NULLESSAY_viewed");
        }

        updateOnlineStatus(mProfileOnlineStatusIcon, profile.getDaysAgo());

        // The header uses the small thumbnail form of the image URL and falls back to the round
        // avatar when loading fails.
        Picasso.get().load(PictureLoader.toSmallThumbnailUrl(profile.getImageUrl()))
                .error(R.drawable.ic_avatar_round_shadow)
                .into(mProfileHeaderThumbnail);
    }

    /**
     * Online now shows the active icon; one of four exact activity strings, from within 1 hour to
     * within 5 days, shows the recently active icon; anything else, null included, hides it.
     * Online state is read from the profile field, not from an argument.
     */
    private void updateOnlineStatus(ImageView imageView, String daysAgo) {
        if (profile.isOnlineNow()) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_active);
        } else if ("Active within 1 hour".equals(daysAgo)
                || "Active within 24 hours".equals(daysAgo)
                || "Active within 3 days".equals(daysAgo)
                || "Active within 5 days".equals(daysAgo)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_recentlyactive);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty photo list is not saved, so onCreate then requests photos again. photoData is
     * always saved so the camera file name is known when the result reaches a recreated activity.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        if (profile != null) {
            outState.putSerializable("PROFILE", profile);
        }
        if (!photos.isEmpty()) {
            outState.putSerializable("PHOTOS", photos);
        }
        outState.putParcelable("sPhotoData", photoData);

        super.onSaveInstanceState(outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, which does not read sPhotoData itself, so photoData is in place
        // before any activity result is handled.
        photoData = savedInstanceState.getParcelable("sPhotoData");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotosResponseEvent event) {
        // Progress is hidden for every photo response, which also ends the progress shown by
        // onReady, since the profile response does not hide it. The list is replaced only when a
        // profile is loaded, the event is for that profile's encrypted user id and it carries a
        // response model.
        setProgressVisible(false);
        if (profile != null &&
                StringUtils.equalsNullSafe(event.getUserId(), profile.getEncryptedUserId()) &&
                event.getResponseModel() != null) {
            photos = event.getPhotos();
            showPhotos();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileResponseEvent event) {
        // Responses for any other profile id are dropped.
        if(event.getProfileId() != profileId) {
            return;
        }
        PayloadListResponse response = (PayloadListResponse) event.getResponseModel();
        if (response != null) {
            // Only the first payload item is used; the sticky flag is reset and photos requested
            // before the sections are bound.
            profile = response.getPayload().get(0);
            profile.setSimilarities(null);
            EventBus.getDefault().postSticky(new BooleanValueEvent(false));
            eventBus.post(new PhotosRequestEvent(profile.getEncryptedUserId()));
            bindProfile();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoClickEvent event) {
        // Opens the gallery at the clicked photo, found by URL in photos; a URL not in the list
        // does nothing.
        int photoPosition = indexOfPhoto(event.getPhotoUrl());
        if (photoPosition != -1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PROFILE", new GalleryProfile(profile.getHandle(),
                    profile.getEncryptedUserId(),
                    false));
            bundle.putSerializable("PHOTOS", photos);
            bundle.putInt("SELECTED_INDEX", photoPosition);
            Intent intent = new Intent(this, GalleryActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoUploadResponseEvent event) {
        // Progress is hidden for every response. On success onReady requests nothing when a
        // profile is already loaded, so only the photos are refetched; a failure shows nothing
        // here.
        setProgressVisible(false);
        AppLogger.logDebug(TAG, "onEvent: PhotoUploadResponseEvent");
        if (event.isSuccess()) {
            Toast.makeText(this,
                    getString(R.string.myprofile_upload_success), Toast.LENGTH_SHORT).show();
            onReady();
            eventBus.post(new PhotosRequestEvent(profile.getEncryptedUserId()));
        }
    }

    /**
     * Linear search by exact URI string; the first match wins and -1 means no match.
     */
    private int indexOfPhoto(String photoUrl) {
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getUri().equals(photoUrl)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onReady() {
        // Requests the profile only when none is loaded yet, showing progress that the photo
        // response later hides.
        if (profile == null) {
            setProgressVisible(true);
            ProfileRequestEvent eventRequest = new ProfileRequestEvent(profileId);
            eventBus.post(eventRequest);
        }
    }

    /**
     * Reuses recycled rows and puts each option label into text1; a row without text1 is returned
     * unchanged.
     */
    private class UploadOptionAdapter extends ArrayAdapter<String> {

        public UploadOptionAdapter(Context context, int resource, List<String> uploadOptions) {
            super(context, resource, uploadOptions);
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater vi = LayoutInflater.from(getContext());
                convertView = vi.inflate(R.layout.upload_list_item, null);
            }

            String s = getItem(position);
            if (s != null) {
                TextView textView = (TextView) convertView.findViewById(R.id.text1);

                if (textView != null) {
                    textView.setText(s);
                }
            }

            return convertView;
        }
    }

    /**
     * Keeps the position indicator in step with swipes, counting from 1: the third page of 5 shows
     * 3/5.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            androidx.viewpager.widget.PagerAdapter adapter = mPhotosViewPager.getAdapter();
            if (adapter != null) {
                mIndicator.setText(String.format("%d/%d", position + 1, adapter.getCount()));
            }
        }
    };

    /**
     * Reused on every scroll event so no Rect is allocated per call.
     */
    private Rect visibleRect = new Rect();
    // Shows the compact header once the photo pager has scrolled under the toolbar
    private NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            mPhotosViewPager.getGlobalVisibleRect(visibleRect);
            // Example: with a 168-pixel toolbar, a pager whose visible bottom is at 150 counts as
            // scrolled under, so the header appears, the toolbar turns white and the arrow turns
            // dark.
            boolean shown = visibleRect.bottom <= mToolbar.getHeight();

            mMyProfileHeaderContainer.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
            mToolbar.setBackgroundResource(shown ? R.color.style_guide_white : R.drawable.gradient_toolbar);

            setBackIconTint(!shown);
        }
    };
}

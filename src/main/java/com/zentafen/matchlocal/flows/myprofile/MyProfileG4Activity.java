/*
 * Runs the signed-in user's own profile screen: it loads the profile through a view model, binds
 * it into a shared profile view, and offers several ways to add photos. A single photo from the
 * camera, the gallery or one Facebook image becomes a bitmap that is cropped square, saved,
 * captioned in a dialog and posted as an upload request on the event bus. Several photos go
 * instead to a batch editor screen. The shared photoData item carries one photo's name, label and
 * URIs across activity-result round trips. The queued photoUploadBatch and the loaded
 * profilePhotos together cap additions at 26 photos. Sticky events posted elsewhere feed queued
 * batches and refresh requests back in, mostly in onResume.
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

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.Utility;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.snackbar.Snackbar;
import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.zentafen.android.networklib.model.ProfilePhoto;
import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.adapter.UserSummary;
import com.zentafen.android.networklib.model.response.UserProfileResponse;
import com.zentafen.android.networklib.util.ProfileExtensionsKt;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.album.CoverPhoto;
import com.zentafen.matchlocal.analytics.BitmapHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.analytics.UriHelper;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.PhotoUploadRequestEvent;
import com.zentafen.matchlocal.events.PhotoUploadResponseEvent;
import com.zentafen.matchlocal.events.ProfileG4ResponseEvent;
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
import com.zentafen.matchlocal.flows.profile.BaseProfileView;
import com.zentafen.matchlocal.flows.profile.PhotoClickEvent;
import com.zentafen.matchlocal.facebook.FacebookGraph;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import dagger.android.AndroidInjection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileG4Activity extends BaseActivity implements UploadPhotoWithCaptionDialogFragment.CaptionListener
{
    private static final String LOG_TAG = "MyProfileG4Activity";

    /**
     * Facebook profile keys copied into the bundle by putFacebookProfileParams; keys absent from
     * the response are skipped rather than stored as null.
     */
    private static final String[] PROFILE_FIELDS = new String[]
            {"first_name", "last_name", "name", "email", "gender", "id", "birthday", "user_birthday"};
    /**
     * Read permissions requested each time launchFacebookAlbum starts a login.
     */
    private static List<String> FACEBOOK_PERMISSIONS = new ArrayList<>(Arrays.asList("public_profile", "email", "user_photos"));

    /**
     * Filled by AndroidInjection in onCreate and used to build ProfileViewModel, so it has to be
     * set before the view model is requested.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.snackbar_position)
    CoordinatorLayout mCoordinatorLayoutView;
    @BindView(R.id.default_profile_view)
    BaseProfileView mBaseProfileView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.myProfileHeaderContainer)
    ViewGroup mMyProfileHeaderContainer;
    @BindView(R.id.report_remove_block_layout_bottom_space)
    View mReportRemoveBlockLayoutBottomSpace;
    @BindView(R.id.profileHeaderThumbnail)
    ImageView mHeaderThumbnailImageView;
    @BindView(R.id.profileHandleText)
    TextView mHeaderHandleTextView;
    @BindView(R.id.profilePhotosViewPager)
    ViewPager profilePhotosViewPager;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;

    /**
     * Holds the loaded profile as LiveData; it is created near the end of onCreate, so
     * currentProfile() returns null before then.
     */
    private ProfileViewModel profileViewModel;

    /**
     * Read from the IS_RFF extra and passed through to the profile view on each bind.
     */
    private boolean fromFacebookRff = false;
    private CallbackManager facebookCallbackManager;
    /**
     * State of the one photo in flight on the single-photo path: camera file name, chosen label,
     * original and cropped URIs. It is saved and restored with the instance state, so a camera
     * result that arrives after recreation can still rebuild the file path from the name.
     */
    private PhotoItem photoData = new PhotoItem();
    /**
     * Photos already queued for the batch editor, taken from sticky events in onResume and
     * extended by startBatchPhotoUploadEditor; its size counts against the 26-photo cap and seeds
     * the numbering of new items.
     */
    private PhotoSelection photoUploadBatch;
    /**
     * Photos on the loaded profile, replaced in bindProfile; empty until the first profile
     * arrives, so slot counts before that see only the queued batch.
     */
    private ArrayList<ProfilePhoto> profilePhotos = new ArrayList<>();
    /**
     * Set from the fetched Facebook profile's id just before the album screen opens.
     */
    private String facebookUserId;
    /**
     * Back arrow drawable, tinted white or near-black by updateToolbarIconTint as the header state
     * changes.
     */
    private Drawable backArrowIcon;
    /**
     * Labels for the upload dialog in a fixed order; onUploadOptionSelected maps list positions 0
     * to 3 onto this order, and position 3 exists only when the multi-photo test adds the fourth
     * entry.
     */
    private List<String> uploadOptions;

    /**
     * This is called when the Fetch and Crop a Facebook Photo
     */
    private Target facebookPhotoTarget = new Target()
    {
        // Picasso keeps only a weak reference to a Target, so this one lives in a field; a Target
        // created inside loadFacebookPhoto could be collected before the download finishes, and
        // then neither callback would run.
        @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
        {
            AppLogger.logDebug(LOG_TAG, "MyProfileActivity#updateProfilePhotoFromFacebook: onBitmapLoaded");
            // Hands the downloaded image to the square crop flow, the same step that camera and
            // gallery bitmaps take.
            cropBitmap(bitmap);
        }

        // On failure nothing is cropped; the user sees only a toast and can pick again.
        @Override public void onBitmapFailed(Exception e, Drawable errorDrawable)
        {
            AppLogger.logDebug(LOG_TAG, String.valueOf(errorDrawable));
            Toast.makeText(MyProfileG4Activity.this, getString(R.string.facebook_photo_fetch_error), Toast.LENGTH_LONG).show();
        }

        @Override public void onPrepareLoad(Drawable placeHolderDrawable)
        {
        }
    };

    /**
     * Reused on each scroll event so that no Rect is allocated per callback.
     */
    private Rect visibleRect = new Rect();

    // Shows the compact header once the photos have scrolled under the toolbar
    private NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener()
    {
        @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
        {
            // The pager's on-screen rectangle; its bottom edge is compared with the toolbar
            // height. For example, with a 56 px toolbar and a pager bottom at 40 px, the photos
            // count as hidden under the toolbar.
            profilePhotosViewPager.getGlobalVisibleRect(visibleRect);
            final boolean shouldHideScrollView = visibleRect.bottom <= mToolbar.getHeight();

            // When the photos are hidden, the compact header appears, the toolbar turns solid
            // white and the arrow is tinted dark; otherwise the gradient returns and the arrow
            // goes white, matching the start state set in onCreate.
            mMyProfileHeaderContainer.setVisibility(shouldHideScrollView ? View.VISIBLE : View.INVISIBLE);
            mToolbar.setBackgroundResource(shouldHideScrollView ? R.color.style_guide_white : R.drawable.gradient_toolbar);
            updateToolbarIconTint(!shouldHideScrollView);
        }
    };

    @OnClick void onAddPhotoClicked(View view)
    {
        // Opens photo management for the current user's encrypted id; the upload options dialog is
        // not involved here.
        ManagePhotosActivity.launch(this, CurrentUserHelper.getEncryptedUserId());
    }

    @OnClick void onEditProfileClicked(View view)
    {
        PageViewTracker.trackUserAction("_MyProfileScreen_EditProfileClicked");
        EditProfileActivity.Companion.start(MyProfileG4Activity.this, CurrentUserHelper.getEncryptedUserId());
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Injection runs before super.onCreate so viewModelFactory is ready; AndroidInjection
        // expects this order.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_profileg4);
        PageViewTracker.trackPageView("_MyProfileScreen");

        //Replace the existing actionBar with the new toolbar
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The arrow drawable is kept so its tint can change on scroll; it is fetched only when
            // an action bar exists.
            backArrowIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_left);
            getSupportActionBar().setHomeAsUpIndicator(backArrowIcon);
            mToolbar.setBackgroundResource(R.drawable.gradient_toolbar);
        }
        // Starts with a white arrow because the gradient toolbar is what shows at the top of the
        // scroll.
        updateToolbarIconTint(true);

        final Intent intent = getIntent();
        fromFacebookRff = intent.getBooleanExtra("IS_RFF", false);

        uploadOptions = new ArrayList<>();
        uploadOptions.add(getString(R.string.FACEBOOK));
        uploadOptions.add(getString(R.string.CAMERA));
        uploadOptions.add(getString(R.string.GALLERY));
        // The fourth option appears only under the multi-photo test, so the dialog has three or
        // four rows.
        if (AbTests.isMultiPhotoUploadMarch())
        {
            uploadOptions.add(getString(R.string.ALL_PHOTOS));
        }

        setupToolbar();
        nestedScrollView.setOnScrollChangeListener(scrollListener);
        initFacebookLogin();

        // An ADD_PHOTO launch opens the add-photo choice right away, before any profile has
        // loaded. Slot counts at this point therefore see only the queued batch; an empty batch
        // gives all 26.
        if (intent.getBooleanExtra("ADD_PHOTO", false))
        {
            launchAddPhoto();
        }

        // The view model is created after launchAddPhoto. The observer is attached before onReady
        // sends the first request, so its result reaches onProfileLoaded.
        profileViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel.class);
        observeViewModel();
        onReady();
    }

    @Override protected void onResume()
    {
        super.onResume();

        // A sticky true value asks for a profile refresh when the screen comes back. Posting false
        // replaces it, so the refresh runs once, and it waits until a profile has loaded at least
        // once.
        BooleanValueEvent booleanValue = EventBus.getDefault().getStickyEvent(BooleanValueEvent.class);
        if(booleanValue != null && booleanValue.isEnabled() && currentProfile() != null){
            EventBus.getDefault().postSticky(new BooleanValueEvent(false));
            profileViewModel.updateProfile(CurrentUserHelper.getEncryptedUserId());
        }

        // A sticky progress event brings back the batch collected so far and the source to add
        // more from. It is removed first so a later resume does not repeat it. Its index follows
        // the PHOTO_TYPE tag sent to the batch editor: 0 multi-picker, 1 Facebook, 2 camera, 3
        // gallery.
        PhotoUploadProgressEvent photoOptionUploadProgressEvent = EventBus.getDefault().getStickyEvent(PhotoUploadProgressEvent.class);
        if (photoOptionUploadProgressEvent !=null)
        {
            EventBus.getDefault().removeStickyEvent(photoOptionUploadProgressEvent);
            int index = photoOptionUploadProgressEvent.getIndex();
            // The batch is restored before launching, so the slot checks in the launchers subtract
            // photos already queued.
            photoUploadBatch = photoOptionUploadProgressEvent.getPhoto();

            if(index == 0)
            {
                launchMultiPicker();
            }

            if (index == 1)
            {
                //Facebook
                launchFacebookAlbum();
            }

            if (index == 2)
            {
                //Camera
                addFromCamera();
            }

            if (index == 3)
            {
                //Gallery
                launchGalleryOrCamera();
            }
        }

        // A sticky result event only replaces the queued batch; nothing is launched.
        PhotoUploadResultEvent photoUploadResultEvent = EventBus.getDefault().getStickyEvent(PhotoUploadResultEvent.class);

        if (photoUploadResultEvent != null)
        {
            photoUploadBatch = photoUploadResultEvent.getPhoto();
            EventBus.getDefault().removeStickyEvent(photoUploadResultEvent);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Routes each returned request: the crop library's code, 50 from launchCamera, 53 from
     * launchGalleryPick, the Facebook login code, 2110 from startFacebookAlbums and 13 from
     * launchImagePicker. Apart from crop and login, results without RESULT_OK are ignored.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        AppLogger.logDebug(LOG_TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + intent);

        if (requestCode == Crop.REQUEST_CROP)
        {
            handleCrop(resultCode, intent);
        }
        else if (requestCode == 50 && resultCode == RESULT_OK)
        {
            // The path is rebuilt from the saved photo name because the camera was told to write
            // to a content URI for this same file; this depends on photoData surviving recreation.
            String path = Environment.getExternalStorageDirectory() + File.separator + photoData.getName();
            AppLogger.logDebug(LOG_TAG, "From camera: " + path);
            File f = new File(path);

            if(!f.exists())
            {
                // When the file is missing, the bitmap in the data extra, if any, is written to
                // the expected path as a JPEG at quality 100.
                if (intent != null && intent.getExtras() != null && intent.getExtras().get("data") != null)
                {
                    Bitmap bmp = (Bitmap) intent.getExtras().get("data");
                    AppLogger.logDebug(LOG_TAG, "image: " +  bmp + " " + bmp.getWidth() + "x" + bmp.getHeight());

                    try
                    {
                        FileOutputStream out = new FileOutputStream(path);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                    }
                    catch (Exception e)
                    {
                        // A write failure is only logged; f is checked again, and the code
                        // continues whether or not the file now exists.
                        AppLogger.logVerbose(LOG_TAG, "Camera create bitmap from data exception: " +  e);
                    }

                    f = new File(path);
                    AppLogger.logDebug(LOG_TAG, "retry exists: " +  f.exists());
                }
                else
                {
                    // With neither a file nor a data bitmap, the whole activity closes.
                    finish();
                    return;
                }
            }

            // Outside the multi-photo test, the file goes through the crop and caption path; under
            // the test, the single file is queued for the batch editor with camera tag 2.
            if (! AbTests.isMultiPhotoUploadMarch() && Uri.fromFile(f) != null)
            {
                updateProfilePhoto(Uri.fromFile(f),true);
            }
            else if (AbTests.isMultiPhotoUploadMarch() && Uri.fromFile(f) != null)
            {
                final ArrayList<Uri> uriList = new ArrayList<>();
                uriList.add(Uri.fromFile(f));
                startBatchPhotoUploadEditor(uriList, 2);
            }
        }
        else if (requestCode == 53 && resultCode == RESULT_OK)
        {
            // The picked content URI is stored on photoData before either branch uses it.
            photoData.setOriginalUri(intent.getData());

            // Under the test, the pick goes to the batch editor with gallery tag 3; otherwise a
            // non-null URI goes through the crop path and is read as a stream, since fromCamera is
            // false.
            if (AbTests.isMultiPhotoUploadMarch())
            {
                final ArrayList<Uri> uriList = new ArrayList<>();
                uriList.add(photoData.getOriginalUri());
                startBatchPhotoUploadEditor(uriList, 3);
            }

            else if (photoData.getOriginalUri() != null)
            {
                updateProfilePhoto(photoData.getOriginalUri(), false);
            }
        }
        else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode())
        {
            // Facebook login results are forwarded here; without this, the callbacks registered in
            // initFacebookLogin would not fire.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, intent);
        }
        else if (requestCode == 2110 && resultCode == RESULT_OK)
        {
            AppLogger.logDebug(LOG_TAG, "MyProfileActivity#onActivityResult FACEBOOK_ALBUM_REQUEST result received: 2110");

            final Bundle bundle = intent.getExtras();
            // An fb_photo_multi value of 1 means the album screen returned a list of photos; any
            // other value, or none, means a single URL.
            final boolean isMultiPhoto = bundle.getInt("fb_photo_multi", 0) == 1;

            if(isMultiPhoto)
            {
                // Each photo's source string becomes a URI, so the batch editor receives remote
                // URLs tagged 1 and labelled facebook.
                ArrayList<CoverPhoto> facebookPhotoApiList = (ArrayList<CoverPhoto>) bundle.getSerializable("fb_photo_list");

                final ArrayList<Uri> uriList = new ArrayList<>();
                for(CoverPhoto photo : facebookPhotoApiList)
                {
                    uriList.add(Uri.parse(photo.getSource()));
                }
                startBatchPhotoUploadEditor(uriList, 1);
            }
            else
            {
                String photoId = bundle.getString("photoId");
                String photoUri = bundle.getString("photoUrl");

                // A single Facebook photo is downloaded through Picasso and then cropped like the
                // other single-photo paths.
                loadFacebookPhoto(photoUri);
            }
        }
        else if (requestCode == 13 && resultCode == RESULT_OK)
        {
            // URIs chosen in the multi-picker go to the batch editor with tag 0.
            startBatchPhotoUploadEditor(intent.getParcelableArrayListExtra("image_uris"), 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The photo list is saved only when it is non-empty; onRestoreInstanceState reads back
        // only photoData, and profilePhotos is refilled when the profile binds.
        if(! profilePhotos.isEmpty())
        {
            outState.putSerializable("PHOTOS", profilePhotos);
        }

        // Always saved, so a camera result after recreation still has the file name.
        outState.putParcelable("sPhotoData", photoData);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Replaces the field's initial value with the camera name, label and URIs that were set
        // before recreation.
        photoData = savedInstanceState.getParcelable("sPhotoData");
    }

    @Override protected void onDestroy()
    {
        PageViewTracker.removeCurrentPageViewEvent();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoClickEvent event)
    {
        // A tapped photo opens the full gallery at its index, with the whole profilePhotos list
        // and a profile summary; a URL not found in profilePhotos is ignored.
        int indexOfPhoto = indexOfPhoto(event.getPhotoUrl());
        if (indexOfPhoto != -1)
        {
            final Bundle bundle = new Bundle();
            final UserSummary userSummary = currentProfile().getUserSummary();
            bundle.putSerializable("PROFILE",
                    new GalleryProfile(userSummary.getHandle(), userSummary.getUserId(), false));
            bundle.putSerializable("PHOTOS", profilePhotos);
            bundle.putInt("SELECTED_INDEX", indexOfPhoto);

            final Intent intent = new Intent(this, GalleryActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Photo upload
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoUploadResponseEvent event)
    {
        // Progress is hidden whether or not the upload succeeded; only success shows the toast and
        // reloads the profile, whose observer rebinds the screen.
        setProgressVisible(false);
        AppLogger.logDebug(LOG_TAG, "onEvent: PhotoUploadResponseEvent");
        if (event.isSuccess())
        {
            Toast.makeText(this, getString(R.string.myprofile_upload_success), Toast.LENGTH_SHORT).show();
            profileViewModel.updateProfile(CurrentUserHelper.getEncryptedUserId());
        }
    }

    /**
     * Photo options
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(PermissionResultEvent permissionResultEvent)
    {
        // Only a first grant result of 0, which is PackageManager.PERMISSION_GRANTED, has an
        // effect; a denial or an empty result leaves the sticky event in place.
        if (permissionResultEvent.getGrantResults().length > 0)
        {
            if (permissionResultEvent.getGrantResults()[0] == 0)
            {
                // Codes 1 and 2 retry the camera, and code 4 is the storage request from
                // launchImagePicker. The sticky event is removed only for these three; codes 0, 3
                // and any other leave it in place.
                switch (permissionResultEvent.getRequestCode())
                {
                    case 0:
                        break;
                    case 1:
                        launchCamera();
                        eventBus.removeStickyEvent(permissionResultEvent);
                        break;
                    case 2:
                        launchCamera();
                        eventBus.removeStickyEvent(permissionResultEvent);
                        break;
                    case 3:
                        break;
                    case 4:
                        // After storage permission is granted, the multi-picker or the single
                        // gallery pick runs, depending on the test flag.
                        if(AbTests.isMultiPhotoUploadMarch())
                        {
                            launchMultiPicker();
                        }
                        else
                        {
                            launchGalleryPick();
                        }
                        eventBus.removeStickyEvent(permissionResultEvent);
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileG4ResponseEvent event)
    {
        // The loaded profile's name is compared with the event's user id, and a mismatch drops the
        // event as belonging to another user. With no profile loaded yet, the name is null and the
        // event is accepted.
        final String existingName = ProfileExtensionsKt.getNameOrNull(currentProfile());
        final String resultName = event.getUserId();
        if(existingName != null && !existingName.equals(resultName))
        {
            AppLogger.logInfo(LOG_TAG, "this Profile G4 response event is for another user.");
            return;
        }
        final UserProfileResponse userProfileResponse = (UserProfileResponse)event.getResponseModel();

        if(userProfileResponse != null)
        {
            final UserDetails profile = userProfileResponse.toProfile();
            // Setting the LiveData value triggers the observer, which rebinds the screen through
            // onProfileLoaded; setValue must run on the main thread, which the MAIN thread mode
            // provides.
            profileViewModel.getProfileData().setValue(profile);
        }
    }

    private void observeViewModel()
    {
        // Tied to this activity's lifecycle, so updates are delivered only while it is started.
        profileViewModel.getProfileData().observe(this, user -> onProfileLoaded(user));
    }

    /**
     * The argument is not read; bindProfile takes the latest value through currentProfile().
     */
    private void onProfileLoaded(UserDetails profile)
    {
        setProgressVisible(false);
        bindProfile();
    }

    private void launchAddPhoto()
    {
        AppLogger.logDebug(LOG_TAG, "addPhoto");
        try
        {
            int numberOfCameras = Camera.getNumberOfCameras();

            // Devices that report at least one camera, or match a specific manufacturer string,
            // get the full upload dialog. Those matching a model string or reporting zero cameras
            // go straight to a picker with no dialog.
            if (TextUtils.equals(Build.MANUFACTURER.toUpperCase(), "HTC") || numberOfCameras > 0)
            {
                showUploadOptions();
            }
            else if (TextUtils.equals(Build.MODEL, "Kindle Fire") || numberOfCameras == 0)
            {
                if (AbTests.isMultiPhotoUploadMarch())
                {
                    launchMultiPicker();
                }
                else
                {
                    launchGalleryOrCamera();
                }
            }
        }
        catch (Exception e)
        {
            // Any exception here is printed and no chooser opens.
            e.printStackTrace();
        }
    }

    private void launchGalleryPick()
    {
        // Picks one image from the internal media store; the result returns under request code 53.
        final Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 53);
    }

    private void launchCamera()
    {
        // Without camera permission, a request is made and the method returns;
        // PermissionResultEvent handling calls launchCamera again for request codes 1 and 2.
        if (!hasCameraPermissions())
        {
            requestCameraPermissions();
            return;
        }

        // A timestamped name keeps captures from overwriting one another, and it is the only part
        // onActivityResult needs to rebuild the path.
        photoData.setName("match_user_profile_" + System.currentTimeMillis() + ".jpg");
        AppLogger.logDebug(LOG_TAG, "launchCamera - PhotoName: " + photoData.getName());

        File file = new File(Environment.getExternalStorageDirectory(), photoData.getName());

        // photoData keeps a plain file URI for later file access, while the camera intent receives
        // a FileProvider content URI as its output target.
        photoData.setOriginalUri(Uri.fromFile(file));

        Uri outputFileUri = FileProvider.getUriForFile(this,
                "com.matchlatam.ourtimeapp.provider",
                file);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        UriHelper.grantPermissionToActivities(this, outputFileUri, cameraIntent);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        AppLogger.logDebug(LOG_TAG, "URI - " + photoData.getOriginalUri());
        startActivityForResult(cameraIntent, 50);

    }

    private void showUploadOptions()
    {
        // Called both from launchAddPhoto and from the profile view's callback set in bindProfile.
        showUploadOptionsDialog();
    }

    private void showUploadOptionsDialog()
    {
        final LayoutInflater inflater = getLayoutInflater();
        // A plain Dialog built from a custom layout; cancel only dismisses it, and a row tap
        // passes the dialog to onUploadOptionSelected so the handler can close it.
        final Dialog dialog = new Dialog(this);
        final View layout = inflater.inflate(R.layout.photo_upload_dialog, null, false);
        final Button cancelButton = (Button) layout.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));

        final ListView uploadList = (ListView) layout.findViewById(R.id.uploadList);
        uploadList.setOnItemClickListener((parent, view, position, id) -> onUploadOptionSelected(dialog, parent, view, position, id));
        uploadList.setAdapter(new UploadListAdapter(this, R.layout.upload_list_item, uploadOptions));

        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Looks up the platform title divider by name; where it does not exist, the lookup yields
        // 0, no view is found and the null check skips the recolor.
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null)
            divider.setBackgroundColor(getResources().getColor(R.color.transparent));

        dialog.show();
    }

    private static void dismissDialog(final Dialog dialog, final View v)
    {
        dialog.dismiss();
    }

    private void onUploadOptionSelected(final Dialog dialog, final AdapterView parent, final View view, final int position, final long id)
    {
        // Positions follow uploadOptions: 0 Facebook, 1 camera, 2 gallery, 3 all photos. Each
        // branch records the choice, sets photoData's label (facebook or default, which
        // uploadPhoto later sends), starts the source and closes the dialog.
        if(position == 0)
        {
            PageViewTracker.trackUserAction("_PHOTOUPLOAD_FB_OPTION_SELECT");
            photoData.setLabel("facebook");
            launchFacebookAlbum();
            dialog.dismiss();
        }
        else if(position == 1)
        {
            PageViewTracker.trackUserAction("_PHOTOUPLOAD_CAMERA_OPTION_SELECT");
            photoData.setLabel("default");
            addFromCamera();
            dialog.dismiss();
        }
        else if(position == 2)
        {
            PageViewTracker.trackUserAction("_PHOTOUPLOAD_GALLERY_OPTION_SELECT");
            photoData.setLabel("default");

            // Under the multi-photo test, the gallery row opens the multi-picker, while row 3,
            // which exists only under that test, opens the single gallery pick.
            if (AbTests.isMultiPhotoUploadMarch())
            {
                launchMultiPicker();
            }
            else
            {
                launchGalleryOrCamera();
            }
            dialog.dismiss();
        }
        else if(position == 3)
        {
            PageViewTracker.trackUserAction("_PHOTOUPLOAD_GALLERY_OPTION_SELECT");
            photoData.setLabel("default");
            launchGalleryOrCamera();
            dialog.dismiss();
        }
    }

    /*
     * FACEBOOK - Login
     */

    private void initFacebookLogin()
    {
        // Clearing the current token means the login that follows does not reuse a cached session;
        // the callback manager created here also needs results passed to it from onActivityResult.
        AccessToken.setCurrentAccessToken(null);
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager,
                new FacebookCallback<LoginResult>()
                {
                    @Override
                    public void onSuccess(LoginResult loginResult)
                    {
                        AppLogger.logDebug(LOG_TAG,
                                "facebook LoginManager onSuccess: " + loginResult.getAccessToken().
                                        toString() + " perms granted: " + loginResult.getRecentlyGrantedPermissions());
                        if (loginResult.getAccessToken() != null)
                        {
                            // The new token becomes current before the profile fetch; a null token
                            // is handled in fetchFacebookProfile.
                            AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                        }

                        fetchFacebookProfile(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel()
                    {
                        AppLogger.logDebug(LOG_TAG,
                                "facebook LoginManager onCancel: " + getString(
                                        R.string.facebook_connect_error_canceled));
                    }

                    @Override
                    public void onError(FacebookException e)
                    {
                        AppLogger.logInfoWithThrowable(LOG_TAG,
                                "facebook LoginManager onError: ",
                                e);

                        Snackbar.make(mCoordinatorLayoutView,
                                getString(R.string.facebook_connect_error),
                                Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    private void fetchFacebookProfile(AccessToken accessToken)
    {
        if (accessToken == null)
        {
            AppLogger.logDebug(LOG_TAG, "Error accessToken returned as null from facebook.");
            return;
        }
        // Runs the Graph me request with the login token; on success its callback fills a bundle
        // and opens the album picker, and on failure it shows a snackbar.
        FacebookGraph.fetchProfile(accessToken.getToken(), new Utility.GraphMeRequestWithCacheCallback()
        {
            @Override
            public void onSuccess(JSONObject object)
            {
                if (object.optString("id") == null)
                {
                    return;
                }

                // Fields are copied one by one; a JSONException stops the copy partway, but the
                // album screen still opens with whatever was copied, possibly without an id.
                final Bundle result = new Bundle();
                try
                {
                    putFacebookProfileParams(result, object);
                }
                catch (JSONException e)
                {
                    AppLogger.logVerboseWithThrowable(LOG_TAG, "JSONException caught while loading facebook profile params", e);
                }

                startFacebookAlbums(result);
            }

            @Override
            public void onFailure(FacebookException e)
            {
                AppLogger.logVerbose(LOG_TAG, e.toString());
                Snackbar.make(mCoordinatorLayoutView,
                        getString(R.string.facebook_connect_error_profile),
                        Snackbar.LENGTH_LONG).show();
            }
        }, null);
    }

    private void putFacebookProfileParams(final Bundle result, final JSONObject object) throws JSONException
    {
        // For example, a response holding only id, name and email yields a bundle with exactly
        // those three string keys.
        for(String field : PROFILE_FIELDS)
        {
            if(object.has(field))
            {
                result.putString(field, object.getString(field));
            }
        }
    }

    private void startFacebookAlbums(final Bundle result)
    {
        // The id is read back from the bundle; if the profile lacked one, userId on the album
        // intent is null.
        facebookUserId = result.getString("id");
        Intent intent = new Intent(this, FacebookPhotoAlbumsActivity.class);
        intent.putExtra("userId", facebookUserId);

        // Tells the album screen how many photos it may return; for example, 20 on the profile and
        // 2 queued give 4.
        intent.putExtra("max_photos_key", countRemainingSlots(profilePhotos));

        startActivityForResult(intent, 2110);
    }

    private void handleCrop(int resultCode, Intent result)
    {
        // On success, the cropped file is decoded to a bitmap and moves on to saving and the
        // caption dialog; a cancelled crop, neither OK nor error, is ignored.
        if (resultCode == RESULT_OK)
        {
            Uri croppedUri = Crop.getOutput(result);
            AppLogger.logDebug(LOG_TAG, "handleCrop: successful: " + croppedUri.getPath());

            File croppedFile = new File(croppedUri.getPath());

            Bitmap bitmap = BitmapHelper.getBitmapFromFile(croppedFile);
            handleBitmapCreated(bitmap);
        }
        else if (resultCode == Crop.RESULT_ERROR)
        {
            AppLogger.logDebug(LOG_TAG,
                    "handleCrop: failed: " + Crop.getError(result).getMessage());
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    protected void updateProfilePhoto(Uri imageUri, boolean fromCamera)
    {
        if(imageUri != null)
        {
            // Read permission on the URI is granted to this app's own package before the URI is
            // opened.
            grantUriPermission(this.getPackageName(), imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        PageViewTracker.trackUserAction("_MyProfileScreen_ManagePhotosClicked");

        // Orientation defaults to 0 and stays 0 when the URI has no file path or EXIF reading
        // fails; the bitmap loaders below receive it either way.
        int exifOrientation = 0;
        try
        {
            final String filePath = UriHelper.getPathFromUri(this, imageUri);

            if (!TextUtils.isEmpty(filePath))
            {
                final ExifInterface ei = new ExifInterface(filePath);
                exifOrientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        AppLogger.logDebug(LOG_TAG,
                "updateProfilePhoto: fromCamera=" + fromCamera + ", exifOrientation=" + exifOrientation + ", " + imageUri.getPath());

        Bitmap bitmap;
        // scale the image so it isn't too big
        if(fromCamera)
        {
            // Both branches crop only a non-null bitmap; if loading fails, nothing further happens
            // and no message is shown.
            bitmap = BitmapHelper.loadScaledBitmap(this, imageUri, exifOrientation, fromCamera);
            if(bitmap != null)
            {
                cropBitmap(bitmap);
            }
        }
        else
        {	//not taken with the camera, so the selected photo is read as a stream
            bitmap = BitmapHelper.loadScaledBitmapFromStream(this, imageUri, exifOrientation, fromCamera);
            if(bitmap != null)
            {
                cropBitmap(bitmap);
            }
        }
    }

    /**
     * Load Facebook Photo
     */
    private void loadFacebookPhoto(String photoUri)
    {
        AppLogger.logDebug(LOG_TAG, "MyProfileActivity#updateProfilePhotoFromFacebook: piccasso fetching url: " + photoUri);

        // Loads into the field target, whose callbacks either crop the image or show an error
        // toast.
        Picasso.get().load(photoUri).into(facebookPhotoTarget);
    }

    private void cropBitmap(final Bitmap bitmap)
    {
        AppLogger.logDebug(LOG_TAG, "cropBitmap");
        // The source bitmap is saved to a file first because the crop library works with URIs.
        // Output goes to the same cache file named cropped each time, so each crop overwrites the
        // last; asSquare fixes a 1:1 ratio, and the result returns under Crop.REQUEST_CROP.
        Crop.of(Uri.fromFile(OnboardingProfileFiles.saveUncroppedBitmap(this, bitmap)),
                Uri.fromFile(new File(getCacheDir(), "cropped"))).asSquare()
                .start(this);
    }

    protected void handleBitmapCreated(Bitmap bitmap)
    {
        AppLogger.logDebug(LOG_TAG, "handleBitmapCreated: width = " + bitmap.getWidth() + ", height=" + bitmap.getHeight());
        // The cropped bitmap is saved as the profile file, and photoData's cropped URI is pointed
        // at it before the caption dialog opens.
        BitmapHelper.saveProfileBitmap(this, bitmap);
        photoData.setCroppedUri(OnboardingProfileFiles.getProfileUriParsed(this));
        showUploadPhotoWithCaptionDialog();
    }

    private void showUploadPhotoWithCaptionDialog()
    {
        AppLogger.logDebug(LOG_TAG, "showUploadPhotoWithCaptionDialog");
        // Posting defers the fragment show until the current callback returns; showing a dialog
        // fragment straight from onActivityResult can fail with state-loss errors, because the
        // activity may not be resumed yet.
        new Handler().post(() -> showCaptionDialog());
    }

    private void showCaptionDialog()
    {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final UploadPhotoWithCaptionDialogFragment dialogFragment = new UploadPhotoWithCaptionDialogFragment();
        // This activity is passed as the CaptionListener, so sending the caption calls
        // onCaptionSent.
        dialogFragment.setup(this, photoData.loadBitmap());
        dialogFragment.show(fragmentManager,
                UploadPhotoWithCaptionDialogFragment.class.getSimpleName());
    }

    private void startBatchPhotoUploadEditor(ArrayList<Uri> uriList, int requestCodeTag)
    {
        AppLogger.logDebug(LOG_TAG, "startBatchPhotoUploadEditor");
        final Intent intent = new Intent(getApplicationContext(), BatchPhotoUploadEditorActivity.class);
        intent.putExtra("PROFILE_ID", CurrentUserHelper.getEncryptedUserId());
        // PHOTO_TYPE carries the source tag: 0 multi-picker, 1 Facebook, 2 camera, 3 gallery.
        intent.putExtra("PHOTO_TYPE", requestCodeTag);

        if (uriList != null)
        {
            List<PhotoItem> photoItemList = new ArrayList<>();
            // Numbering continues after the queued batch; for example, 2 queued photos make the
            // new ones gallery_photo_3, gallery_photo_4 and so on.
            int count = (photoUploadBatch != null ? photoUploadBatch.getPhotos().size() + 1 : 1);

            for (Uri uri : uriList)
            {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setName("gallery_photo_" + count++);
                photoItem.setOriginalUri(uri);
                if (requestCodeTag == 1)
                {
                    photoItem.setLabel("facebook");
                }
                else
                {
                    photoItem.setLabel("default");
                }

                photoItemList.add(photoItem);
            }
            // The first call creates the batch and later calls append to it, so the batch grows
            // across trips to the editor until a sticky event replaces it.
            if (photoUploadBatch == null)
            {
                photoUploadBatch = new PhotoSelection(photoItemList);
            }
            else
            {
                for (PhotoItem photoItem : photoItemList)
                {
                    photoUploadBatch.addPhoto(photoItem);
                }
            }

            // The whole batch, old and new, is sent; the empty lists from the slot-full branches
            // add nothing, and the extra is left out if the batch is still empty.
            if (photoUploadBatch != null && photoUploadBatch.getPhotos().size() > 0)
            {
                intent.putParcelableArrayListExtra("KEY_PHOTO_DATA_LIST",
                        (ArrayList<PhotoItem>) photoUploadBatch.getPhotos());
            }
        }

        // The cap is computed after appending, so the new items count too; for example, 20 profile
        // photos and 4 queued give 2.
        intent.putExtra("KEY_MAX_PHOTOS", remainingSlotsFor(profilePhotos.size()));
        startActivity(intent);
    }

    @Override
    public void onCaptionSent(String caption)
    {
        // Entry point from the caption dialog; the typed caption goes straight into the upload
        // request.
        uploadPhoto(caption);
    }

    public void uploadPhoto(String caption)
    {
        AppLogger.logDebug(LOG_TAG, "uploadPhoto: " + caption);
        // The bitmap comes from photoData; when there is none, a snackbar asks for a selection and
        // nothing is posted.
        Bitmap bitmap = photoData.loadBitmap();

        if (bitmap != null)
        {
            setProgressVisible(true);

            try
            {
                File file = new File(getCacheDir(), "profile.jpg");
                // createNewFile returns false when profile.jpg already exists; that is only
                // logged, and the stream below overwrites the file.
                if (!file.createNewFile())
                {
                    AppLogger.logInfo(LOG_TAG, "Failed to create file for photo upload");
                }

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Compressed to JPEG at quality 50 in memory, then written to the file in one go.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                byte[] bitmapdata = bos.toByteArray();

                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bitmapdata);
                fos.flush();
                fos.close();

                String filePath = file.getPath();
                final String profileId = ProfileExtensionsKt.getNameOrNull(currentProfile());
                AppLogger.logDebug(LOG_TAG,
                        "uploadPhoto: " + profileId + ", " + filePath + ", " + caption);

                // The upload itself is left to whichever subscriber handles this event; this
                // screen waits for PhotoUploadResponseEvent to hide progress. The label is
                // facebook or default, from the chosen option.
                PhotoUploadRequestEvent photoEvent = new PhotoUploadRequestEvent(photoData.getLabel(), 0, filePath, caption);
                EventBus.getDefault().post(photoEvent);
            }
            catch (IOException e)
            {
                // Any write failure hides progress again and shows a failure snackbar.
                setProgressVisible(false);
                Snackbar.make(mCoordinatorLayoutView,
                        getString(R.string.myprofile_upload_failed),
                        Snackbar.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        else
        {
            Snackbar.make(mCoordinatorLayoutView,
                    getString(R.string.myprofile_upload_select),
                    Snackbar.LENGTH_SHORT).show();
            AppLogger.logInfo(LOG_TAG, "uploadPhoto: No bitmap to upload");
        }
    }

    /**
     * Renders the upload option labels into upload_list_item rows for the options dialog.
     */
    private class UploadListAdapter extends ArrayAdapter<String>
    {
        public UploadListAdapter(Context context, int resource, List<String> objects)
        {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final View view;
            // A new row is inflated only when no recycled view is offered.
            if (convertView == null)
            {
                final LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(R.layout.upload_list_item, null);
            }
            else
            {
                view = convertView;
            }

            final String item = getItem(position);
            if(item != null)
            {
                // text1 is looked up on each call; a row without it is returned unchanged.
                final TextView textView = (TextView)view.findViewById(R.id.text1);
                if(textView != null)
                {
                    textView.setText(item);
                }
            }
            return view;
        }
    }

    private void updateToolbarIconTint(boolean showWhite)
    {
        if(showWhite)
        {
            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same resource.
            DrawableCompat.setTint(backArrowIcon.mutate(), getResources().getColor(R.color.style_guide_white));
        }
        else
        {
            DrawableCompat.setTint(backArrowIcon.mutate(), getResources().getColor(R.color.style_guide_almost_black));
        }
    }

    private void launchMultiPicker()
    {
        // All four launchers share this three-way check: free slots open the source, exactly 26
        // profile photos shows the limit message, and otherwise, when queued photos fill the rest,
        // the batch editor opens with nothing new so the queue can be edited. For example, 22
        // photos plus 4 queued give 0 slots and open the editor.
        if (countRemainingSlots(profilePhotos) > 0)
        {
            launchImagePicker();
        }
        else if (profilePhotos.size() == 26)
        {
            showMaxPhotosMessage();
        }

        else
        {
            startBatchPhotoUploadEditor(new ArrayList<>(), 0);
        }
    }

    private void launchGalleryOrCamera()
    {
        if (countRemainingSlots(profilePhotos) > 0)
        {
            launchGalleryPick();
        }
        else if (profilePhotos.size() == 26)
        {
            showMaxPhotosMessage();
        }

        else
        {
            // With no slots left, the editor reopens with tag 0 under the multi-photo test and
            // with gallery tag 3 otherwise.
            if (AbTests.isMultiPhotoUploadMarch())
            {
                startBatchPhotoUploadEditor(new ArrayList<>(), 0);
            }
            else
            {
                startBatchPhotoUploadEditor(new ArrayList<>(), 3);
            }
        }
    }

    private void launchFacebookAlbum()
    {
        if (countRemainingSlots(profilePhotos) > 0)
        {
            // Free slots start a Facebook login; its result passes through initFacebookLogin's
            // callback to the profile fetch and then the album screen.
            LoginManager.getInstance().logInWithReadPermissions(this, FACEBOOK_PERMISSIONS);
        }
        else if (profilePhotos.size() == 26)
        {
            showMaxPhotosMessage();
        }
        else
        {
            startBatchPhotoUploadEditor(new ArrayList<>(), 1);
        }
    }

    protected void addFromCamera()
    {
        if (countRemainingSlots(profilePhotos) > 0)
        {
            launchCamera();
        }
        else if (profilePhotos.size() == 26)
        {
            showMaxPhotosMessage();
        }
        else
        {
            startBatchPhotoUploadEditor(new ArrayList<>(), 2);
        }
    }

    private void showMaxPhotosMessage()
    {
        Toast.makeText(this, getString(R.string.max_photos_upload_msg), Toast.LENGTH_LONG).show();
    }

    private void launchImagePicker()
    {
        // Without storage write permission, a request goes out under code 4, and the permission
        // event handler starts the picker chain again once it is granted.
        if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            // The picker reads a static Config, built here from title strings, grid spacing, close
            // icon sizes, messages and the remaining-slot count, and set before the picker starts.
            final Config builder = new Config();
            builder.c(R.string.picker_toolbar_title);
            builder.d(R.string.custom_selected_title);
            builder.e(R.string.custom_no_image);
            builder.f(countRemainingSlots(profilePhotos));
            builder.a(R.dimen.my_picker_grid_horizontal_spacing);
            builder.b(R.dimen.my_picker_grid_vertical_spacing);
            builder.b(true);
            builder.h(R.drawable.close_circle);
            builder.a(false);
            builder.j(R.dimen.my_picker_close_image_width);
            builder.i(R.dimen.my_picker_close_image_height);
            builder.k(R.dimen.my_picker_close_image_margin);
            builder.c(true);
            builder.l(R.string.custom_max_count_msg);
            builder.g(1);
            builder.m(R.string.multi_no_photo_error);
            ImagePickerActivity.setConfig(builder);

            final Intent intent = new Intent(this, ImagePickerActivity.class);
            PageViewTracker.trackPageView("_MultiPhoto_PickerScreen");

            // Selections return under request code 13 as an image_uris list.
            startActivityForResult(intent, 13);
        }
        else
        {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    4,
                    getString(R.string.write_external_storage_permission_message));
        }
    }

    private int countRemainingSlots(ArrayList<ProfilePhoto> photos)
    {
        // Queued batch photos count as used slots alongside the profile's own. Example: 20 profile
        // photos and 3 queued give 26 - 23 = 3, while 24 and 4 give 0 rather than a negative
        // number.
        final int countToProcess = (photoUploadBatch != null && photoUploadBatch.getPhotos().size() > 0) ? photoUploadBatch.getPhotos().size() : 0;
        if ((photos.size() + countToProcess) < 26)
        {
            return 26 - (photos.size() + countToProcess);
        }
        return 0;
    }

    private int remainingSlotsFor(final int currentPhotoCount)
    {
        // Same arithmetic as countRemainingSlots, applied to a given count instead of a list.
        final int countToProcess = (photoUploadBatch != null && photoUploadBatch.getPhotos().size() > 0) ? photoUploadBatch.getPhotos().size() : 0;

        final int newTotalPhotoCount = currentPhotoCount + countToProcess;

        if (newTotalPhotoCount < 26)
        {
            return 26 - newTotalPhotoCount;
        }
        return 0;
    }

    private void bindProfile()
    {
        loadHeader();
        // profilePhotos is replaced with the loaded list, so slot counts and gallery indices use
        // the latest profile.
        profilePhotos = currentProfile().getPhotos();
        mBaseProfileView.bindProfile(BaseProfileView.ProfileType.MY_PROFILE, currentProfile(),
                getSupportFragmentManager(), fromFacebookRff, false, false, null, null);

        // The profile view's callback opens the upload dialog directly, without the camera checks
        // that launchAddPhoto makes.
        mBaseProfileView.setProfileViewCallback(() -> showUploadOptions());
    }

    private void loadHeader()
    {
        // The header avatar uses the small thumbnail URL and falls back to the round avatar
        // drawable if loading fails.
        Picasso.get()
                .load(PictureLoader.toSmallThumbnailUrl(currentProfile().getUserSummary().getPhotoUrl()))
                .error(R.drawable.ic_avatar_round_shadow)
                .into(mHeaderThumbnailImageView);

        final String handle = currentProfile().getUserSummary().getHandle();
        // An empty handle leaves the previous header text in place.
        if (!TextUtils.isEmpty(handle))
        {
            mHeaderHandleTextView.setText(handle);
        }
    }

    private int indexOfPhoto(String url)
    {
        // A linear scan that returns the first index whose URI string equals the given URL, or -1
        // when none does.
        int index = -1;
        for (int i = 0; i < profilePhotos.size(); i++)
        {
            if (profilePhotos.get(i).getUri().equals(url))
            {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected void onReady()
    {
        // Called at the end of onCreate. If no profile has loaded yet, progress is shown, and a
        // refresh is requested only when both the view model and an encrypted user id exist;
        // otherwise progress stays visible until a profile arrives.
        if(currentProfile() == null)
        {
            setProgressVisible(true);
            if(profileViewModel!=null && CurrentUserHelper.getEncryptedUserId()!=null)
                profileViewModel.updateProfile(CurrentUserHelper.getEncryptedUserId());
        }
    }

    private UserDetails currentProfile()
    {
        // Null before the view model exists or before any profile value has been set.
        return profileViewModel != null ? profileViewModel.getProfileData().getValue() : null;
    }
}

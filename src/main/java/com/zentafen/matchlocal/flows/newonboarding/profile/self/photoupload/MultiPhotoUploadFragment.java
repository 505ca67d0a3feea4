/*
 * Runs the onboarding photo step: the user sets a primary photo first, then may add up to 12 more,
 * which are kept in one PhotoSelection (mBatchPhotoUploads). Gallery picks and camera shots pass
 * through startBatchEditor, which appends them to that selection and opens the batch editor. The
 * edited selection comes back as a sticky EventBus event that onResume reads, and setPhotoUploads
 * then redraws the grid. getRemainingSlots limits the picker, the camera path and the editor. The
 * upload button either uploads the primary photo or hands the selection to PhotoUploadService and
 * moves to the next page.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gun0912.tedpicker.ImagePickerActivity;
import com.gun0912.tedpicker.Config;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.OnboardingProfileCache;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.DimensionUtils;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.PhotoUploadProgressEvent;
import com.zentafen.matchlocal.events.PhotoUploadResultEvent;
import com.zentafen.matchlocal.events.PermissionResultEvent;
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;
import com.zentafen.matchlocal.flows.photoupload.BatchPhotoUploadEditorActivity;
import com.zentafen.matchlocal.flows.photoupload.PhotoItem;
import com.zentafen.matchlocal.flows.photoupload.PhotoSelection;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.services.PhotoUploadService;
import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiPhotoUploadFragment extends PrimaryPhotoUploadFragment {
    private static final String TAG = "MultiPhotoUploadFragment";

    @BindView(R.id.profile_photo)
    CircleImageView mProfilePhoto;

    @BindView(R.id.upload_photo)
    Button mUploadPhoto;

    @BindView(R.id.photo_message)
    TextView mPhotoMessageTextView;

    @BindView(R.id.onboarding_photo_frame)
    FrameLayout mFrameLayout;

    @BindView(R.id.more_photos_grid)
    LinearLayout mMorePhotosGrid;

    /**
     * Additional photos waiting for upload; null until the first pick or restore, and replaced
     * whole by setPhotoUploads.
     */
    protected PhotoSelection mBatchPhotoUploads;
    protected ViewGroup rootView;

    /**
     * Grid of 12 slots, the same cap that getRemainingSlots counts against; it is rebuilt on every
     * onCreateView.
     */
    PhotoGridManager photoGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup)inflateView(inflater, container, getLayoutId());
        initPhotoGrid();
        return rootView;
    }

    protected int getLayoutId() {
        return R.layout.fragment_newonboarding_multi_photo_upload;
    }

    @Override
    protected CircleImageView getProfilePhotoView() {
        return mProfilePhoto;
    }

    protected void initPhotoGrid() {
        refreshProfilePhoto();

        // The grid must exist before the slot click listeners below look up their views.
        photoGrid = new PhotoGridManager(12, rootView);

        // Two routes reach the more-photos state: a selection already held in this instance with
        // the primary uploaded, or a primary upload recorded in the cached onboarding profile, for
        // example after the screen is recreated.
        if (mBatchPhotoUploads != null && hasPrimaryUploaded()) {
            showMorePhotosState();
        } else if (OnboardingProfileCache.getOrCreateOnboardingProfile(getRealm()).isPrimaryPhotoUploaded()) {
            showMorePhotosState();

            String primaryPhotoUriString = OnboardingProfileCache.getOrCreateOnboardingProfile(getRealm()).getPrimaryOnboardingUri();

            Log.d(TAG, "reloading primary photo u string: " + primaryPhotoUriString);
            // The cached URI is reloaded into uploadSource so the circle shows the primary photo
            // again; with a null or empty string the circle keeps its current image.
            if (primaryPhotoUriString != null && !primaryPhotoUriString.isEmpty()) {
                Uri primaryPhotoUri = Uri.parse(primaryPhotoUriString);
                Log.d(TAG, "reloading primary photo uri: " + primaryPhotoUri);
                uploadSource.setOriginalUri(primaryPhotoUri);
                setBitmap(uploadSource.loadBitmap());
                refreshProfilePhoto();
            }

            disableProfileClick();
        }

        // Every slot's add image opens the same source chooser; slots whose add view is missing
        // from the layout are skipped.
        for (PhotoSlotResources values : photoGrid.getSlots()) {
            AppLogger.logDebug(TAG, "addImageId: " + values.getImgResId());
            ImageView imageView = (ImageView) rootView.findViewById(values.getImgAddResId());
            if (imageView != null) {
                imageView.setOnClickListener(view -> onGridImageClicked(view));
            }
        }
    }

    private void onGridImageClicked(View view) {
        choosePhotoSource();
    }

    @Override
    @OnClick(R.id.profile_photo)
    void onPhotoUploadButtonClicked() {
        choosePhotoSource();
    }

    @Override
    @OnClick(R.id.upload_photo)
    void onPhotoUpload() {
        if (getOnboardingActivity() == null) {
            return;
        }

        // Until the primary photo is uploaded the button uploads it; after that it either sends
        // the waiting batch or, with no batch, just moves on.
        if (!hasPrimaryUploaded()) {
            uploadPhotoIfNeeded();
        } else {
            if (mBatchPhotoUploads != null && mBatchPhotoUploads.getPhotos() != null && mBatchPhotoUploads.getPhotos().size() > 0) {
                startUploadService(mBatchPhotoUploads);
            } else {
                advanceToNextPage();
            }
        }
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume ");
        super.onResume();

        // The editor's result arrives as a sticky event, so it is still read if it was posted
        // while this fragment was paused, and removing it stops a second resume from applying it
        // again.
        PhotoUploadResultEvent photoUploadResultEvent = EventBus.getDefault().getStickyEvent(PhotoUploadResultEvent.class);
        if (photoUploadResultEvent != null) {
            setPhotoUploads(photoUploadResultEvent.getPhoto());
            // remove the sticky event so it is not handled again
            EventBus.getDefault().removeStickyEvent(photoUploadResultEvent);
        }

        // The label changes only when photos are waiting. Otherwise it keeps the CONTINUE text set
        // by showMorePhotosState.
        if (mBatchPhotoUploads != null && mBatchPhotoUploads.getPhotos() != null && mBatchPhotoUploads.getPhotos().size() > 0) {
            mUploadPhoto.setText(getString(R.string.upload_additional_photos));
        }


        // A progress event carries a selection plus an index that picks the next step: 0 reopens
        // the gallery path, 2 the camera path, and any other index only restores the selection.
        PhotoUploadProgressEvent photoUploadProgressEvent = EventBus.getDefault().getStickyEvent(PhotoUploadProgressEvent.class);
        if (photoUploadProgressEvent != null) {
            // remove the sticky event so it is not handled again
            EventBus.getDefault().removeStickyEvent(photoUploadProgressEvent);

            int photoType = photoUploadProgressEvent.getIndex();
            setPhotoUploads(photoUploadProgressEvent.getPhoto());


            switch (photoType) {
                case 0:
                    chooseUploadSource();
                    break;
                case 2:
                    startCameraPhotoUpload();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Switches the view to the additional-photos state: message, CONTINUE label, and the
     * grid shown and raised by 10dp.
     */
    public void showMorePhotosState() {
        mPhotoMessageTextView.setText(R.string.newonboarding_multi_photo_upload_description);
        mFrameLayout.animate().translationY(DimensionUtils.dpToPx(-10)).alpha(1f).start(); // move up the upload photo button

        mUploadPhoto.setText(getString(R.string.CONTINUE));
        mMorePhotosGrid.setVisibility(View.VISIBLE);
        mMorePhotosGrid.animate().translationY(DimensionUtils.dpToPx(-10)).alpha(1f).start();
    }

    protected void chooseUploadSource() {
        // With 12 free slots or fewer the picker opens, and with none left a toast is shown
        // instead.
        int remainingSlots = getRemainingSlots();
        if (remainingSlots > 0) {
            openImagePicker();
        } else if (remainingSlots == 0) {
            Toast.makeText(getActivity(), getString(R.string.max_photos_upload_msg), Toast.LENGTH_LONG).show();
        } else {
            startBatchEditor(new ArrayList<>(), 0);
        }
    }

    protected void startBatchEditor(ArrayList<Uri> photoUris, int photoType) {
        AppLogger.logDebug(TAG, "startBatchPhotoUploadEditor");

        Intent intent = new Intent(getActivity().getApplicationContext(), BatchPhotoUploadEditorActivity.class);

        // PROFILE_ID comes from the activity's current user, then from CurrentUserHelper, and is 0
        // if neither has a user.
        if (getOnboardingActivity() != null && getOnboardingActivity().getCurrentUser() != null) {
            intent.putExtra("PROFILE_ID", getOnboardingActivity().getCurrentUser().getUserId());
        } else if (CurrentUserHelper.getCurrentUser() != null) {
            intent.putExtra("PROFILE_ID", CurrentUserHelper.getUserId());
        } else {
            intent.putExtra("PROFILE_ID", 0);
        }
        intent.putExtra("PHOTO_TYPE", photoType);
        intent.putExtra("KEY_REQUEST_SOURCE", 1);
        if (photoUris != null) {
            List<PhotoItem> photoItems = new ArrayList<>();
            // Numbering continues after the photos already held: with 3 in the selection, two new
            // URIs become gallery_photo_4 and gallery_photo_5.
            int i = mBatchPhotoUploads != null ? mBatchPhotoUploads.getPhotos().size() + 1 : 1;

            for (Uri uri : photoUris) {
                PhotoItem item = new PhotoItem();
                item.setName("gallery_photo_" + i++);
                item.setOriginalUri(uri);
                photoItems.add(item);
                if (photoType == 1) {
                    item.setLabel("facebook");
                } else {
                    item.setLabel("default");
                }
            }
            // New items are appended to the shared selection, so the editor receives the full list
            // and not just this batch.
            if (mBatchPhotoUploads == null) {
                mBatchPhotoUploads = new PhotoSelection(photoItems);
            } else {
                for (PhotoItem item : photoItems) {
                    mBatchPhotoUploads.addPhoto(item);
                }
            }

            if (mBatchPhotoUploads != null && mBatchPhotoUploads.getPhotos().size() > 0) {
                intent.putParcelableArrayListExtra("KEY_PHOTO_DATA_LIST", (ArrayList<PhotoItem>) mBatchPhotoUploads.getPhotos());
            }
        }

        // Read after appending, so it counts the new items: 3 held plus 2 new gives 12 - 5 = 7.
        intent.putExtra("KEY_MAX_PHOTOS", getRemainingSlots());

        startActivity(intent);
    }

    protected void openImagePicker() {
        BaseActivity activity = (BaseActivity) getActivity();
        // Without storage permission this returns after requesting it with code 4, and
        // onMessageEvent reopens the picker once the grant arrives.
        if (!activity.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4,
                    getString(R.string.write_external_storage_permission_message));
            return;
        }

        Config config = new Config();
        config.c(R.string.picker_toolbar_title);
        config.d(R.string.custom_selected_title);
        config.e(R.string.custom_no_image);
        // The picker is limited to the slots still free when it opens.
        config.f(getRemainingSlots());
        config.a(R.dimen.my_picker_grid_horizontal_spacing);
        config.b(R.dimen.my_picker_grid_vertical_spacing);
        config.b(true);
        config.h(R.drawable.close_circle);
        config.a(false);
        config.j(R.dimen.my_picker_close_image_width);
        config.i(R.dimen.my_picker_close_image_height);
        config.k(R.dimen.my_picker_close_image_margin);
        config.c(true);
        config.l(R.string.custom_max_count_msg);
        config.g(1);
        config.m(R.string.multi_no_photo_error);
        ImagePickerActivity.setConfig(config);

        // Request code 13 is matched in onActivityResult, which forwards the picked URIs to
        // startBatchEditor.
        startActivityForResult(new Intent(getActivity(), ImagePickerActivity.class), 13);
    }

    /**
     * Get the number of additional photo slots available.
     * @return number of remaining slots, 0 when all slots are taken
     */
    protected int getRemainingSlots() {
        // Example: 5 photos held gives 7; 12 or more gives 0, so the result is never below 0.
        int count = (mBatchPhotoUploads != null && mBatchPhotoUploads.getPhotos().size() > 0) ? mBatchPhotoUploads.getPhotos().size() : 0;
        if (count < 12) {
            return 12 - count;
        } else {
            return 0;
        }
    }

    /**
     * Replaces the selection rather than merging into it, then redraws the grid from it.
     */
    public void setPhotoUploads(PhotoSelection mBatchPhotoUploads) {
        this.mBatchPhotoUploads = mBatchPhotoUploads;
        refreshGrid();
    }


    private void refreshGrid() {
        // Does nothing but log when called before initPhotoGrid or with a null selection.
        if (photoGrid != null && mBatchPhotoUploads != null) {
            photoGrid.bindPhotos(mBatchPhotoUploads);
        } else {
            AppLogger.logInfo(TAG, "refreshGrid - populateImageGrid failed since mImageGrid or mBatchPhotoUploads is null");
        }

    }

    @Override
    protected void launchCamera() {
        // The camera is blocked only when no slots remain and the AbTests flag is on; otherwise
        // the parent flow launches as usual.
        if (getRemainingSlots() <= 0 && AbTests.isMultiPhotoUploadMarch()) {
            Toast.makeText(getActivity(), getString(R.string.max_photos_upload_msg), Toast.LENGTH_LONG).show();
        } else {
            super.launchCamera();
        }
    }

    protected void startCameraPhotoUpload() {
        if (getRemainingSlots() <= 0 && AbTests.isMultiPhotoUploadMarch()) {
            if (getRemainingSlots() == 0) {
                Toast.makeText(getActivity(), getString(R.string.max_photos_upload_msg), Toast.LENGTH_LONG).show();
            } else {
                startBatchEditor(new ArrayList<>(), 2);
            }
        } else {
            launchCamera();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Restores only the field; the grid is redrawn from it the next time setPhotoUploads runs.
        if (savedInstanceState != null && savedInstanceState.containsKey("BATCH_PHOTO_UPLOADS")) {
            mBatchPhotoUploads = savedInstanceState.getParcelable("BATCH_PHOTO_UPLOADS");
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionResultEvent event) {
        // A first grant result of 0 is PackageManager.PERMISSION_GRANTED; the request code then
        // picks the flow to resume, 4 for the picker and 1 or 2 for the camera.
        if (event.getGrantResults().length > 0 && event.getGrantResults()[0] == 0) {

            int photoType = event.getRequestCode();
            switch (photoType) {
                case 4:
                    openImagePicker();
                    break;
                case 1:
                case 2:
                    startCameraPhotoUpload();
                    break;
                default:
                    break;
            }

            // remove the sticky event so it is not handled again
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void onDialogOptionClicked(int option) {
        // Only option -1 after the primary upload is redirected to the additional-photo flow;
        // every other case keeps the parent's handling.
        if (option != -1) {
            super.onDialogOptionClicked(option);
            return;
        }

        if (!hasPrimaryUploaded()) {
            super.onDialogOptionClicked(option);
            return;
        }

        // the primary photo is uploaded, so choose the source for additional photos
        chooseUploadSource();
    }

    /**
     * Handle images coming back from the image picker or the camera.
     * Before the primary photo is uploaded a camera photo is handled as the primary one;
     * afterwards camera photos are added to the batch editor.
     *
     * @param requestCode the request code of the finished activity
     * @param resultCode  the result code of the finished activity
     * @param data        the result data, may hold picked image uris or a camera bitmap
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            // we've got a new image(s) from gallery

            ArrayList<Uri> imageUris = data.getParcelableArrayListExtra("image_uris");
            startBatchEditor(imageUris, 0);

        } else if ((requestCode == 50 || requestCode == 55) && resultCode == Activity.RESULT_OK) {
            // we've got a photo from camera
            String uploadPath = Environment.getExternalStorageDirectory() + File.separator + getPhotoName();
            AppLogger.logDebug(TAG, "From camera: " + uploadPath);
            File photo = new File(uploadPath);
            if (!photo.exists()) {
                if (data != null && data.getExtras() != null && data.getExtras().get("data") != null) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    AppLogger.logDebug(TAG, "image: " + bitmap + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
                    try (FileOutputStream outStream = new FileOutputStream(uploadPath)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

                    } catch (Exception e) {
                        AppLogger.logVerbose(TAG, "Camera create bitmap from data exception: " + e);
                    }
                    photo = new File(uploadPath);
                    AppLogger.logDebug(TAG, "retry exists: " + photo.exists());
                } else {
                    // With neither a file nor a bitmap there is nothing to use, so the hosting
                    // activity is closed.
                    getActivity().finish();
                    return;
                }
            }
            // Request code 55 always goes down the primary-photo path; other camera results join
            // the batch as type 2 once a primary exists.
            if (hasPrimaryUploaded() && requestCode != 55) {

                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(Uri.fromFile(photo));
                startBatchEditor(uris, 2);
            } else {
                handleUriFromSource(Uri.fromFile(photo), true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void startUploadService(PhotoSelection selection) {
        NewOnboardingActivity neActivity = getOnboardingActivity();
        Intent uploadServiceIntent = new Intent(getActivity(), PhotoUploadService.class);
        // The service gets the whole selection plus the profile id from CurrentUserHelper, with
        // progress events left on.
        uploadServiceIntent.putExtra("photos", selection);
        uploadServiceIntent.putExtra("profileId", CurrentUserHelper.getUserId());
        uploadServiceIntent.putExtra("dont_send_progress_event", false);
        neActivity.startService(uploadServiceIntent);

        // The page advances right after the service starts, without waiting for the upload to
        // finish.
        advanceToNextPage();
    }

    @Override
    protected void onUploadComplete() {
        // After the primary upload, the screen switches to adding more photos and the profile
        // circle stops opening the chooser.
        showMorePhotosState();
        disableProfileClick();
    }


}

/*
 * Drives the onboarding step where the user picks, crops and uploads one primary profile photo. A
 * tap on the photo opens a gallery or camera chooser; onActivityResult takes the capture or pick,
 * handleUriFromSource reads its EXIF orientation and scales it, startCrop sends it to a square
 * crop, and handleCroppedUri loads the cropped bitmap and records its URI on the Realm onboarding
 * profile. The upload button writes that bitmap as a JPEG in the cache directory and posts a
 * PhotoUploadRequestEvent on the EventBus; a successful PhotoUploadResponseEvent sets the state to
 * PRIMARY_UPLOADED and moves to the next page. uploadState is kept across recreation through the
 * saved instance state.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.OnboardingProfileCache;
import com.zentafen.matchlocal.analytics.BitmapHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.UriHelper;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.FlagsEvent;
import com.zentafen.matchlocal.events.PhotoUploadRequestEvent;
import com.zentafen.matchlocal.events.PhotoUploadResponseEvent;
import com.zentafen.matchlocal.events.ProfileSubmittedRequestEvent;
import com.zentafen.matchlocal.events.PermissionResultEvent;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles;
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment;
import com.zentafen.matchlocal.flows.photoupload.PhotoItem;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrimaryPhotoUploadFragment extends BaseOnboardingProfileFragment implements DialogInterface.OnClickListener {

    private final static String logTag = PrimaryPhotoUploadFragment.class.getSimpleName();
    private static final String KEY_PRIMARY_UPLOAD_STATE = "KEY_PRIMARY_UPLOAD_STATE";
    /**
     * Holds the label and cropped URI of the chosen picture; the label is set to "default" on
     * every source choice, and uploadPhoto falls back to it when null.
     */
    protected PhotoItem uploadSource = new PhotoItem();

    @BindView(R.id.upload_photo) public Button mUploadPhoto;
    @BindView(R.id.profile_photo) public CircleImageView mProfilePhoto;
    @BindView(R.id.profilePlaceHolder) View profilePlaceHolder;

    /**
     * The cropped picture uploadPhoto sends; null until a crop finishes or a saved profile bitmap
     * is reloaded, and while null uploadPhotoIfNeeded opens the chooser instead.
     */
    private Bitmap bitmap;
    private View rootView;
    /**
     * Static so the name chosen when the camera starts survives the fragment being recreated
     * before the result arrives; it is shared by every instance.
     */
    private static String photoName;

    public enum UploadState {
        NONE,
        PRIMARY_SELECTED,
        PRIMARY_UPLOADED
    }

    /**
     * Moves to PRIMARY_SELECTED after a crop and to PRIMARY_UPLOADED after a successful upload
     * response; once uploaded, hasPrimaryUploaded makes the upload button do nothing.
     */
    private UploadState uploadState = UploadState.NONE;

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_PRIMARY_UPLOAD_STATE)) {
                // Only replaces the default NONE when a state was saved.
                uploadState = (UploadState) savedInstanceState.get(KEY_PRIMARY_UPLOAD_STATE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (uploadState != null) {
            // The enum is stored as a Serializable and read back in onViewStateRestored.
            bundle.putSerializable(KEY_PRIMARY_UPLOAD_STATE, uploadState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflateView(inflater, container, R.layout.fragment_newonboarding_primary_photo_upload);
        // On a fresh view this reloads a profile picture already saved on disk, so returning to
        // the step shows the earlier choice.
        refreshProfilePhoto();
        return rootView;
    }

    @OnClick(R.id.profile_photo)
    void onPhotoUploadButtonClicked() {
        choosePhotoSource();
    }

    @OnClick(R.id.upload_photo)
    void onPhotoUpload() {
        uploadPhotoIfNeeded();
    }

    @OnClick(R.id.skip)
    void onSkipClicked() {
        advanceToNextPage();
    }

    protected void uploadPhotoIfNeeded() {
        // Nothing happens without an onboarding activity or once the upload has succeeded.
        if (getOnboardingActivity() == null || hasPrimaryUploaded()) {
            return;
        }

        if (bitmap == null) {
            choosePhotoSource();
        } else {
            // A primary profile upload rather than an ID verification, so the capture token is
            // empty.
            uploadPhoto(false, "");
        }
    }

    // HTC devices and devices that report a camera get the source chooser; when no camera is
    // reported (or on a Kindle Fire without one) the gallery is opened directly.
    protected void choosePhotoSource() {
        try {

            int numberOfCameras = Camera.getNumberOfCameras();

            if (TextUtils.equals( Build.MANUFACTURER.toUpperCase(), "HTC") || numberOfCameras > 0 ){
                showSourceChooser();
            } else if (TextUtils.equals(Build.MODEL, "Kindle Fire") || numberOfCameras == 0){
                openGallery();
            }

        } catch (Exception e) {
            // Any failure here is only printed, and no chooser opens.
            e.printStackTrace();
        }
    }

    private boolean hasActivityFor(Intent intent){
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which are
        // the ones startActivityForResult can launch.
        return getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY ).size() > 0;
    }

    /***
     * Opens the device's gallery with ACTION_PICK, falling back to ACTION_GET_CONTENT when no
     * activity handles the pick intent.
     ***/
    protected void openGallery() {

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (hasActivityFor(intent)){
            // Both intents use request 53, so onActivityResult treats either result as a gallery
            // pick.
            startActivityForResult(intent, 53);
        } else {
            Intent pickIntent = new Intent();
            pickIntent.setType("image/*");
            pickIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(pickIntent, 53);
        }


    }

    protected void showSourceChooser() {
        showSourceDialog();
    }

    private void showSourceDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        builder.setMessage(getString(R.string.UPLOAD_PHOTO_QUESTION));
        // Both buttons report to this fragment's onClick: positive opens the gallery, negative the
        // camera.
        builder.setPositiveButton(getString(R.string.GALLERY), this);
        builder.setNegativeButton(getString(R.string.CAMERA), this);
        // Cancelling the dialog does nothing.
        builder.setOnCancelListener(PrimaryPhotoUploadFragment::onCancel);
        builder.show();
    }

    /**
     * A list-based chooser built from the photo_upload_dialog layout, with a cancel button that
     * only dismisses it.
     */
    protected void showCustomPickerDialog() {

        LayoutInflater inflater = getActivity().getLayoutInflater();

        final Dialog dialog = new Dialog(getActivity());
        View view = inflater.inflate(R.layout.photo_upload_dialog, null, false);

        //Initialize buttons
        Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(v -> dialog.dismiss());

        ListView list = (ListView) view.findViewById(R.id.uploadList);
        list.setOnItemClickListener((parent, itemView, position, id) -> onPickerItemSelected(dialog, parent, itemView, position, id));
        // The rows come from getPickerItems, and a tap passes the row position on to
        // onSourceSelected.
        list.setAdapter(new LayoutTextAdapter(getActivity(), R.layout.upload_list_item, getPickerItems()));

        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        //remove separator from dialog
        int dividerId = dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        // getIdentifier returns 0 when no such id exists; the null check skips the tint whenever
        // no divider view is found.
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        dialog.show();
    }

    private void onPickerItemSelected(Dialog dialog, AdapterView<?> parent, View view, int position, long id) {
        // The source is chosen before the dialog is dismissed.
        onSourceSelected(position);
        dialog.dismiss();
    }

    protected void onSourceSelected(int position) {
        // Position 1 starts the camera and position 2 the gallery; any other position, including
        // 0, does nothing.
        switch (position) {
            case 2:
                PageViewTracker.trackUserAction("_OB_PHOTOUPLOAD_GALLERY_OPTION_SELECT");
                PageViewTracker.trackUserAction("_New_Onboarding_Seek_PhotoUpload_UploadFromDevice");
                uploadSource.setLabel("default");
                openGallery();
                break;
            case 1:
                PageViewTracker.trackUserAction("_OB_PHOTOUPLOAD_CAMERA_OPTION_SELECT");
                PageViewTracker.trackUserAction("_New_Onboarding_Seek_PhotoUpload_UploadFromDevice");
                uploadSource.setLabel("default");
                launchCamera();
                break;
        }
    }

    /**
     * The list order sets the positions passed to onSourceSelected: camera is 0, gallery is 1.
     */
    protected List<String> getPickerItems() {

        List<String> items = new ArrayList<>();
        items.add(getString(R.string.CAMERA));
        items.add(getString(R.string.GALLERY));
        return items;
    }

    protected void refreshProfilePhoto() {

        if (getOnboardingActivity() == null) {
            return;
        }

        // With a bitmap already loaded this shows it and marks the state PRIMARY_UPLOADED;
        // handleCroppedUri overwrites that with PRIMARY_SELECTED after calling here.
        if (bitmap != null && getProfilePhotoView() != null) {

            uploadState = UploadState.PRIMARY_UPLOADED;
            getProfilePhotoView().setImageBitmap(bitmap);
            profilePlaceHolder.setVisibility(View.GONE);

        } else if (bitmap == null && OnboardingProfileFiles.loadProfileBitmap(getActivity()) != null) {
            // No bitmap in memory but a profile picture saved on disk: its URI goes through
            // handleCroppedUri, which loads the bitmap and calls back here into the first branch.
            Uri croppedUri = OnboardingProfileFiles.getProfileUri(getActivity());
            handleCroppedUri(croppedUri);
        }
    }

    protected CircleImageView getProfilePhotoView() {
        return mProfilePhoto;
    }

    protected boolean hasPrimaryUploaded() {
        return uploadState == UploadState.PRIMARY_UPLOADED;
    }

    protected void launchCamera() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // Without permission this only requests it; the camera starts later from the
        // PermissionResultEvent handler once the grant arrives.
        if (!baseActivity.hasCameraPermissions()) {
            baseActivity.requestCameraPermissions();
        } else {
            // Request 50 is one that onActivityResult reads as a camera capture.
            startActivityForResult(createCameraIntent(), 50);
        }
    }

    private Intent createCameraIntent() {
     /* Generate uniquePhotoName for cameraIntent*/
        photoName = "match_" + System.currentTimeMillis() + ".jpg";
        AppLogger.logDebug(logTag, "launchCamera - sPhotoName: " + photoName);

        // The file sits at the root of external storage under a time-stamped name;
        // onActivityResult rebuilds this same path from photoName.
        File file = new File(Environment.getExternalStorageDirectory(),
                photoName);
        Uri fileUri = Uri.fromFile(file); // get a URI created for the image file
        // The camera app is given a content URI from the FileProvider with this authority, while
        // the file URI is only logged.
        Uri apkURI = FileProvider.getUriForFile(getActivity(),
                "com.matchlatam.ourtimeapp.provider",
                file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        UriHelper.grantPermissionToActivities(getActivity(), apkURI, intent);
        // With EXTRA_OUTPUT set, the camera writes the full picture to that location instead of
        // only returning it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, apkURI); // set the image output uri
        AppLogger.logDebug(logTag, "URI - " + fileUri);
        return intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        onDialogOptionClicked(which);
    }

    protected void onDialogOptionClicked(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                PageViewTracker.trackUserAction("_New_Onboarding_Seek_PhotoUpload_UploadFromDevice");
                uploadSource.setLabel("default");
                openGallery();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                PageViewTracker.trackUserAction("_New_Onboarding_Seek_PhotoUpload_UploadFromDevice");
                uploadSource.setLabel("default");
                launchCamera();
                break;
            // No neutral button is set on the chooser, so it shares the default no-op.
            case DialogInterface.BUTTON_NEUTRAL:
                //fall through
            default:
                break;
        }
    }

    protected void handleCroppedUri(Uri uri) {
        AppLogger.logDebug(logTag, "handleRotatedAndCroppedBitmap: uri: " + uri.getPath());
        uploadSource.setCroppedUri(uri);
        bitmap = uploadSource.loadBitmap();
        OnboardingProfile onboardingProfile = OnboardingProfileCache.getOrCreateOnboardingProfile(getRealm());
        // Realm objects may only be changed inside a transaction, so the URI write is wrapped in
        // begin and commit.
        getRealm().beginTransaction();
        onboardingProfile.setPrimaryOnboardingUri(uri.toString());
        getRealm().commitTransaction();
        refreshProfilePhoto();
        // Set after refreshProfilePhoto, which marks PRIMARY_UPLOADED once a bitmap is present, so
        // a fresh crop ends as selected, not uploaded.
        uploadState = UploadState.PRIMARY_SELECTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logDebug(logTag, " onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);

        // Crop.REQUEST_CROP goes to handleCropResult whatever its resultCode. Requests 50 and 55 are
        // read as camera captures and 53 as a gallery pick; those three act only on RESULT_OK.
        if (requestCode == Crop.REQUEST_CROP) {
            handleCropResult(resultCode, data);

        } else if (((requestCode == 50) ||
                (requestCode == 55))
                && (resultCode == Activity.RESULT_OK)) {

            uploadSource.setLabel("default");

            // Rebuilds the path that createCameraIntent gave the camera, so photoName must still
            // hold the name set when the camera was launched; it is static, so a page recreated
            // while the camera app is open still has it.
            String path = Environment.getExternalStorageDirectory() + File.separator + photoName;

            AppLogger.logDebug(logTag, "From camera: " + path);
            File file = new File(path);
            // if the file is missing, write the bitmap returned in the data extras to it
            if (!file.exists()) {
                // When the file is absent but the result carries a bitmap in the "data" extra, it
                // is written as a JPEG at quality 100 to the expected path.
                if (data != null && data.getExtras() != null && data.getExtras().get("data") != null) {
                    Bitmap image = (Bitmap) data.getExtras().get("data");

                    AppLogger.logDebug(logTag, "image: " + image + " " + image.getWidth() + "x" + image.getHeight());

                    try (FileOutputStream out = new FileOutputStream(path)) {
                        image.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    } catch (Exception e) {
                        AppLogger.logVerbose(logTag, "Camera create bitmap from data exception: " + e);
                    }
                    file = new File(path);
                    AppLogger.logDebug(logTag, "retry exists: " + file.exists());
                } else {
                    // With neither a file nor a returned bitmap, the hosting activity is closed
                    // and nothing else runs.
                    getActivity().finish();
                    return;
                }
            }
            Uri uri = Uri.fromFile(file);

            handleUriFromSource(uri, true);

        } else if (requestCode == 53 && resultCode == Activity.RESULT_OK && data.getData() != null) {
            uploadSource.setLabel("default");

            Uri uri = data.getData();
            // A gallery pick follows the same path as a camera capture, with fromCamera false so
            // the bitmap is read from a stream.
            handleUriFromSource(uri, false);
        }
    }

    protected void handleUriFromSource(Uri uri, boolean fromCamera) {
        if (uri != null) {
            // Grants this app read access to the URI before the path lookup and bitmap load below.
            getActivity().grantUriPermission(getActivity().getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        Bitmap original = null;
        // Stays 0 when no file path is found or the EXIF read fails; when the file lacks the tag,
        // ORIENTATION_NORMAL is used.
        int exifOrientation = 0;
        try{
            String path = UriHelper.getPathFromUri(getActivity(), uri);
            if(path != null && !path.isEmpty()){
                ExifInterface exif = new ExifInterface(path);
                exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
        } catch (IOException e){
            e.printStackTrace();
        }

        AppLogger.logDebug(logTag, "handleUriFromCameraOrGallery: fromCamera=" + fromCamera + ", exifOrientation=" + exifOrientation + ", " + uri.getPath());
        // Camera pictures load by URI and gallery pictures from a stream, both scaled and given
        // the orientation; a null bitmap ends the flow with no crop and no message.
        if (fromCamera) {
            original = BitmapHelper.loadScaledBitmap(getActivity(), uri, exifOrientation, fromCamera);
            if (original != null) {
                startCrop(original);
            }

        } else { //comes from gallery
            original = BitmapHelper.loadScaledBitmapFromStream(getActivity(), uri, exifOrientation, fromCamera);
            if (original != null) {
                startCrop(original);
            }
        }
    }

    protected void startCrop(Bitmap original) {
        AppLogger.logDebug(logTag, "cropBitmapAfterRotation");
        // The scaled bitmap is saved to a file because the crop works on URIs.
        Uri uncroppedUri = Uri.fromFile(OnboardingProfileFiles.saveUncroppedBitmap(getActivity(), original));
        // The crop output always goes to the same cache file named "cropped", overwriting the
        // previous one.
        Uri outputUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        // Passing the fragment sends the crop result to this fragment's onActivityResult under
        // Crop.REQUEST_CROP.
        Crop.of(uncroppedUri, outputUri)
                .asSquare()
                .start(getActivity(), this);
    }

    private void handleCropResult(int resultCode, Intent result) {
        // RESULT_OK continues with the cropped URI and Crop.RESULT_ERROR shows the error as a toast; any other
        // code, including RESULT_CANCELED, is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                Uri croppedUri = Crop.getOutput(result);
                AppLogger.logDebug(logTag, "handleCrop: successful: " + croppedUri.getPath());
                // handleCroppedUri loads the bitmap, records the URI and sets PRIMARY_SELECTED.
                handleCroppedUri(croppedUri);
                break;
            }
            case Crop.RESULT_ERROR: {
                AppLogger.logDebug(logTag, "handleCrop: failed: " + Crop.getError(result).getMessage());
                Toast.makeText(getActivity(), Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    public void disableProfileClick() {
        // Must run after binding, since setting a click listener makes a view clickable again.
        mProfilePhoto.setClickable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoUploadResponseEvent event) {

        // Responses to ID verification uploads are ignored here; the cast expects every response
        // to carry a PhotoUploadRequestEvent.
        if (((PhotoUploadRequestEvent) event.getRequestEvent()).isIdVerification()) {
            return;
        }

        // Posted for every primary upload response, pairing with the FlagsEvent(true) posted by
        // uploadPhoto.
        EventBus.getDefault().post(new FlagsEvent(false));
        AppLogger.logDebug(logTag, "onEvent: PhotoUploadResponseEvent");
        if (event.isSuccess()) {
            Toast.makeText(getContext(), getString(R.string.myprofile_upload_success), Toast.LENGTH_SHORT).show();

            uploadState = UploadState.PRIMARY_UPLOADED;

            // The uploaded flag is stored in a Realm transaction alongside the state change.
            OnboardingProfile onboardingProfile = OnboardingProfileCache.getOrCreateOnboardingProfile(getRealm());
            getRealm().beginTransaction();
            onboardingProfile.setPrimaryPhotoUploaded(true);
            getRealm().commitTransaction();

            // onUploadComplete advances the onboarding to the next page unless overridden.
            onUploadComplete();
        } else if(event.getResponseModel() != null && event.getResponseModel().getError() != null){
            // A server error whose message contains "duplicate" is shown as a success and moves
            // on, but neither uploadState nor the Realm flag is changed.
            if (event.getResponseModel().getError().getMessage().contains("duplicate")) {
                //if it's a duplicate message we'll just ignore
                AppLogger.logInfo(logTag, "Ignoring duplicate message");
                Toast.makeText(getContext(), getString(R.string.myprofile_upload_success), Toast.LENGTH_SHORT).show();
                onUploadComplete();
            } else {
                // Other server errors are shown through the activity title, and the page stays
                // where it is.
                setActivityTitle(event.getResponseModel().getError().getMessage());
            }
        } else if(event.getFailure() != null && event.getFailure().getMessage() != null){
            setActivityTitle(event.getFailure().getMessage());
        } else {
            if(event.getResponseModel() != null && event.getResponseModel().getError() != null && event.getResponseModel().getError().getDetails() != null){
                AppLogger.logVerbose(logTag, "unknown photo upload error: "+event.getResponseModel().getError().getDetails());
            }

            // With no usable message the generic failure string is shown; any error details are
            // only logged.
            setActivityTitle(getString(R.string.myprofile_upload_failed_other));
        }
    }

    protected void onUploadComplete() {
        advanceToNextPage();
    }

    public void uploadPhoto(boolean isIDVerification, String idCaptureToken) {

        // Without a cropped bitmap only a prompt to select a photo is shown, and nothing is
        // posted.
        if (bitmap == null) {
            setActivityTitle(getString(R.string.myprofile_upload_select));
            AppLogger.logInfo(logTag, "uploadPhoto: No bitmap to upload");
        } else {
            // Raised before the upload and lowered by the response handler or by the IOException
            // branch below.
            EventBus.getDefault().post(new FlagsEvent(true));
            try {
                File cacheFile = writeBitmapToCache(isIDVerification, bitmap);
                String path = cacheFile.getPath();
                int memberId = CurrentUserHelper.getUserId();
                if (uploadSource.getLabel() == null) {
                    uploadSource.setLabel("default");
                }
                // The request carries the cache file path rather than the bitmap, with the current
                // user's id as the member.
                PhotoUploadRequestEvent photoUploadRequestEvent = new PhotoUploadRequestEvent(uploadSource.getLabel(), isIDVerification, memberId, path, idCaptureToken);
                AppLogger.logDebug(logTag, " isIdVerification uploadPhoto: " + memberId + ", " + path + ", " + idCaptureToken);
                EventBus.getDefault().post(photoUploadRequestEvent);
            } catch (IOException e) {
                EventBus.getDefault().post(new FlagsEvent(false));
                setActivityTitle(getString(R.string.myprofile_upload_failed));
                e.printStackTrace();
            }
        }
    }

    private File writeBitmapToCache(boolean isIDVerificaiton, Bitmap bm) throws IOException {
        // ID verification and profile photos use separate fixed names, so each upload overwrites
        // the previous file of its kind.
        String cacheFileName = getCacheFileName(isIDVerificaiton);
        File ef = new File(getActivity().getCacheDir(), cacheFileName);

        // createNewFile returns false when the file already exists; that is only logged, and the
        // stream below overwrites it.
        if (!ef.createNewFile()) {
            AppLogger.logInfo(logTag, "Failed to create file for photo upload");
        }

        ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
        // The picture is compressed to JPEG at quality 50 in memory, then written out in one go.
        bm.compress(Bitmap.CompressFormat.JPEG, 50, byteOS);
        byte[] byteArray = byteOS.toByteArray();

        FileOutputStream fos = new FileOutputStream(ef);
        fos.write(byteArray);
        fos.flush();
        fos.close();

        return ef;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionResultEvent event) {
        if (event.getGrantResults().length > 0) {
            // 0 is PackageManager.PERMISSION_GRANTED, and only the first result is checked.
            if (event.getGrantResults()[0] == 0) {
                int source = event.getRequestCode();

                // Request codes 1 and 2 resume the pending camera launch; the sticky event is
                // removed after any granted result so it is not delivered again, while a denied
                // one stays.
                if (source == 1 || source == 2) {
                    launchCamera();
                }

                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    public String getPhotoName() {
        // Null until some instance has launched the camera.
        return photoName;
    }

    private String getCacheFileName(boolean isIDVerification) {
        return isIDVerification ? "id_card_profile.jpg" : "profile.jpg";
    }

    private static void onCancel(DialogInterface dialog) {
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        // Each time the page becomes visible it tracks a page view and posts a
        // ProfileSubmittedRequestEvent.
        if (isVisible) {
            PageViewTracker.trackPageView("_New_Onboarding_Seek_PhotoUpload_Viewed");
            EventBus.getDefault().post(new ProfileSubmittedRequestEvent());
        }
    }

    protected void setBitmap(Bitmap bitmap) {
        // Replaces the picture uploadPhoto sends, without touching uploadState.
        this.bitmap = bitmap;
    }

}

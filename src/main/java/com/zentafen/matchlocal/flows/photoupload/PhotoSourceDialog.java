/*
 * Lets the user take a photo from the gallery or the camera, decodes it using its EXIF
 * orientation, and passes the bitmap to the onBitmapReady hook, which is empty here and overridden
 * by CropPhotoSource. pickPhoto stores the PhotoPickListener for subclasses, then either shows a
 * two-button dialog, for which this class is the click listener, or goes straight to the gallery.
 * Pickers start from the host fragment with request code 50 for the camera and 53 for the gallery.
 * The host must forward its results to onActivityResult.
 */
package com.zentafen.matchlocal.flows.photoupload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.zentafen.matchlocal.analytics.BitmapHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.UriHelper;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoSourceDialog implements DialogInterface.OnClickListener {
    private static final String TAG = "f";

    private static String photoName;

    protected BaseFragment host;
    protected PhotoPickListener listener;

    public interface PhotoPickListener {
        void onPicked(String s);
    }

    public PhotoSourceDialog(BaseFragment host) {
        this.host = host;
    }

    /**
     * The dialog appears when a camera is reported or the manufacturer matches. Otherwise, with
     * zero cameras, the gallery opens directly. Any exception is printed and swallowed, and then
     * nothing opens.
     */
    public void pickPhoto(PhotoPickListener listener) {
        try {
            this.listener = listener;

            // check if Camera is present on the device
            int numberOfCameras = Camera.getNumberOfCameras();

            if (TextUtils.equals(Build.MANUFACTURER.toUpperCase(), "HTC") || (numberOfCameras > 0)) {
                showSourceDialog();
            } else {
                if (TextUtils.equals(Build.MODEL, "Kindle Fire") || (numberOfCameras == 0)) {
                    pickFromGallery();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void showSourceDialog() {
        // Gallery is the positive button and camera the negative one; handleDialogChoice depends
        // on that mapping.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("");
        alertDialog.setMessage(getString(R.string.UPLOAD_PHOTO_QUESTION));
        alertDialog.setPositiveButton(getString(R.string.GALLERY), this);
        alertDialog.setNegativeButton(getString(R.string.CAMERA), this);
        alertDialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handleDialogChoice(which);
    }

    /**
     * Other button codes, such as a neutral button, are ignored.
     */
    protected void handleDialogChoice(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                PageViewTracker.trackUserAction("_New_Onboarding_Seek_PhotoUpload_UploadFromDevice");
                pickFromGallery();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                PageViewTracker.trackUserAction("_New_Onboarding_Seek_PhotoUpload_UploadFromDevice");
                launchCamera();
                break;
        }
    }

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY.
     */
    private boolean canHandleIntent(Intent intent) {
        return getActivity().getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Prefers ACTION_PICK on external images. When nothing handles it, falls back to a generic
     * image GET_CONTENT. Both paths use request code 53.
     */
    protected void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (canHandleIntent(intent)) {
            host.startActivityForResult(intent, 53);
        } else {
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            host.startActivityForResult(intent, 53);
        }
    }

    protected void launchCamera() {
        // Casts the host activity to BaseActivity, so the host must belong to one. Without camera
        // permission this call only requests it and returns; it does not launch the camera.
        BaseActivity base = (BaseActivity) getActivity();
        if (base.hasCameraPermissions()) {
            Intent imageCapture = buildCameraIntent();
            host.startActivityForResult(imageCapture, 50);
        } else {
            base.requestCameraPermissions();
        }
    }

    /**
     * The timestamped name is kept in photoName because handleCameraResult rebuilds the same path
     * from it; it is static, so a host recreated while the camera app is open still has it. The
     * camera app gets a FileProvider content URI with temporary access rather than the file URI.
     */
    private Intent buildCameraIntent() {
        photoName = "photo_" + System.currentTimeMillis() + ".jpg";
        AppLogger.logDebug(TAG, "launchCamera - sPhotoName: " + photoName);
        File file = new File(Environment.getExternalStorageDirectory(), photoName);
        Uri uri = Uri.fromFile(file);
        Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.matchlatam.ourtimeapp.provider", file);
        Intent imageCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        UriHelper.grantPermissionToActivities(getActivity(), imageUri, imageCapture);
        imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        AppLogger.logDebug(TAG, "URI - " + uri);
        return imageCapture;
    }

    /**
     * Request codes other than 50 and 53 are ignored. Gallery results without a data URI are
     * dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logDebug(TAG, " onActivityResult: requestCode=" + requestCode
                + ", resultCode=" + resultCode
                + ", data=" + data);

        switch(requestCode) {
            case 50:
                handleCameraResult(resultCode, data);
                break;
            case 53:
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    handleGalleryUri(uri);
                }
                break;
        }
    }

    private void handleCameraResult(int resultCode, Intent data) {
        // Results other than RESULT_OK, including cancel, are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                String filePath = Environment.getExternalStorageDirectory() + File.separator + photoName;
                File file = new File(filePath);
                // The photo is expected at the path rebuilt from photoName. If that file is
                // missing, the bitmap from the "data" extra is written to the same path as a JPEG
                // at quality 100. A write failure is only logged, and the file URI is still passed
                // on.
                if (!file.exists()) { // load from returned data
                    if (data != null && data.getExtras() != null && data.getExtras().get("data") != null) {
                        Bitmap image = (Bitmap) data.getExtras().get("data");
                        AppLogger.logDebug(TAG, "image: " + image + " " + image.getWidth() + "x" + image.getHeight());
                        try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
                            image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        } catch (Exception e) {
                            AppLogger.logVerbose(TAG, "Camera create bitmap from data exception: " + e);
                        }
                        file = new File(filePath);
                        AppLogger.logDebug(TAG, "retry exists: " + file.exists());
                    } else {
                        // With neither the file nor an extra bitmap, the host activity is finished
                        // and nothing is delivered.
                        getActivity().finish();
                        return;
                    }
                }

                handleCameraUri(Uri.fromFile(file));
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0, ExifInterface's undefined orientation, when the URI is null, no file path
     * resolves or reading fails. Otherwise it returns the tag's value, which defaults to
     * ORIENTATION_NORMAL when the tag is absent. Read permission on the URI is first granted to
     * this app's own package.
     */
    private int readExifOrientation(Uri imageUri) {
        int exifOrientation = 0;
        if (imageUri != null) {
            getActivity().grantUriPermission(getActivity().getPackageName(), imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            String path = UriHelper.getPathFromUri(getActivity(), imageUri);
            if (path != null && !path.isEmpty()) {
                ExifInterface exif = new ExifInterface(path);
                exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return  exifOrientation;
    }

    /**
     * Gallery URIs are decoded through a stream and camera files by path, each with a different
     * final flag; a null bitmap ends the flow silently.
     */
    protected void handleGalleryUri(Uri uri) {
        int exifOrientation = readExifOrientation(uri);
        AppLogger.logDebug(TAG, "handleUriFromGallery: exifOrientation=" + exifOrientation + ", " + uri.getPath());
        Bitmap bitmap = BitmapHelper.loadScaledBitmapFromStream(getActivity(), uri, exifOrientation, false);
        if (bitmap != null) {
            onBitmapReady(bitmap);
        }
    }

    protected void handleCameraUri(Uri uri) {
        int exifOrientation = readExifOrientation(uri);
        AppLogger.logDebug(TAG, "handleUriFromCamera: exifOrientation=" + exifOrientation + ", " + uri.getPath());
        Bitmap bitmap = BitmapHelper.loadScaledBitmap(getActivity(), uri, exifOrientation, true);
        if (bitmap != null) {
            onBitmapReady(bitmap);
        }
    }

    /**
     * Both helpers go through the host fragment, so they rely on it being attached to an activity.
     */
    protected Activity getActivity() {
        return host.getActivity();
    }
    private String getString(int resId) {
        return host.getString(resId);
    }

    /**
     * Called with each bitmap that decodes successfully; CropPhotoSource overrides it to start
     * cropping.
     */
    protected void onBitmapReady(Bitmap bitmap) {

    }
}

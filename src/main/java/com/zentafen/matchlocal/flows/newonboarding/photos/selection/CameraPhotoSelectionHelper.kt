/*
 * Starts the system camera to take a profile photo into a file under external storage, then turns
 * the camera's result into ExtendedPhotoData. launchCamera makes a timestamped file name, keeps it
 * in fileName and passes a FileProvider URI for that file to the camera. handleResult rebuilds the
 * path from that field, so both calls must go through the same instance, with launchCamera first.
 * If no file was written but the camera returned a bitmap in its extras, handleResult saves that
 * bitmap as a JPEG at the same path.
 */
package com.zentafen.matchlocal.flows.newonboarding.photos.selection

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.UriHelper
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.flows.newonboarding.photos.ExtendedPhotoData
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSource
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import java.io.File
import java.io.FileOutputStream

class CameraPhotoSelectionHelper {

    /**
     * Holds the name between launchCamera and handleResult; it stays null until a launch gets past
     * the activity and permission checks.
     */
    private var fileName: String? = null

    fun launchCamera(photoSelectionCallback: PhotoSelectionController.PhotoSelectionCallback) {
        val baseActivity: BaseActivity = photoSelectionCallback.getMatchActivity()
            ?: run {
                AppLogger.logVerbose(TAG, "Activity reference is null for launchIntent")
                return
            }
        // Without permission this only asks for it and returns, and this method does not launch
        // the camera after the grant.
        if (!baseActivity.hasCameraPermissions()) {
            AppLogger.logWarning(TAG, "Camera permissions have not been granted yet.")
            baseActivity.requestCameraPermissions()
            return
        }
        // Each launch gets its own name from the millisecond clock, in the form
        // match_user_profile_<millis>.jpg.
        fileName = "match_user_profile_" + System.currentTimeMillis() + ".jpg"
        AppLogger.logDebug(TAG, "launchCamera - filename: $fileName")
        val photo = File(Environment.getExternalStorageDirectory(), fileName)
        // Another app can only be given a file through a content URI. The authority string must
        // match a declared FileProvider, or getUriForFile throws IllegalArgumentException.
        val photoUri = FileProvider.getUriForFile(
            baseActivity,
            "com.matchlatam.ourtimeapp.provider",
            photo
        )
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Access to the URI is granted before launch so that the camera app can write the photo to
        // it.
        UriHelper.grantPermissionToActivities(baseActivity, photoUri, cameraIntent)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        AppLogger.logDebug(TAG, "URI - $photoUri")
        // PhotoSelectionController sends request code 50 back to handleResult.
        photoSelectionCallback.launchActivityForResult(cameraIntent, 50)
    }

    fun handleResult(resultCode: Int, data: Intent?, photoSelectionCallback: PhotoSelectionController.PhotoSelectionCallback): ExtendedPhotoData? {
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        val baseActivity = photoSelectionCallback.getMatchActivity()
        // When fileName is null and an activity is present, the user sees an error toast and
        // nothing is returned.
        if (fileName == null && baseActivity != null) {
            Toast.makeText(baseActivity, baseActivity.getString(R.string.camera_photo_selection_error), Toast.LENGTH_LONG).show()
            return null
        }
        // Builds the same path as the File(externalStorageDirectory, fileName) created in
        // launchCamera.
        val filePath = Environment.getExternalStorageDirectory().toString() + File.separator + fileName
        AppLogger.logDebug(TAG, "From camera: $filePath")
        var photo: File? = File(filePath)
        // Covers a camera that ignored EXTRA_OUTPUT. ACTION_IMAGE_CAPTURE may instead put a small
        // bitmap in the "data" extra.
        if (!photo!!.exists() && data != null && data.extras != null) {
            // If the extra is missing or is not a Bitmap, the method returns null.
            val image = data.extras!!.get("data") as? Bitmap ?: return null
            AppLogger.logDebug(TAG, "image: $image ${image.width}x${image.height}")
            try {
                // The JPEG is saved at quality 100. use closes the stream even when compress or
                // the write fails.
                FileOutputStream(filePath).use { fos ->
                    image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
            } catch (e: Exception) {
                // Write failures are logged and no photo data is returned.
                AppLogger.logVerbose(TAG, "Camera create bitmap from data exception: $e")
                return null
            }

            photo = File(filePath)
            AppLogger.logDebug(TAG, "retry exists: ${photo.exists()}")
        }

        // The selection event is tracked only when a result gets this far.
        PageViewTracker.trackUserAction("_Android_onboarding_photoupload_camera_photo_selected")
        return ExtendedPhotoData(Uri.fromFile(photo), type = PhotoSource.CAMERA)
    }

    companion object {
        val TAG: String = CameraPhotoSelectionHelper::class.java.simpleName
    }
}

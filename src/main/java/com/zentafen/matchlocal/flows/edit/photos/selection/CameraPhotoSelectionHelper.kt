/*
 * Launches the system camera so it writes a JPEG into a file on external storage, then turns the
 * camera's result into a PhotoSelectionData. launchCamera stores the generated name in fileName,
 * and handleCameraResult rebuilds the same path from it, so both calls must be made on the same
 * instance and in that order. When the camera wrote no file but put a bitmap in the result extras,
 * that bitmap is compressed into the expected path instead.
 */
package com.zentafen.matchlocal.flows.edit.photos.selection

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import com.zentafen.matchlocal.analytics.UriHelper
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSource as PhotoType
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import java.io.File
import java.io.FileOutputStream

internal class CameraPhotoSelectionHelper {
    /**
     * Set only by launchCamera after the permission check passes, and read back by
     * handleCameraResult, so it stays null until a launch has actually started.
     */
    private var fileName: String? = null

    fun launchCamera(photoSelectionCallback: PhotoSelectionController.PhotoSelectionCallback) {
        val activity = photoSelectionCallback.hostActivity
        if (activity == null) {
            AppLogger.logVerbose(tag, "Activity reference is null for launchIntent")
            return
        }

        // Without permission the request is made and nothing is launched; the camera only opens on
        // a later call, for example from PhotoSelectionController.onPermissionsEvent after a
        // grant.
        if (!activity.hasCameraPermissions()) {
            AppLogger.logWarning(tag, "Camera permissions have not been granted yet.")
            activity.requestCameraPermissions()
            return
        }

        // The millisecond timestamp gives each launch its own name, such as
        // match_user_profile_<millis>.jpg, so a new capture does not reuse an earlier name.
        val fileName = "match_user_profile_${System.currentTimeMillis()}.jpg"
        this.fileName = fileName
        AppLogger.logDebug(tag, "launchCamera - filename: $fileName")

        val photoFile = File(Environment.getExternalStorageDirectory(), fileName)
        // The authority string has to match a FileProvider declared for the app, or getUriForFile
        // throws instead of returning a content URI.
        val outputUri = FileProvider.getUriForFile(activity, "com.matchlatam.ourtimeapp.provider", photoFile)

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Grants URI access to the activities that can handle this intent, which lets the camera
        // app write through the content URI.
        UriHelper.grantPermissionToActivities(activity, outputUri, cameraIntent)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)

        AppLogger.logDebug(tag, "URI - $outputUri")

        // PhotoSelectionController.handleActivityResult sends request code 50 back to
        // handleCameraResult.
        photoSelectionCallback.launchActivityForResult(cameraIntent, 50)
    }

    /**
     * Returns null for a non-OK result, for a missing file name while an activity is present
     * (after showing a toast), or when writing the bitmap fails.
     */
    fun handleCameraResult(resultCode: Int, data: Intent?, photoSelectionCallback: PhotoSelectionController.PhotoSelectionCallback): PhotoSelectionData? {
        return if (resultCode == Activity.RESULT_OK) {
            val activity = photoSelectionCallback.hostActivity
            if (fileName == null && activity != null) {
                Toast.makeText(activity, activity.getString(R.string.camera_photo_selection_error), Toast.LENGTH_LONG).show()
                return null
            }

            // Produces the same location that launchCamera built with
            // File(externalStorageDirectory, fileName).
            val path = "${Environment.getExternalStorageDirectory()}${File.separator}${fileName}"
            AppLogger.logDebug(tag, "From camera: " + path)
            var photoFile = File(path)

            // No file was written: save the bitmap from the result extras instead
            if (!photoFile.exists() && data?.extras?.get("data") is Bitmap) {
                val bitmap = data.extras!!.get("data") as Bitmap
                AppLogger.logDebug(tag, "image: $bitmap ${bitmap.width}x${bitmap.height}")
                // A failed write is logged and no photo data is returned.
                try {
                    // Quality 100 is the highest JPEG quality setting, and use closes the stream
                    // whether or not compress succeeds.
                    FileOutputStream(path).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    }
                } catch (e: Exception) {
                    AppLogger.logVerbose(tag, "Camera create bitmap from data exception: $e")
                    return null
                }

                photoFile = File(path)
                AppLogger.logDebug(tag, "retry exists: " + photoFile.exists())
            }

            val newData = PhotoSelectionData(uri=Uri.fromFile(photoFile), type=PhotoType.CAMERA)
            newData
        } else {
            null
        }
    }

    companion object {
        /**
         * GalleryPhotoSelectionHelper also logs one message under this tag.
         */
        val tag: String = CameraPhotoSelectionHelper::class.java.simpleName
    }
}

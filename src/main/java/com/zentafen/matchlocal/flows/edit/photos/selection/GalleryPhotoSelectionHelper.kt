/*
 * Opens the system image picker after checking the storage write permission, and wraps the picked
 * URI in a PhotoSelectionData. PhotoSelectionController ties the launch to handleGalleryResult
 * through request code 53.
 */
package com.zentafen.matchlocal.flows.edit.photos.selection

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.util.Log
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSource as PhotoType
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

internal class GalleryPhotoSelectionHelper {
    fun launchGallery(photoSelectionCallback: PhotoSelectionController.PhotoSelectionCallback) {
        val activity = photoSelectionCallback.hostActivity
        if (activity == null) {
            AppLogger.logVerbose(CameraPhotoSelectionHelper.tag, "Activity reference is nul for launchIntent")
            return
        }

        // Without permission it requests it with request code 2 and a rationale message, then
        // returns; picking happens only on a later call.
        if (!activity.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 2, activity.getString(R.string.write_external_storage_permission_message))
            return
        }

        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        photoPickerIntent.type = "image/*"
        photoSelectionCallback.launchActivityForResult(photoPickerIntent, 53)
    }

    /**
     * Returns null for a non-OK result or a missing data URI, and the log tells the two null cases
     * apart.
     */
    fun handleGalleryResult(resultCode: Int, data: Intent?): PhotoSelectionData? {
        if (resultCode != Activity.RESULT_OK) {
            Log.i(tag, "Activity.RESULT_OK not returned")
            return null
        }

        val photoUri = data?.data
        return if (photoUri != null) {
            AppLogger.logWarning(tag, "Gallery URI: $photoUri")

            PhotoSelectionData(uri=photoUri, type=PhotoType.GALLERY)
        } else {
            AppLogger.logInfo(tag, "Activity.RESULT_OK was returned, but the associated ${if (data == null) "data" else "uri"} is null.")
            null
        }
    }

    companion object {
        private val tag: String = GalleryPhotoSelectionHelper::class.java.simpleName
    }
}

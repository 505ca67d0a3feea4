/*
 * Opens the system image picker and turns the picked content URI into ExtendedPhotoData.
 * launchGallery needs WRITE_EXTERNAL_STORAGE. If it is missing, the method only requests it and
 * returns without opening the picker. The picker starts with request code 53, which
 * PhotoSelectionController sends to handleResult. The class keeps no state, so any instance can
 * handle any result.
 */
package com.zentafen.matchlocal.flows.newonboarding.photos.selection

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.util.Log
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.flows.newonboarding.photos.ExtendedPhotoData
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSource
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

class GalleryPhotoSelectionHelper {

    fun launchGallery(photoSelectionCallback: PhotoSelectionController.PhotoSelectionCallback) {
        val baseActivity: BaseActivity = photoSelectionCallback.getMatchActivity()
            ?: run {
                AppLogger.logVerbose(CameraPhotoSelectionHelper.TAG, "Activity reference is nul for launchIntent")
                return
            }
        // The permission is requested with the app's explanation message, and the picker is not
        // opened afterwards by this call.
        if (!baseActivity.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            baseActivity.requestPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                2,
                baseActivity.getString(R.string.write_external_storage_permission_message)
            )
            return
        }
        val browsePhotoIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        browsePhotoIntent.type = "image/*"
        // Request code 53 must match the gallery branch in
        // PhotoSelectionController.onActivityResult.
        photoSelectionCallback.launchActivityForResult(
            browsePhotoIntent,
            53
        )
    }

    fun handleResult(resultCode: Int, data: Intent?): ExtendedPhotoData? {
        if (resultCode != Activity.RESULT_OK) {
            Log.i(TAG, "Activity.RESULT_OK not returned")
            return null
        }
        // The picker returns the chosen image as the intent's data URI.
        val uri = data?.data
        if (uri == null) {
            // Only used in the log message, to tell a missing intent apart from a missing URI.
            val dataName = if (data == null) "data" else "uri"
            AppLogger.logInfo(
                TAG,
                "Activity.RESULT_OK was returned, but the associated $dataName is null."
            )
            return null
        }
        AppLogger.logWarning(TAG, "Gallery URI: $uri")
        PageViewTracker.trackUserAction("_Android_onboarding_photoupload_gallery_photo_selected")
        return ExtendedPhotoData(uri, type = PhotoSource.GALLERY)
    }

    companion object {
        private val TAG = GalleryPhotoSelectionHelper::class.java.simpleName
    }

}

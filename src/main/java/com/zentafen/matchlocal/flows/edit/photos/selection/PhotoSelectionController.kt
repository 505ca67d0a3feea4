/*
 * Lets the user pick a profile photo source from a three-item dialog (Facebook, camera, gallery),
 * hands the choice to one of three helpers, and routes each activity result back to the helper
 * that launched it by request code. Helpers start activities through the host's
 * PhotoSelectionCallback, the host must forward onActivityResult to handleActivityResult, and
 * every non-null result ends in callback.onPhotoSelected. Because the helpers live as long as the
 * controller, the camera file name and Facebook profile survive between launch and result.
 */
package com.zentafen.matchlocal.flows.edit.photos.selection

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.facebook.internal.CallbackManagerImpl
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosViewModel
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSource as PhotoType
import com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload.LayoutTextAdapter
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

internal class PhotoSelectionController(private val callback: PhotoSelectionCallback) {
    private val cameraHelper: CameraPhotoSelectionHelper = CameraPhotoSelectionHelper()
    private val galleryHelper: GalleryPhotoSelectionHelper = GalleryPhotoSelectionHelper()
    /**
     * Building this helper clears the current Facebook token, as its init block shows.
     */
    private val facebookHelper: FacebookPhotoSelectionHelper = FacebookPhotoSelectionHelper(callback)

    @SuppressLint("InflateParams")
    fun showUploadDialog(activity: Activity?) {
        if (activity == null) {
            AppLogger.logVerbose(tag, "Host activity is null. Unable to show upload selection dialog.")
            return
        }

        val inflater = activity.layoutInflater
        val dialog = Dialog(activity)
        val dialogView = inflater.inflate(R.layout.photo_upload_dialog, null, false)

        val cancelButton = dialogView.findViewById<View>(R.id.cancel_button) as Button
        cancelButton.setOnClickListener(View.OnClickListener { dialog.dismiss() } )

        val list = dialogView.findViewById<View>(R.id.uploadList) as ListView
        // Positions follow the order of uploadItems below: 0 is Facebook, 1 is camera, and any
        // other position falls through to gallery.
        list.setOnItemClickListener(AdapterView.OnItemClickListener { _: AdapterView<*>, _: View, which: Int, _: Long ->
            val (analyticsEvent, photoSource) = when (which) {
                0 -> Pair("_Android_photouploadpopup_facebook_selected", PhotoType.FACEBOOK)
                1 -> Pair("_Android_photouploadpopup_camera_selected", PhotoType.CAMERA)
                else -> Pair("_Android_photouploadpopup_gallery_selected", PhotoType.GALLERY)
            }

            // Selection starts before the tracking call and before the dialog is dismissed.
            startSelection(photoSource)
            PageViewTracker.trackUserAction(analyticsEvent)

            dialog.dismiss()
        })

        val uploadItems = ArrayList<String>()
        uploadItems.add(activity.getString(R.string.FACEBOOK))
        uploadItems.add(activity.getString(R.string.CAMERA))
        uploadItems.add(activity.getString(R.string.GALLERY))

        // The adapter and the divider colour use callback.hostActivity rather than the activity
        // parameter, and that value may be null.
        val context = callback.hostActivity
        list.adapter = LayoutTextAdapter(context, R.layout.upload_list_item, uploadItems)

        dialog.setContentView(dialogView)

        // A transparent window background leaves only the inflated layout's own drawing visible.
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
        }

        // Hide the platform title divider, if the dialog has one
        val dividerId = dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
        val dialogDivider = dialog.findViewById<View>(dividerId)
        // The divider is recoloured only when both the lookup found a view and a host context
        // exists.
        if (context != null && dialogDivider != null) {
            dialogDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }

        dialog.show()
    }

    /**
     * Only a granted event restarts selection; a denial does nothing, and Facebook has no path
     * through here.
     */
    fun onPermissionsEvent(permissionsEvent: ManagePhotosViewModel.PermissionEvent) {
        val photoSource = when (permissionsEvent.type) {
            ManagePhotosViewModel.PhotoSource.Camera -> PhotoType.CAMERA
            ManagePhotosViewModel.PhotoSource.Gallery -> PhotoType.GALLERY
        }

        if (permissionsEvent.isGranted) {
            startSelection(photoSource)
        }
    }

    private fun startSelection(photoSource: PhotoType) {
        when (photoSource) {
            PhotoType.FACEBOOK -> facebookHelper.start()
            PhotoType.CAMERA -> cameraHelper.launchCamera(callback)
            PhotoType.GALLERY -> galleryHelper.launchGallery(callback)
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 53, 50 and 2110 must match those passed to launchActivityForResult by the helpers.
        val photoData: PhotoSelectionData? = when (requestCode) {
            53 -> galleryHelper.handleGalleryResult(resultCode, data)
            50 -> cameraHelper.handleCameraResult(resultCode, data, callback)
            // The Facebook login result is handed to the helper's callbackManager and yields null
            // here, because the login callback continues the flow itself.
            CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() -> {
                facebookHelper.handleActivityResult(requestCode, resultCode, data)
                null
            }
            2110 -> facebookHelper.extractPhotoResult(resultCode, data)
            else -> {
                AppLogger.logInfo(tag, "Unknown result type")

                null
            }
        }

        // Null covers cancelled or empty results, forwarded login results and unknown request
        // codes.
        if (photoData == null) {
            AppLogger.logVerbose(tag, "Photo data is null, unable to process selection.")
            return
        }

        callback.onPhotoSelected(photoData)
    }

    companion object {
        private val tag: String = PhotoSelectionController::class.java.simpleName
    }

    /**
     * Implemented by the host, which supplies the activity or fragment, launches intents for
     * result, and receives the final selection.
     */
    interface PhotoSelectionCallback {
        val hostActivity: BaseActivity?

        val hostFragment: Fragment?

        fun launchActivityForResult(intent: Intent, requestCode: Int)

        /**
         * Called only with non-null data, from handleActivityResult.
         */
        fun onPhotoSelected(data: PhotoSelectionData)
    }
}

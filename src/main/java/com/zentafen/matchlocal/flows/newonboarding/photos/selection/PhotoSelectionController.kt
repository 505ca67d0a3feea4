package com.zentafen.matchlocal.flows.newonboarding.photos.selection

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zentafen.matchlocal.flows.registration.FacebookSignIn
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.flows.newonboarding.photos.ExtendedPhotoData
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSource
import com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload.LayoutTextAdapter
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

/**
 * A controller which handles the logic that allows for the selection of a photo from gallery, facebook and/or camera
 *
 * @param callback that allows for the handling of a selected photo
 */
class PhotoSelectionController(private val callback: PhotoSelectionCallback) {

    /**
     * Helpers live as long as the controller. The camera helper keeps the file name between launch
     * and result, so results must come back to this controller.
     */
    private val cameraHelper: CameraPhotoSelectionHelper = CameraPhotoSelectionHelper()
    private val galleryHelper: GalleryPhotoSelectionHelper = GalleryPhotoSelectionHelper()
    /**
     * Creating this helper clears the current Facebook access token and registers the login
     * callback.
     */
    private val facebookHelper: FacebookPhotoSelectionHelper = FacebookPhotoSelectionHelper(callback)

    /**
     * Will show the photo upload selection dialog for the host activity
     *
     * @param activity that initializes the dialog
     */
    fun showUploadDialog(activity: Activity?) {
        if (activity == null) {
            AppLogger.logVerbose(TAG, "Host activity is null. Unable to show upload selection dialog.")
            return
        }
        val inflater = activity.layoutInflater
        val dialog = Dialog(activity)
        val dialogView = inflater.inflate(R.layout.photo_upload_dialog, null, false)
        val cancelButton: Button = dialogView.findViewById(R.id.cancel_button)
        cancelButton.setOnClickListener { dialog.dismiss() }
        val uploadMessagesList: ListView = dialogView.findViewById(R.id.uploadList)
        // Positions follow the order of the messages added below: 0 Facebook, 1 Camera, and any
        // other position Gallery. Reordering the list means changing this mapping.
        uploadMessagesList.setOnItemClickListener { _, _, position, _ ->
            val eventValuePair = when (position) {
                0 -> Pair(
                    "_Android_photouploadpopup_facebook_selected",
                    PhotoSource.FACEBOOK
                )
                1 -> Pair(
                    "_Android_photouploadpopup_camera_selected",
                    PhotoSource.CAMERA
                )
                else -> Pair(
                    "_Android_photouploadpopup_gallery_selected",
                    PhotoSource.GALLERY
                )
            }
            // The source is started before the event is tracked and the dialog is dismissed.
            this.handleSourceSelected(eventValuePair.second)
            PageViewTracker.trackUserAction(eventValuePair.first)
            dialog.dismiss()
        }

        val messages = ArrayList<String>()
        messages.add(activity.getString(R.string.FACEBOOK))
        messages.add(activity.getString(R.string.CAMERA))
        messages.add(activity.getString(R.string.GALLERY))

        val baseActivity = callback.getMatchActivity()
        uploadMessagesList.adapter = LayoutTextAdapter(baseActivity, R.layout.upload_list_item, messages)

        dialog.setContentView(dialogView)
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.color.transparent)
        }

        // Looks up the platform title divider by name. An id that is not found or a missing view
        // is tolerated, and the divider is then left as it is.
        val titleDividerId = dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
        val titleDivider = dialog.findViewById<View>(titleDividerId)
        if (baseActivity != null && titleDivider != null) {
            titleDivider.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.transparent))
        }
        dialog.show()
    }

    /**
     * Will handle a given source type that was selected from the dialog
     *
     * @param sourceType that was selected
     */
    fun handleSourceSelected(sourceType: PhotoSource) {
        when (sourceType) {
            PhotoSource.FACEBOOK -> facebookHelper.start()
            PhotoSource.CAMERA -> cameraHelper.launchCamera(callback)
            PhotoSource.GALLERY -> galleryHelper.launchGallery(callback)
        }

    }

    /**
     * Will handle the action that occurred in the triggered sub process based on the type of request
     *
     * @param requestCode that indicates the type of action that was handled
     * @param resultCode that indicates the success of the process
     * @param data that includes the resulting data from the triggered process
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var photoData: ExtendedPhotoData? = null
        // Codes must match those the helpers pass to launchActivityForResult: 53 gallery, 50
        // camera, 2110 Facebook album. The login branch only passes the result to the Facebook
        // callback and returns no photo.
        when (requestCode) {
            53 -> photoData = galleryHelper.handleResult(resultCode, data)
            50 -> photoData = cameraHelper.handleResult(resultCode, data, callback)
            /* This call covers the purpose of authorizing facebook to read the users photo content */
            FacebookSignIn.loginRequestCode() -> facebookHelper.onActivityResult(requestCode, resultCode, data)
            /* This is the photo from the facebook albums */
            2110 -> photoData = facebookHelper.handleResult(resultCode, data)
            else -> AppLogger.logInfo(TAG, "Unknown result type")
        }
        // Null here covers cancellation, missing result data, unknown request codes, and the
        // Facebook login step.
        if (photoData == null) {
            AppLogger.logVerbose(TAG, "Photo data is null, unable to process selection.")
            return
        }
        // Only called with a photo one of the helpers has produced.
        callback.onPhotoSelected(photoData)
    }

    /**
     * A  callback for the controller
     */
    interface PhotoSelectionCallback {
        /**
         * Will start the given intent for the provided request code
         *
         * @param intent to be launched
         * @param requestCode to indicate what type of request is being made
         */
        fun launchActivityForResult(intent: Intent, requestCode: Int)

        /**
         * Will handle the extended photo data
         *
         * @param sourcePhoto that is returned
         */
        fun onPhotoSelected(sourcePhoto: ExtendedPhotoData)

        /**
         * Will provide the active activity reference for the controller
         *
         * @return the base activity to be worked in
         */
        fun getMatchActivity(): BaseActivity?

        /**
         * Will provide the active fragment for the controller
         *
         * @return the current fragment to start the facebook login from
         */
        fun getHostFragment(): Fragment?
    }

    companion object {
        private val TAG = PhotoSelectionController::class.java.simpleName
    }
}

package com.zentafen.matchlocal.flows.newonboarding.photos

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.events.ProfileSubmittedRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.photos.selection.PhotoSelectionController
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoActivity
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoData
import com.zentafen.matchlocal.flows.newonboarding.profile.PhotoEditMode
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.services.PhotoUploadServiceV2
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.matchlatam.ourtimeapp.R
import org.greenrobot.eventbus.EventBus

/**
 * Allows the user to upload a primary photo for their profile.
 */
class OnboardingPrimaryPhotoFragment : BaseOnboardingProfileFragment(), PhotoSelectionController.PhotoSelectionCallback {

    /**
     * Controller that handles the different options user can select in order
     * to add a photo to their profile.
     */
    private lateinit var photoSelectionController: PhotoSelectionController

    /**
     * ViewModel that provides camera permission state callbacks.
     */
    private lateinit var viewModel: PhotoSelectionViewModel

    /**
     * TAG is the log tag for every AppLogger call in this fragment.
     */
    companion object {

        val TAG = OnboardingPrimaryPhotoFragment::class.java.simpleName

        /**
         * Creates an instance of the onboarding primary photo fragment.
         */
        fun newInstance(pageNumber: Int): OnboardingPrimaryPhotoFragment {
            val fragment = OnboardingPrimaryPhotoFragment()
            // The page number is stored before the fragment is attached, so the base class can
            // read it later.
            fragment.pageNumber = pageNumber
            return fragment
        }
    }

    /**
     * Used to track if this fragment launched the crop update flow
     * to update the state of the viewModel in the callback.
     */
    private val requestCode = 999

    //region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The controller must exist before the observers below are registered, because they call
        // it as soon as an event arrives.
        this.photoSelectionController = PhotoSelectionController(this)

        // Shares the view model with the parent activity.
        this.activity?.let {
            // The model is scoped to the host activity, so every onboarding photo fragment in that
            // activity shares one instance and one set of permission events.
            this.viewModel = ViewModelProviders.of(it).get(PhotoSelectionViewModel::class.java)
                ?: throw Exception("Host activity needs to provide NewOnboardingViewModel.")

            // Camera and gallery events from the other PhotoRequester screens arrive here too. The
            // requestedBy check keeps this page from opening the camera for them.
            this.viewModel.permissionEvents.observe(
                this,
                Observer {
                    // Make sure to only trigger when this fragment called for the request.
                    if (it.isGranted && it.requestedBy == PhotoSelectionViewModel.PhotoRequester.PrimaryPhoto) {
                        AppLogger.logDebug(TAG, "Launching camera from primary photo fragment.")
                        this.photoSelectionController.handleSourceSelected(PhotoSource.CAMERA)
                    }
                }
            )

            // This applies the same requester filter as the camera events, for the gallery launch.
            this.viewModel.galleryPermissionEvents.observe(
                this,
                Observer {
                    // Make sure to only trigger when this fragment called for the request.
                    if (it.isGranted && it.requestedBy == PhotoSelectionViewModel.PhotoRequester.PrimaryPhoto) {
                        AppLogger.logDebug(TAG, "Launching gallery from primary photo fragment.")
                        this.photoSelectionController.handleSourceSelected(PhotoSource.GALLERY)
                    }
                }
            )
        } ?: throw Exception("Host activity needs to provide NewOnboardingViewModel.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        this.inflateView(inflater, container, R.layout.fragment_onboarding_primary_photo_upload_v2)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // User can choose to upload photo from several different sources
        requireView()
            .findViewById<AppCompatImageView>(com.zentafen.matchlocal.R.id.placeholderImageView)
            .setOnClickListener {
                // The placeholder and the add button open the same dialog; only the button tap is
                // tracked.
                this.photoSelectionController.showUploadDialog(this.activity)
            }

        requireView()
            .findViewById<AppCompatButton>(com.zentafen.matchlocal.R.id.addPhotoButton)
            .setOnClickListener {
                PageViewTracker.trackUserAction("_Android_onboarding_photoupload_Primary_Add_tapped")

                this.photoSelectionController.showUploadDialog(this.activity)
            }

        requireView()
            .findViewById<LinearLayout>(com.zentafen.matchlocal.R.id.facebook_button)
            .setOnClickListener {
                // Facebook skips the source dialog. Its result comes back through the non-crop
                // branch of onActivityResult.
                this.photoSelectionController.handleSourceSelected(PhotoSource.FACEBOOK)
            }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)

        // The page view and ProfileSubmittedRequestEvent are sent each time the page becomes
        // visible, so returning to it sends them again.
        if (isVisible) {
            PageViewTracker.trackPageView("_Android_onboarding_photoupload_Primary_viewed")

            EventBus.getDefault().post(ProfileSubmittedRequestEvent())
        }
    }

    override fun onActivityResult(request: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(request, resultCode, data)

        // Get crop activity data from the intent
        if (request == this.requestCode) {
            // If the crop returns no data, or no EditPhotoData under "KEY_DATA", the result is
            // only logged and nothing is uploaded.
            val photoData = data?.extras?.getParcelable<EditPhotoData>("KEY_DATA")

            // addPhoto rewrites ordinal and primary from its own count. startUpload still gets
            // this object, with ordinal 1 and primary true.
            if (photoData != null) {
                // Construct the photo data object
                val extendedPhotoData = ExtendedPhotoData(
                    photoData.originalUri,  /* originalUri */
                    photoData.modifiedUri, /* modifiedUri */
                    photoData.caption,  /* caption */
                    1, /* ordinal */
                    true, /* primary */
                    photoData.type
                )

                // Update the view model and start the photo upload process.
                this.viewModel.addPhoto(extendedPhotoData)

                // starts the process of uploading the first image to the server
                startUpload(extendedPhotoData)
            } else {
                AppLogger.logVerbose(
                    TAG,
                    "Cropping activity returned a null PhotoData - unable to save."
                )
            }
        } else {
            // Lets the photo selection controller process the result in case it was Facebook.
            this.photoSelectionController.onActivityResult(
                request,
                resultCode,
                data
            )
        }
    }

    //endregion

    //region PhotoSelectionCallback Methods

    override fun launchActivityForResult(intent: Intent, requestCode: Int) {
        // Results go to this fragment's onActivityResult, which forwards any code other than 999
        // to the controller.
        super.startActivityForResult(intent, requestCode)
    }

    /**
     * The crop result comes back with requestCode 999 and is handled in onActivityResult.
     */
    override fun onPhotoSelected(extendedPhotoData: ExtendedPhotoData) {
        // Extract required data to launch the cropping activity.
        val editPhotoData = EditPhotoData(
            extendedPhotoData.uuid,
            extendedPhotoData.originalUri,
            type = extendedPhotoData.type
        )

        val cropIntent = EditPhotoActivity.createIntent(
            requireContext(),
            editPhotoData,
            PhotoEditMode.CropCaption
        )

        // Launch the cropping activity.
        this.startActivityForResult(cropIntent, this.requestCode)
    }

    /**
     * Provides access to straight casted activity.
     */
    override fun getMatchActivity(): BaseActivity = activity as BaseActivity

    /**
     * Provides access to the current fragment for the photo selection controller to be able to use
     * child fragment manager in order to create dialogs.
     */
    override fun getHostFragment(): Fragment {
        // The fragment returns itself so the controller can use its child fragment manager for
        // dialogs.
        return this
    }

    //endregion

    //region Upload Methods

    /**
     * Uploads the photo to the backend in the background.
     *
     * @param primaryPhotoData Extended photo data that will be uploaded to the backend.
     */
    private fun startUpload(primaryPhotoData: ExtendedPhotoData) {
        // Without an activity, neither the upload nor the page advance happens. The photo stays in
        // the view model only.
        activity?.let {
            this.startUploadService(it, primaryPhotoData)
            // The page advances right after the service is started, without waiting for the upload
            // to finish.
            this.advanceToNextPage()
        } ?: AppLogger.logVerbose(
            TAG,
            "Activity reference is null, unable to start photo upload process."
        )
    }

    /**
     * Launches the service in charge of uploading photos to match in the background.
     *
     * @param activity Activity that can be used to create the intent and launch the service.
     */
    private fun startUploadService(activity: FragmentActivity, photoData: ExtendedPhotoData) {
        val intent = Intent(activity, PhotoUploadServiceV2::class.java)
        val photoList = ArrayList<ExtendedPhotoData>()
        // Only a photo with a modifiedUri is uploaded. Without one, no service starts, but the
        // page still advances.
        photoData.modifiedUri?.let {
            photoList.add(photoData)
            AppLogger.logDebug(TAG, "onboarding photo upload: $photoData")
        }

        if (photoList.isNotEmpty()) {
            intent.putParcelableArrayListExtra(
                "KEY_PHOTO_DATA_LIST",
                photoList
            )
            // The service uploads the single-item list for the current profile id.
            intent.putExtra("profileId", CurrentUserHelper.getUserId())
            // Passing false leaves progress events switched on for this upload.
            intent.putExtra("dont_send_progress_event", false)
            activity.startService(intent)
        }
    }

    //endregion
}

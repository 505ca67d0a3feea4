/*
 * An onboarding page that shows a three-column photo grid where the user adds or removes photos,
 * then continues or skips. Tapping add opens a source dialog through PhotoSelectionController. A
 * picked photo is checked against the originals already chosen, then sent to EditPhotoActivity for
 * cropping and a caption, and the edited result is added to the activity-scoped
 * PhotoSelectionViewModel. The view model's photoChanges LiveData feeds the adapter and the
 * Continue button. Continue hands the edited photos to PhotoUploadServiceV2 and advances the flow.
 */
package com.zentafen.matchlocal.flows.newonboarding.photos

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.R
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.flows.newonboarding.photos.grid.PhotoGridAdapter
import com.zentafen.matchlocal.flows.newonboarding.photos.grid.PhotoGridListener
import com.zentafen.matchlocal.flows.newonboarding.photos.selection.PhotoSelectionController
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoActivity
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoData
import com.zentafen.matchlocal.flows.newonboarding.profile.PhotoEditMode
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.services.PhotoUploadServiceV2

class OnboardingPhotoGridFragmentV2: BaseOnboardingProfileFragment(), PhotoSelectionController.PhotoSelectionCallback, PhotoGridListener {
    private lateinit var viewModel: PhotoSelectionViewModel
    private lateinit var photoSelectionController: PhotoSelectionController
    private lateinit var adapter: PhotoGridAdapter

    /**
     * onActivityResult treats this request code as the edit result and passes every other code on
     * to the controller.
     */
    private val editPhotoRequestCode = 999

    override fun getMatchActivity(): BaseActivity {
        return activity as BaseActivity
    }

    override fun getHostFragment(): Fragment = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateView(inflater, container, com.matchlatam.ourtimeapp.R.layout.fragment_onboarding_photo_grid_v2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.photosRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.photosRecyclerView).layoutManager = GridLayoutManager(context, 3)

        requireView().findViewById<AppCompatButton>(R.id.continueButton).setOnClickListener {
            PageViewTracker.trackUserAction("_Android_onboarding_photoupload_AddFive_Continue_tapped")

            startPhotoUpload()
        }

        requireView().findViewById<TextView>(R.id.skip).setOnClickListener {
            PageViewTracker.trackUserAction("_Android_onboarding_photoupload_mulitple_skipped")
            completeAndProceed()
        }

        PageViewTracker.trackPageView("_Android_onboarding_photoupload_AddFive_viewed")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        photoSelectionController = PhotoSelectionController(this)

        // The view model is scoped to the host activity, so other fragments in the same activity
        // share this instance and its photo list.
        viewModel = activity?.run {
            ViewModelProviders.of(this)[PhotoSelectionViewModel::class.java]
        } ?: throw Exception("Host activity needs to provide NewOnboardingViewModel.")

        // Must run before addObservers, because the photoChanges observer calls
        // adapter.onPhotoChanged and a lateinit adapter would throw if it were still unset.
        setupAdapter()
        addObservers()
    }

    private fun setupAdapter() {
        adapter = PhotoGridAdapter(this)

        requireView().findViewById<RecyclerView>(R.id.photosRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.photosRecyclerView).isNestedScrollingEnabled = false
    }

    private fun addObservers() {
        // Observers are bound to viewLifecycleOwner and are dropped when the view is destroyed. A
        // null event or list is only logged, and the grid and button keep their previous state.
        viewModel.photoChanges.observe(viewLifecycleOwner, Observer { event ->
            if (event == null || event.list == null) {
                AppLogger.logInfo(TAG, "List of photos is null.")
                return@Observer
            }

            AppLogger.logDebug(TAG, "change event: $event")

            adapter.onPhotoChanged(event)

            updateContinueButton(event.list)
        })

        viewModel.permissionEvents.observe(viewLifecycleOwner, Observer { permissionEvent ->
            if (permissionEvent.isGranted && permissionEvent.requestedBy == PhotoSelectionViewModel.PhotoRequester.PhotoGrid) {
                AppLogger.logDebug(TAG, "Launching camera from photo grid fragment.")
                photoSelectionController.handleSourceSelected(PhotoSource.CAMERA)
            }
        })

        viewModel.galleryPermissionEvents.observe(viewLifecycleOwner, Observer { permissionEvent ->
            if (permissionEvent.isGranted && permissionEvent.requestedBy == PhotoSelectionViewModel.PhotoRequester.PhotoGrid) {
                AppLogger.logDebug(TAG, "Launching gallery from photo grid fragment.")
                photoSelectionController.handleSourceSelected(PhotoSource.GALLERY)
            }
        })
    }

    private fun updateContinueButton(list: ArrayList<ExtendedPhotoData>) {
        // Same test as ExtendedPhotoData.hasModifiedUri. For example, one photo with Uri.EMPTY and
        // one with a real edited URI gives true, so Continue is enabled.
        val anyModifiedPhotos = list.any { photo -> photo.modifiedUri != null && photo.modifiedUri != Uri.EMPTY }

        requireView().findViewById<AppCompatButton>(R.id.continueButton).isEnabled = anyModifiedPhotos
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == editPhotoRequestCode) {
            // resultCode is not checked. A result with no KEY_DATA extra, or with no intent at
            // all, adds nothing.
            val resultData =  data?.extras?.getParcelable<EditPhotoData>("KEY_DATA")

            if (resultData != null) {
                // The new entry gets a fresh uuid rather than the id given to the editor, and its
                // ordinal and isPrimary stay null.
                viewModel.addPhoto(ExtendedPhotoData(
                    originalUri = resultData.originalUri,
                    modifiedUri = resultData.modifiedUri,
                    caption = resultData.caption,
                    type = resultData.type
                ))
            }
        } else {
            photoSelectionController.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRemovePhotoClicked(position: Int) {
        viewModel.removePhoto(position)
    }

    override fun onPhotoSelected(extendedPhotoData: ExtendedPhotoData) {
        // If the view model has no list, the selection is dropped silently and the editor is not
        // opened.
        val list = viewModel.getPhotos()

        list?.run {
            val urisToCheck = map { existingPhoto ->
                existingPhoto.originalUri
            }

            // The same source photo may only be picked once
            if (urisToCheck.contains(extendedPhotoData.originalUri)) {
                Toast.makeText(context, "You've already selected that photo.", Toast.LENGTH_LONG).show()
                AppLogger.logWarning(TAG, "This photo has already been selected.")
                return
            }

            // Only the short uuid, the original URI and the source type go to the editor. The
            // caption is entered there and comes back through onActivityResult.
            val editPhotoData = EditPhotoData(
                id = extendedPhotoData.uuid,
                originalUri = extendedPhotoData.originalUri,
                type = extendedPhotoData.type
            )

            startActivityForResult(EditPhotoActivity.createIntent(requireContext(), editPhotoData, PhotoEditMode.CropCaption), editPhotoRequestCode)
        }
    }

    override fun onAddPhotoClicked() {
        PageViewTracker.trackUserAction("_Android_onboarding_photoupload_AddFive_Add_tapped")

        // Both requesters are set before the dialog opens, so whichever permission the user's
        // choice triggers is acted on by the observers in addObservers.
        viewModel.cameraRequester = PhotoSelectionViewModel.PhotoRequester.PhotoGrid
        viewModel.galleryRequester = PhotoSelectionViewModel.PhotoRequester.PhotoGrid

        photoSelectionController.showUploadDialog(activity)
    }

    override fun launchActivityForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    private fun startPhotoUpload() {
        // The page advances whenever the list and the activity exist, even if startUploadService
        // finds nothing to upload and starts no service.
        viewModel.getPhotos().apply {
            if (this == null) {
                AppLogger.logVerbose(TAG, "Photo list is null, unable to start photo upload process.")
                return
            } else {
                activity?.let {
                    startUploadService(it, this)
                    advanceToNextPage()
                } ?: AppLogger.logVerbose(TAG, "Activity reference is null, unable to start photo upload process.")
            }
        }
    }

    private fun startUploadService(activity: FragmentActivity, photos: ArrayList<ExtendedPhotoData>) {
        val intent = Intent(activity, PhotoUploadServiceV2::class.java)

        val photosForUpload: ArrayList<ExtendedPhotoData> = arrayListOf()
        photos.forEach { photo ->

            if (photo.modifiedUri != null && photo.isPrimary != true) {
                photosForUpload.add(photo)
                AppLogger.logDebug(TAG, "onboarding photo upload: $photo")
            }
        }

        // With no qualifying photos, the service is not started at all.
        if (photosForUpload.isNotEmpty()) {
            intent.apply {
                // The list goes out under KEY_PHOTO_DATA_LIST as Parcelables, using
                // ExtendedPhotoData's parcel format, together with the current user's id.
                putParcelableArrayListExtra("KEY_PHOTO_DATA_LIST", photosForUpload)
                putExtra("profileId", CurrentUserHelper.getUserId())
                putExtra("dont_send_progress_event", false)

                activity.startService(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG: String = OnboardingPhotoGridFragmentV2::class.java.simpleName

        @JvmStatic
        fun newInstance(pageNum: Int): OnboardingPhotoGridFragmentV2 {
            val fragment = OnboardingPhotoGridFragmentV2()
            fragment.pageNumber = pageNum
            return fragment
        }
    }
}

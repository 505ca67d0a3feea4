package com.zentafen.matchlocal.flows.newonboarding.photos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentafen.matchlocal.logging.AppLogger

/**
 * View model that provides a list of photos which can be used to populate either a grid or
 * a single photo selector UI.
 */
class PhotoSelectionViewModel : ViewModel() {

    /**
     * Photo change events provide the updated list of changed photos.
     *
     * @param isRemoval Identifies if the photo changed through an addition or a removal.
     * @param position The index of the photo that changed in the list.
     * @param list The updated list of photos.
     */
    data class PhotoChangeEvent(
        val isRemoval: Boolean = false,
        val position: Int = -1,
        val list: ArrayList<ExtendedPhotoData>
    )

    /**
     * Allows the fragments that depend of this view model to know when a user needs to provides
     * permissions to be able to pick photos using different sources.
     *
     * @param isGranted Identifies if the user granted the specified permission.
     */
    data class PermissionsEvent(val isGranted: Boolean, val requestedBy: PhotoRequester)

    /**
     * Simple enum representing the different possible fragments that can request permissions.
     */
    enum class PhotoRequester {
        /**
         * Each permission event is tagged with one of these values, so every screen reacts only to
         * its own request.
         */
        PrimaryPhoto,
        PhotoGrid,
        ManagePhotos
    }

    /**
     * Current list of photo data that this view model watches over.
     */
    val photoChanges = MutableLiveData<PhotoChangeEvent>()

    /**
     * Current counter of asynchronously added photos to the list.
     */
    private var photoCount = 0

    /**
     * Field used to notify observers that a camera permission has been granted.
     */
    val permissionEvents = MutableLiveData<PermissionsEvent>()

    /**
     * Variable used to keep track of the current fragment that requested permissions.
     */
    var cameraRequester: PhotoRequester = PhotoRequester.PrimaryPhoto

    /**
     * Field used to notify observers that a gallery permission has been granted.
     */
    val galleryPermissionEvents = MutableLiveData<PermissionsEvent>()

    /**
     * Variable used to keep track of the current fragment that requested permissions in order to
     * launch gallery chooser activity.
     */
    var galleryRequester: PhotoRequester = PhotoRequester.PrimaryPhoto

    /**
     * The list starts with six empty slots, ordinals 1 to 6 with the first one primary, so
     * photoChanges always holds a value after construction.
     */
    init {
        // Add an X initial amount of null photos as placeholders for dynamically added photos
        // to replace them in the correct ordinal position in the future.
        val defaultPhotos = PhotoChangeEvent(
            list = arrayListOf(
                ExtendedPhotoData(ordinal = 1, isPrimary = true),
                ExtendedPhotoData(ordinal = 2),
                ExtendedPhotoData(ordinal = 3),
                ExtendedPhotoData(ordinal = 4),
                ExtendedPhotoData(ordinal = 5),
                ExtendedPhotoData(ordinal = 6)
            )
        )
        this.photoChanges.value = defaultPhotos
    }

    /**
     * Convenience method that return the current list of photos which notifies
     * subscribers of the position of the change and the current list of photos
     * that this view model holds.
     */
    fun getPhotos(): ArrayList<ExtendedPhotoData>? = this.photoChanges.value?.list

    /**
     * Operation used to load a specific photo to a specific position in the list
     * that this view model holds. This will cause observing fragments to receive
     * view change events in order to update their views.
     */
    fun addPhoto(photoData: ExtendedPhotoData) {
        // The photo fills slot photoCount with ordinal photoCount + 1. For example, a count of 2
        // fills index 2 with ordinal 3, not primary. The list stays at six slots, so a seventh add
        // writes index 6 and throws.
        this.photoChanges.value?.list?.let { dataList ->
            val ordinal = this.photoCount + 1
            val isPrimary = ordinal == 1

            val updatedData = photoData.copy(
                ordinal = ordinal,
                isPrimary = isPrimary
            )

            // Now update the global list.
            dataList[this.photoCount] = updatedData

            // The same list instance is re-emitted, so observers see the mutated list and use
            // position to find the changed slot.
            val updatedList = PhotoChangeEvent(
                isRemoval = false,
                position = this.photoCount,
                list = dataList
            )

            // Finally notify observers of the change.
            this.photoChanges.value = updatedList

            // The count rises only after observers are notified, so during dispatch it still
            // equals the filled index.
            this.photoCount++
        } ?: AppLogger.logInfo(
            TAG,
            "Cannot update photo data because the list is not yet initialized."
        )
    }

    /**
     * Operation used to remove a photo from a specific position in the list that this
     * view model holds. This will cause observing fragments to receive view change
     * events in order to update their views.
     */
    fun removePhoto(position: Int) {
        // Removal shifts later entries left and renumbers them to match their index. For example,
        // removing index 1 moves the ordinal-3 photo to index 1 as ordinal 2.
        this.photoChanges.value?.list?.let { dataList ->
            // Remove photo at specific position.
            dataList.removeAt(position)
            // Add an empty photo data instance to replace it at the last position of the list.
            val newPhotoData = ExtendedPhotoData(ordinal = 6, isPrimary = false)
            // An empty entry is appended so the list keeps six slots and addPhoto's index stays in
            // range.
            dataList.add(newPhotoData)

            // Renumber the shifted entries so each ordinal matches its position.
            for (index in position until dataList.size) {
                dataList[index] = dataList[index].copy(ordinal = index + 1)
            }

            // Make sure that the primary photo has an ordinal position and is
            // marked as primary.
            if (position == 0) {
                // Only the primary flag moves to the new head; its ordinal was already renumbered
                // to 1 above.
                val primaryData = dataList[0].copy(
                    isPrimary = true
                )

                dataList[0] = primaryData
            }

            val updatedList = PhotoChangeEvent(
                isRemoval = true,
                position = position,
                list = dataList
            )

            // Finally notify observers of the change.
            this.photoChanges.value = updatedList

            // Lowering the count makes the next add fill the first empty slot after the shifted
            // photos.
            this.photoCount--
        } ?: AppLogger.logInfo(
            TAG,
            "Cannot remove photo data because the list is not yet initialized."
        )
    }

    /**
     * Convenience method that emits a permission request event on behalf of an observing
     * fragment to notify Activity to launch camera.
     */
    fun requestCameraPermission() {
        // The event always reports granted. The requester is read now, so cameraRequester must be
        // set before this call.
        this.permissionEvents.value = PermissionsEvent(
            true,
            this.cameraRequester
        )
    }

    /**
     * Convenience method that emits a permission request event on behalf of an observing
     * fragment to notify Activity to launch gallery.
     */
    fun requestGalleryPermission() {
        // The requester is read at emit time, so galleryRequester must be set before this call.
        this.galleryPermissionEvents.value = PermissionsEvent(
            true,
            this.galleryRequester
        )
    }

    companion object {

        /**
         * Convenience variable to log relevant information where the view model is used.
         */
        private val TAG = PhotoSelectionViewModel::class.java.simpleName
    }
}

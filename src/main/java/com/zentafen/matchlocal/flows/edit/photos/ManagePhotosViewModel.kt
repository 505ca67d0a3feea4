/*
 * Connects the manage-photos screen to ManagePhotosRepository: most user actions pass straight to
 * the repository, and its LiveData streams are exposed again for the view. Repository update
 * events go through PhotoStatusObserver into photoStatus. A Processing, Full or Partial status
 * restarts a ten-second Handler timer, and when the timer runs it calls publishUpdate on the
 * repository. Permission and caption requests are posted as events for the view to act on.
 * onCleared removes the pending timer task.
 */
package com.zentafen.matchlocal.flows.edit.photos

import android.os.Handler
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoData
import com.zentafen.matchlocal.flows.newonboarding.profile.PhotoEditMode
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.repository.ManagePhotosRepository
import java.util.concurrent.TimeUnit

class ManagePhotosViewModel(
        private val repository: ManagePhotosRepository
) : ViewModel() {

    companion object {
        private val TAG = ManagePhotosViewModel::class.java.simpleName
    }

    val permissionEvents = MutableLiveData<PermissionEvent>()
    val captionEvents = SingleLiveEvent<Pair<EditPhotoData, PhotoEditMode>>()
    val photoList = repository.photosLiveData
    val canSave = repository.loadingLiveData
    val uploadEvents = repository.resultEvents
    /**
     * Holds the latest status from repository.updateEvents, null included; each value is set only
     * after any timer reset has been done.
     */
    val photoStatus: MediatorLiveData<PhotoStatusEvaluator.PhotoListStatus?> = MediatorLiveData()
    var swapEnabled = MutableLiveData<Boolean>()
        private set

    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that constructs
     * the ViewModel.
     */
    private val handler = Handler()
    /**
     * Each Processing, Full or Partial status cancels and reposts this task, so publishUpdate runs
     * ten seconds after the last such status.
     */
    private val hideBannerTask = Runnable { repository.publishUpdate() }
    private val hideBannerDelayMillis = TimeUnit.SECONDS.toMillis(10)

    /**
     * Read from the repository on each access, so it is null until photosLiveData has a value.
     */
    val currentPhotos: ArrayList<ManagePhotoData>?
        get() = repository.photosLiveData.value

    init {
        // MediatorLiveData observes a source only while photoStatus itself has active observers,
        // so updates arrive only then; the observer keeps this ViewModel to reach its handler and
        // task.
        photoStatus.addSource(repository.updateEvents, PhotoStatusObserver(this.photoStatus, this))

    }

    fun setDragState(value: ManagePhotosRepository.DragState) {
        repository.dragState = value
    }

    fun reloadPhotos() {
        repository.fetchPhotos()
    }

    fun addPhoto(photoData: EditPhotoData) {
        repository.addPhoto(photoData)
    }

    fun deletePhoto(photoData: EditPhotoData) {
        repository.removePhoto(photoData)
    }

    fun updateCaption(photoData: EditPhotoData) {
        repository.updatePhotoDescription(photoData)
    }

    fun setPrimaryPhoto(photoData: EditPhotoData) {
        // A missing uuid and a null list both give -1, and index 0 is already primary, so only a
        // positive index moves; for example, a match at index 2 calls movePhoto(2, 0) and then
        // marks the drag FINISHED.
        val index = currentPhotos?.indexOfFirst { it.uuid == photoData.id } ?: -1
        if (index > 0) {
            repository.movePhoto(index, 0)
            setDragState(ManagePhotosRepository.DragState.FINISHED)
        }
    }

    fun swapPhotos(sourcePosition: Int, targetPosition: Int) {
        repository.movePhoto(sourcePosition, targetPosition)

    }

    fun updatePrimaryPhotoSettings() {
        // Flushes the repository first, then copies the first photo's URI and uuid into the stored
        // profile; nothing is saved when there is no profile or the list is empty.
        repository.flushPendingSync()
        val currentUserProfile = AppPreferences.getCurrentUserProfile()
        if (currentUserProfile != null) {

            val photos = currentPhotos
            if (photos != null && photos.size > 0) {
                currentUserProfile.primaryPhotoUri = photos[0].originalUri.toString()
                currentUserProfile.primaryPhotoGuid = photos[0].uuid
                AppPreferences.saveCurrentUserProfile(currentUserProfile)
            }
        }
    }

    fun requestCaptionDelete(position: Int) {
        val photos = repository.photosLiveData.value
        if (photos == null) {
            AppLogger.logInfo(TAG, "unable to update photo - current list is null")
            return
        }

        // position is not range-checked, so it must be a valid index into the current list.
        val photo = photos[position]
        val photoData = EditPhotoData(
                id = photo.uuid,
                originalUri = photo.originalUri,
                modifiedUri = photo.modifiedUri,
                caption = photo.caption,
                type = photo.type
        )
        // The chosen photo is copied field by field into an EditPhotoData and paired with
        // CaptionDelete mode.
        captionEvents.value = Pair(photoData, PhotoEditMode.CaptionDelete)
    }

    fun requestPermission(type: PhotoSource) {
        // Only the source varies: isGranted is always true and the entry point is always
        // ManagePhotos.
        permissionEvents.value = PermissionEvent(
                type = type,
                isGranted = true,
                requestedBy = PhotoEntryPoint.ManagePhotos)
    }

    fun setEditing(editing: Boolean){
        repository.forceReorder = editing
    }

    override fun onCleared() {
        handler.removeCallbacks(hideBannerTask)
        super.onCleared()
    }

    private class PhotoStatusObserver constructor(
            private val mediator: MediatorLiveData<PhotoStatusEvaluator.PhotoListStatus?>,
            private val viewModel: ManagePhotosViewModel
    ) : Observer<PhotoStatusEvaluator.PhotoListStatus?> {

        override fun onChanged(value: PhotoStatusEvaluator.PhotoListStatus?) {

            // for these statuses, restart the delayed repository update
            when (value) {
                PhotoStatusEvaluator.PhotoListStatus.Processing,
                PhotoStatusEvaluator.PhotoListStatus.Full,
                PhotoStatusEvaluator.PhotoListStatus.Partial -> {
                    // The pending task is removed before it is posted again, so at most one hide
                    // task is queued at a time.
                    viewModel.handler.run {
                        removeCallbacks(viewModel.hideBannerTask)
                        postDelayed(viewModel.hideBannerTask, viewModel.hideBannerDelayMillis)
                    }
                }
                else -> {}
            }
            // Every status is forwarded, including null, Ready and Incomplete, which leave the
            // timer alone.
            mediator.value = value
        }

    }

    /**
     * This class only ever uses ManagePhotos.
     */
    enum class PhotoEntryPoint {
        PrimaryPhoto,
        PhotoGrid,
        ManagePhotos
    }

    enum class PhotoSource {
        Gallery,
        Camera
    }

    /**
     * Equality compares all three fields, the private requestedBy included, so events from
     * different entry points are not equal; hashCode combines the same fields with the 31
     * multiplier.
     */
    class PermissionEvent(
            val type: PhotoSource,
            val isGranted: Boolean,
            private val requestedBy: PhotoEntryPoint
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PermissionEvent) return false
            if (type != other.type) return false
            if (isGranted != other.isGranted) return false
            if (requestedBy != other.requestedBy) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = type.hashCode()
            result = 31 * result + (if (isGranted) 1 else 0)
            result = 31 * result + requestedBy.hashCode()
            return result
        }

        override fun toString(): String {
            return "PermissionsEvent(type=$type, isGranted=$isGranted, requestedBy=$requestedBy)"
        }

    }
}

/*
 * Keeps the user's profile photo grid in photosLiveData and mirrors each local change to the
 * remote photo repository: adding a photo, editing a caption, deleting a photo, and reordering by
 * drag. fetchPhotos seeds the list. Every later change edits that same ArrayList in place and
 * assigns it again, while updateEvents and resultEvents carry one-shot notices. movePhoto records
 * drag moves while dragState is DRAGGING. Setting dragState to FINISHED runs finishDrag, which
 * schedules the order sync after a five-second delay and applies server ids that arrived mid-drag.
 * The list is padded to six slots with NONE-status placeholders, and index 0 is handled as the
 * primary slot.
 */
package com.zentafen.matchlocal.repository

import android.net.Uri
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.zentafen.android.networklib.model.response.PhotoErrorCode
import com.zentafen.android.networklib.model.response.PhotoResult
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.features.api.UserPhotosRepository
import com.zentafen.matchlocal.flows.edit.photos.AddPhotoCallback
import com.zentafen.matchlocal.flows.edit.photos.CaptionUpdateCallback
import com.zentafen.matchlocal.flows.edit.photos.ReorderPhotosCallback
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotoData
import com.zentafen.matchlocal.flows.edit.photos.PhotoDataCallback
import com.zentafen.matchlocal.flows.edit.photos.PhotoList
import com.zentafen.matchlocal.flows.edit.photos.PhotoListCallback
import com.zentafen.matchlocal.flows.edit.photos.PhotoStatus
import com.zentafen.matchlocal.flows.edit.photos.PhotoStatusEvaluator
import com.zentafen.matchlocal.flows.edit.photos.PhotoStatusEvaluator.PhotoListStatus
import com.zentafen.matchlocal.flows.edit.photos.PhotoSwapper
import com.zentafen.matchlocal.flows.edit.photos.SingleLiveEvent
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoData
import com.zentafen.matchlocal.logging.AppLogger
import java.util.UUID
import java.util.concurrent.TimeUnit

class ManagePhotosRepository(private val networkDataSource: UserPhotosRepository) {

    companion object {
        private val TAG = ManagePhotosRepository::class.java.simpleName

        fun getTag(): String {
            return TAG
        }
    }

    private val photoMover: PhotoSwapper = PhotoSwapper(6, 26)

    val placeholderBuilder: PhotoStatusEvaluator = PhotoStatusEvaluator(26)

    /**
     * Holds the grid list. Every mutation below changes the current ArrayList instance and then
     * reassigns it, so observers receive the same object each time.
     */
    val photosLiveData: MutableLiveData<ArrayList<ManagePhotoData>> = MutableLiveData<ArrayList<ManagePhotoData>>()
    val resultEvents: SingleLiveEvent<UploadResult> = SingleLiveEvent<UploadResult>()
    val updateEvents: SingleLiveEvent<PhotoListStatus> = SingleLiveEvent<PhotoListStatus>()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * The pending delayed order sync. syncScheduled stays true from scheduleDelayedSync until
     * syncPhotoOrder issues its request, and flushPendingSync reads it to decide whether to sync
     * now.
     */
    private var commitRunnable: Runnable? = null
    private var syncScheduled = false
    /**
     * A value of -1 means unset. The start index is recorded only on the first move of a drag, and
     * the target index is overwritten on every move.
     */
    private var dragStartIndex = -1
    private var dragTargetIndex = -1
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this repository, so
     * delayed syncs run on that thread.
     */
    private val handler: Handler = Handler()
    /**
     * Maps a local uuid to the server id for uploads that finish while a drag is in progress.
     * finishDrag applies and clears the map.
     */
    private val pendingServerIds = HashMap<String, String>()
    /**
     * Fetch photos associated with the current user.
     */
    fun fetchPhotos() {
        val userId = CurrentUserHelper.getEncryptedUserId()

        networkDataSource.loadUserPhotos(userId, object : PhotoListCallback {
            override fun onResult(value: PhotoList) {
                val photos = value.list
                // If the first item is not flagged primary, ordinals are shifted and the first
                // primary-capable photo moves to index 0. Without one, a blank placeholder takes
                // that slot.
                if (!photos.isEmpty() && !photos.first().isPrimary) {
                    ensureLeadingPhoto(photos)
                }
                // Pad the list with placeholder photos
                fillEmptySlots(photos)
                photosLiveData.value = photos // notify

                updateEvents.value = placeholderBuilder.getPhotoListStatus(photos) // notify
            }
        })
    }

    /**
     * The new photo takes the first empty slot at index 1 through 5 of a padded six-slot list.
     * Index 0 is never filled this way. If every slot is filled, nextOpenPosition stays 6, and the
     * photo is appended as a seventh entry. A list of any other size always appends.
     */
    fun addPhoto(photoData: EditPhotoData) {
        photosLiveData.value?.let {
            val photos = it
            var nextOpenPosition = -1

            // Get the position of the first empty image slot.
            if (photos.size == 6) {
                nextOpenPosition = 6
                for (index in 1 until 6) {
                    if (photos[index].modifiedUri == Uri.EMPTY) {
                        nextOpenPosition = index
                        break
                    }
                }
            }

            // The ordinal comes from the list size, not from the chosen slot. A padded six-slot
            // list gives ordinal 7 and isPrimary false. Only an empty list yields ordinal 1 with
            // isPrimary true.
            val newPhotoPosition = photos.size + 1
            val newPhoto = ManagePhotoData(photoData.id,
                    photoData.originalUri ?: Uri.EMPTY,
                    photoData.modifiedUri ?: Uri.EMPTY,
                    photoData.caption ?: "",
                    newPhotoPosition,
                    newPhotoPosition == 1,
                    type = photoData.type,
                    status = PhotoStatus.UPLOADING
            )

            if (nextOpenPosition > -1 && nextOpenPosition < photos.size) {
                photos[nextOpenPosition] = newPhoto
            } else {
                photos.add(newPhoto)
            }

            photosLiveData.value = photos // notify of new photo

            // The upload callback is keyed by the local uuid taken from photoData.id, so it can
            // find this entry again once the server replies.
            networkDataSource.addPhotos(newPhoto, PhotoAddCallback(newPhoto.uuid))
        }
    }

    fun updatePhotoDescription(photoData: EditPhotoData) {
        photosLiveData.value?.let {
            val photos = it
            // The lookup is by uuid, which becomes the server id once the upload callback has
            // replaced it.
            val position = photos.indexOfFirst { it.uuid == photoData.id }
            val photoToUpdate = photos[position]

            // A null incoming caption is stored as an empty string.
            if (photoToUpdate.caption == photoData.caption) return // No change needed

            val updatedPhoto = photoToUpdate.copy(
                    caption = photoData.caption ?: ""
            )

            photos[position] = updatedPhoto
            photosLiveData.value = photos // notify

            // Only update the caption on the server
            networkDataSource.updatePhotoCaption(updatedPhoto, object : CaptionUpdateCallback {
                override fun onResult(value: Void?) {
                    AppLogger.logDebug(getTag(), "photo updated on server")
                }
            })
        }
    }

    /**
     * The local list changes before the server delete. The delete result is only logged and never
     * restores the photo.
     */
    fun removePhoto(photoData: EditPhotoData) {
        photosLiveData.value?.let {
            val photos = it
            val position = photos.indexOfFirst { it.uuid == photoData.id }
            val removedPhoto = photos.removeAt(position)

            // Removing the primary photo promotes the first primary-capable photo to index 0, or
            // puts a blank placeholder there. Either way the list is padded back to six slots
            // afterwards.
            if (removedPhoto.isPrimary) {
                ensureLeadingPhoto(photos)
            }

            fillEmptySlots(photos) // replace removed photo with placeholder
            photosLiveData.value = photos
            publishUpdate()

            networkDataSource.deletePhoto(removedPhoto, object : PhotoDataCallback {
                override fun onResult(value: Void?) {
                    AppLogger.logDebug(getTag(), "photo deleted from server")
                }
            })
        }
    }

    fun movePhoto(from: Int, to: Int) {
        // Example: moves 4→3 and then 3→2 in one drag leave dragStartIndex at 4 and
        // dragTargetIndex at 2.
        if (dragState == DragState.DRAGGING && dragStartIndex == -1) {
            dragStartIndex = from
        }

        dragTargetIndex = to

        photosLiveData.value?.let {
            photosLiveData.value = photoMover.applySwap(it, from, to)
        }
    }

    fun publishUpdate() {
        photosLiveData.value?.let {
            updateEvents.value = placeholderBuilder.getPhotoListStatus(it) // notify
        }
    }

    /**
     * Posts false first. If a sync is waiting, its timer is cancelled and the sync runs at once,
     * and the reorder callback later posts true. Otherwise true is posted straight away.
     */
    fun flushPendingSync() {
        loadingLiveData.postValue(false)
        if (syncScheduled) {
            handler.removeCallbacks(commitRunnable)
            syncPhotoOrder()
        } else {
            loadingLiveData.postValue(true)
        }
    }

    /**
     * The steps run while the drag indices are still set, because publishReorderUpdate and
     * updateTargetPhoto both read them. updateTargetPhoto runs before the sync is scheduled. The
     * sync itself reads the list only when the timer fires.
     */
    private fun finishDrag() {
        photosLiveData.value?.apply {
            publishReorderUpdate(this)
            updateTargetPhoto(this)
            scheduleDelayedSync()

            applyServerIds()

            // Reset state
            photoMover.heldPhoto = null
            dragStartIndex = -1
            dragTargetIndex = -1
            dragState = DragState.NONE
        }
    }

    private fun publishReorderUpdate(photos: ArrayList<ManagePhotoData>) {
        // && binds tighter than ||. A notice is emitted only in two cases: the photo dropped at
        // index 0 is not primary-capable, or start equals target while forceReorder is true.
        // Dropping at index 3, for example, returns early.
        if (dragTargetIndex > 0 || dragTargetIndex == 0 && photos[0].isPrimaryCapable ||
                (dragStartIndex == dragTargetIndex && !forceReorder)) {
            return
        }

        // Without a held photo, empty slots are excluded from the status calculation.
        val excludeEmpty = photoMover.heldPhoto == null
        updateEvents.setValue(placeholderBuilder.getPhotoListStatusExcluding(photos, excludeEmpty)) // notify
    }

    private fun updateTargetPhoto(photos: ArrayList<ManagePhotoData>) {
        if (dragTargetIndex == -1) return

        val targetPhoto = photos[dragTargetIndex]

        // Only a drop at index 0 of a photo with a modified uri changes primary flags. It becomes
        // ordinal 1 and primary, and index 1 becomes ordinal 2 and non-primary. This relies on the
        // list being padded to at least two entries.
        if (dragTargetIndex == 0 && targetPhoto.hasModifiedUri()) {
            photos[0] = targetPhoto.copy(ordinal = 1, isPrimary = true)
            photos[1] = photos[1].copy(ordinal = 2, isPrimary = false)

            photosLiveData.value = photos
        }
    }

    /**
     * Prevents new requests from being executed too quickly by setting a timeout.
     */
    private fun scheduleDelayedSync() {
        // Cancelling the earlier runnable restarts the five-second window, so a burst of drags
        // leads to a single reorder request.
        handler.removeCallbacks(commitRunnable)
        commitRunnable = object: Runnable {
            override fun run() {
                syncPhotoOrder()
            }
        }
        handler.postDelayed(commitRunnable, TimeUnit.SECONDS.toMillis(5))
        syncScheduled = true
    }

    /**
     * Synchronize photo updates with the server.
     */
    private fun syncPhotoOrder() {
        photosLiveData.value?.let {
            // Assume first item in list is the primary photo
            val primaryPhotoData = it[0]
            // A placeholder at index 0 is sent as a null primary id. Placeholders elsewhere are
            // skipped, and the remaining ids keep list order. Example: [A, empty, B, C, empty,
            // empty] sends primary A and ids [B, C].
            val primaryPhotoId = if (primaryPhotoData.status != PhotoStatus.NONE)
                primaryPhotoData.uuid
            else
                null

            val photoIds = ArrayList<String>()
            val nonPrimaryPhotos = it.subList(1, it.size)
            nonPrimaryPhotos.forEach { photo ->
                if (photo.status != PhotoStatus.NONE) {
                    photoIds.add(photo.uuid)
                }
            }

            networkDataSource.reorderPhotos(primaryPhotoId, photoIds, object : ReorderPhotosCallback {
                override fun onResult(value: Void?) {
                    super.onResult(value)
                    loadingLiveData.postValue(true)
                }
            })

            // The flag is cleared as soon as the request is issued, not when the response arrives.
            syncScheduled = false
        }

    }

    /**
     * Swaps each local uuid for its server id and marks the entry PENDING. Entries that were
     * removed during the drag are not found, and their mapping is discarded when the map is
     * cleared.
     */
    private fun applyServerIds() {
        if (pendingServerIds.isEmpty()) return

        photosLiveData.value?.apply {
            val iterator = pendingServerIds.entries.iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next()
                AppLogger.logError(TAG, entry.toString())
                AppLogger.logError(TAG, this.toString())
                val index = this.indexOfFirst { it.uuid == entry.key }
                if (index >= 0) {
                    val updatedPhoto = this[index].copy(
                            uuid = entry.value,
                            status = PhotoStatus.PENDING
                    )
                    this[index] = updatedPhoto
                }
            }
            photosLiveData.value = this
            publishUpdate()
            pendingServerIds.clear()
        }
    }

    /**
     * Every ordinal is increased by one first, so ordinals [1, 2, 3] become [2, 3, 4]. Then the
     * first primary-capable photo moves to index 0, keeping its increased ordinal, or a
     * placeholder is inserted there.
     */
    private fun ensureLeadingPhoto(photos: ArrayList<ManagePhotoData>) {
        incrementPositions(photos)
        val position = photos.indexOfFirst { it.isPrimaryCapable }
        if (position != -1) {
            movePhotoToFront(photos, position)
        } else {
            insertPlaceholder(photos) // Leave primary photo blank
        }
    }

    private fun movePhotoToFront(photos: ArrayList<ManagePhotoData>, positionToRemove: Int) {
        val movedPhoto = photos.removeAt(positionToRemove)
        photos.add(0, movedPhoto.copy(isPrimary = true))
        // Any promotion here, including one from fetchPhotos or removePhoto, also pushes the new
        // order to the server after the delay.
        scheduleDelayedSync()
    }

    /**
     * Increment the ordinal position for each photo in the list.
     */
    private fun incrementPositions(list: ArrayList<ManagePhotoData>) {
        for (pos in list.indices) {
            val data = list[pos]
            // A null ordinal stays null.
            val newOrdinal = if (data.ordinal == null) null
                else (data.ordinal + 1)

            list[pos] = data.copy(ordinal = newOrdinal)
        }
    }

    /**
     * Insert a placeholder photo at the start of the list.
     */
    private fun insertPlaceholder(photos: ArrayList<ManagePhotoData>) {
        photos.add(0, ManagePhotoData(UUID.randomUUID().toString(), status = PhotoStatus.NONE))
    }

    /**
     * Insert placeholder photos at the end of the list.
     */
    private fun fillEmptySlots(photos: ArrayList<ManagePhotoData>) {
        val size = photos.size
        // Pads the list up to six entries. Four photos gain two placeholders, and seven photos
        // gain none, since the range 0..-1 is empty.
        val emptySlots = if (size < 0 || size >= 6) 0 else (6 - photos.size)

        for (i in 0..emptySlots-1) {
            photos.add(ManagePhotoData(UUID.randomUUID().toString(), status = PhotoStatus.NONE))
        }
    }

    var dragState = DragState.NONE
        set(value) {
            // finishDrag runs before the new value is stored in the field.
            if (value == DragState.FINISHED) finishDrag()
            field = value
        }

    /**
     * Lets publishReorderUpdate emit a notice even when the drop index equals the start index.
     */
    var forceReorder = false

    enum class DragState {
        NONE, DRAGGING, FINISHED
    }

    enum class UploadResult {
        SUCCESS, DUPLICATE_PHOTO, COLLECTION_FULL, GENERIC_ERROR
    }

    private fun PhotoResult.getResultType(): UploadResult {
        // Maps each error code to an upload result. A null code is the only SUCCESS, and four
        // codes collapse into GENERIC_ERROR.
        return when (errorCode) {
            null -> { UploadResult.SUCCESS }
            PhotoErrorCode.DuplicatePhoto -> { UploadResult.DUPLICATE_PHOTO }
            PhotoErrorCode.PhotoCollectionFull -> { UploadResult.COLLECTION_FULL }
            PhotoErrorCode.FailedToFetchPhotoUrl,
            PhotoErrorCode.FailedToAddCaption,
            PhotoErrorCode.BadPhoto,
            PhotoErrorCode.Unknown -> { UploadResult.GENERIC_ERROR }
        }
    }

    /**
     * Captures the local uuid at upload time. If that entry was deleted, or its uuid has already
     * been replaced, the reply is logged and ignored.
     */
    inner class PhotoAddCallback(private val localId: String): AddPhotoCallback {

        override fun onResult(value: PhotoResult) {
            photosLiveData.value?.let {
                val photos = it
                val position = photos.indexOfFirst { it.uuid == localId }
                if (position == -1) {
                    AppLogger.logInfo(getTag(), "Cannot find a photo data that matches the local id. " +
                            "Unable to update photo with server response.")
                    return
                }

                // A rejected upload removes the photo, pads the list back to six slots, and emits
                // the mapped failure result.
                if (!value.isPhotoAdded) {
                    AppLogger.logInfo(getTag(), "Server responded that photo failed to be added. Error: " +
                            value.errorCode)

                    photos.removeAt(position)
                    fillEmptySlots(photos) // replace rejected photo with placeholder
                    photosLiveData.value = photos
                    resultEvents.value = value.getResultType() // notify
                    return
                }

                val localPhotoData = photos[position]

                // During a drag, the id swap is stored and left for finishDrag. In this path no
                // resultEvents value is emitted for the upload.
                if (dragState == DragState.DRAGGING) {
                    pendingServerIds.put(localPhotoData.uuid, value.id)
                } else {
                    // Use the server id for the uuid field
                    photos[position] = localPhotoData.copy(uuid = value.id, status = PhotoStatus.PENDING)
                    photosLiveData.value = photos // notify
                    resultEvents.value = value.getResultType() // notify
                    publishUpdate()
                }
            }
        }
    }

}

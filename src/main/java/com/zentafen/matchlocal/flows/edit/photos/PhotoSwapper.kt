/*
 * Reorders the photo list in place for drag moves, with special handling for index 0. When a photo
 * dropped onto slot 0 displaces an entry with no modified URI, that entry is stored in heldPhoto
 * and can be padded with an empty slot. A later move out of slot 0 puts the held entry back and
 * drops the last element. Each path mutates the list it is given and returns that same instance,
 * so state carries over between calls through heldPhoto.
 */
package com.zentafen.matchlocal.flows.edit.photos

import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.repository.ManagePhotosRepository
import java.util.UUID

internal class PhotoSwapper(
        private val minPhotoCount: Int,
        private val maxPhotoCount: Int) {

    /**
     * Set only by shiftAndHoldPhoto and cleared only by moveWithHeld; while it is non-null, the
     * next move out of index 0 restores it.
     */
    var heldPhoto: ManagePhotoData? = null

    /**
     * Moves between indices above 0 are plain moves, moves out of index 0 check heldPhoto, and
     * moves into index 0 go to placeItem. A
     * negative index or a 0-to-0 move is logged and returns the list unchanged.
     */
    fun applySwap(photosValue: ArrayList<ManagePhotoData>, sourcePosition: Int, targetPosition: Int): ArrayList<ManagePhotoData> {
        return when {
            sourcePosition > 0 && targetPosition > 0 -> moveItem(photosValue, sourcePosition, targetPosition)
            sourcePosition > 0 && targetPosition == 0 -> placeItem(photosValue, sourcePosition, targetPosition)
            sourcePosition == 0 && targetPosition > 0 -> moveWithHoldCheck(photosValue, sourcePosition, targetPosition)
            else -> {
                AppLogger.logVerbose(
                        ManagePhotosRepository.getTag(), "Invalid photo swap: " + sourcePosition + " to " + targetPosition)
                photosValue
            }
        }
    }

    /**
     * For example, [A, B, C, D] moved from 1 to 3 becomes [A, C, D] and then [A, C, D, B].
     */
    private fun moveItem(list: ArrayList<ManagePhotoData>, sourcePosition: Int, targetPosition: Int): ArrayList<ManagePhotoData> {
        val item = list.removeAt(sourcePosition)
        list.add(targetPosition, item)
        return list
    }

    private fun placeItem(list: ArrayList<ManagePhotoData>, sourcePosition: Int, targetPosition: Int): ArrayList<ManagePhotoData> {
        // A target without a modified URI is an empty slot, so it is held aside; otherwise the
        // dragged photo is inserted at the target and the others shift down one.
        return if (!list[targetPosition].hasModifiedUri()) {
            shiftAndHoldPhoto(list, sourcePosition, targetPosition)
        } else {
            swapItems(list, sourcePosition, targetPosition)
        }
    }

    private fun shiftAndHoldPhoto(list: ArrayList<ManagePhotoData>, sourcePosition: Int, targetPosition: Int): ArrayList<ManagePhotoData> {
        val item = list.removeAt(sourcePosition)
        heldPhoto = list.removeAt(targetPosition)
        list.add(targetPosition, item)
        // append an empty slot to keep the list filled
        if (list.size < minPhotoCount || list.size == maxPhotoCount - 1) {
            val photo = ManagePhotoData(uuid = UUID.randomUUID().toString(), status = PhotoStatus.NONE)
            list.add(photo)
        }
        return list
    }

    private fun swapItems(list: ArrayList<ManagePhotoData>, sourcePosition: Int, targetPosition: Int): ArrayList<ManagePhotoData> {
        val prevItem = list.removeAt(sourcePosition)
        val targetItem = list[targetPosition]
        list[targetPosition] = targetItem
        list.add(targetPosition, prevItem)
        return list
    }

    private fun moveWithHoldCheck(list: ArrayList<ManagePhotoData>, sourcePosition: Int, targetPosition: Int): ArrayList<ManagePhotoData> {
        if (heldPhoto == null) {
            return moveWithoutHold(list, sourcePosition, targetPosition)
        } else {
            return moveWithHeld(list, sourcePosition, targetPosition)
        }
    }

    private fun moveWithoutHold(list: ArrayList<ManagePhotoData>, sourcePosition: Int, targetPosition: Int): ArrayList<ManagePhotoData> {
        val removed = list.removeAt(sourcePosition)
        val sourceItem = list[sourcePosition]
        list[sourcePosition] = sourceItem 
        list.add(targetPosition, removed)
        return list
    }

    /**
     * For example, [B, A, X] with E held and 0 to 2 gives [A, X], then [E, A, X], then [E, A, B,
     * X], and removing the last element leaves [E, A, B], the same size as the input.
     */
    private fun moveWithHeld(list: ArrayList<ManagePhotoData>, sourcePosition: Int, targetPosition: Int): ArrayList<ManagePhotoData> {
        val item = list.removeAt(sourcePosition)
        heldPhoto?.let {list.add(sourcePosition, it) }
        heldPhoto = null

        list.add(targetPosition, item)
        list.removeAt(list.size - 1)
        return list
    }
}

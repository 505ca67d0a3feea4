/*
 * Reduces a photo list to one PhotoListStatus, or to null when no status applies. There are two
 * evaluations: one about pending and primary photos and filled slots, and one about
 * primary-capable photos and a count measured against maxPhotos.
 */
package com.zentafen.matchlocal.flows.edit.photos

class PhotoStatusEvaluator(
        maxPhotos: Int
) {

    sealed class PhotoListStatus {
        object Ready: PhotoListStatus()
        object Incomplete: PhotoListStatus()
        object Processing: PhotoListStatus()
        object Full: PhotoListStatus()
        object Partial: PhotoListStatus()
    }

    /**
     * For example, maxPhotos 6 gives maxIndex 5, the count that counts as Full.
     */
    private val maxIndex: Int = maxPhotos - 1

    fun getPhotoListStatus(photos: ArrayList<ManagePhotoData>): PhotoListStatus? {
        var hasPending = false
        var hasPrimary = false
        var hasAll = true
        photos.forEachIndexed { index, photo ->
            if (photo.status == PhotoStatus.PENDING) {
                hasPending = true
            }
            if (photo.isPrimary) {
                hasPrimary = true
            }
            // Index 0 is skipped, so Ready only needs every later photo to have a modified URI; an
            // empty list is Ready.
            if (index > 0 && !photo.hasModifiedUri()) {
                hasAll = false
            }
        }
        return when {
            // A pending or primary photo anywhere gives null before completeness is looked at.
            hasPending || hasPrimary -> null
            hasAll -> PhotoListStatus.Ready
            else -> PhotoListStatus.Incomplete
        }
    }

    fun getPhotoListStatusExcluding(photos: ArrayList<ManagePhotoData>, excludeSecond: Boolean): PhotoListStatus? {
        var hasPrimaryCapable = false
        var count = 0
        photos.forEachIndexed { index, photo ->
            if (index != 1 || !excludeSecond) {
                if (photo.isPrimaryCapable) {
                    hasPrimaryCapable = true
                }
            }

            if(photo.hasModifiedUri()){
                count++
            }
        }
        // With maxIndex 5 and no primary-capable photo, count 5 gives Full, count 3 gives Partial
        // and count 6 gives null.
        return if(hasPrimaryCapable){
            PhotoListStatus.Processing
        }else if(count == maxIndex){
            PhotoListStatus.Full
        }else if(count < maxIndex){
            PhotoListStatus.Partial
        }else {
            null
        }
    }
}

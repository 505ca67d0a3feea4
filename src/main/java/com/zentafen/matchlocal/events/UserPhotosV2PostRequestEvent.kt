/*
 * Request event that carries the photos to upload. Equality, hashing and text form go by the list
 * alone.
 */
package com.zentafen.matchlocal.events

import com.zentafen.matchlocal.flows.newonboarding.photos.ExtendedPhotoData

class UserPhotosV2PostRequestEvent(
        val extendedPhotoDataList: List<ExtendedPhotoData>) : RequestEvent<UserPhotosV2PostResponseEvent>() {

    override fun equals(otherEvent: Any?): Boolean {
        if (this === otherEvent) return true

        if (otherEvent !is UserPhotosV2PostRequestEvent) return false

        // List equality compares element by element in order, so it depends on ExtendedPhotoData's
        // own equals. Reordered lists are not equal.
        if (extendedPhotoDataList != otherEvent.extendedPhotoDataList) return false

        return true
    }

    override fun hashCode(): Int {
        return extendedPhotoDataList.hashCode()
    }

    override fun toString(): String {
        return "UserPhotosV2PostRequestEvent(extendedPhotoDataList=${extendedPhotoDataList})"
    }

}

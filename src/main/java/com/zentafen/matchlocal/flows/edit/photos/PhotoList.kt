/*
 * Wraps the photo list that is delivered to a PhotoListCallback.
 */
package com.zentafen.matchlocal.flows.edit.photos

data class PhotoList(val list: ArrayList<ManagePhotoData>) {
    override fun toString(): String = "GetPhotosRepoCallbackValue(list=$list)"
}

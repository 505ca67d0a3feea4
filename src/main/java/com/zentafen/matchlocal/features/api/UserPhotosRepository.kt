/*
 * Turns data from the photo screens into the request objects that ApiRequests expects, and wraps
 * each callback in an adapter or response callback before sending. Loading wraps one user id in a
 * list. Adding builds an upload list with one item from a ManagePhotoData. Reordering sends the
 * primary id together with the other ids. Deleting a photo and editing its caption address the
 * photo by its uuid. No state is kept between calls.
 */
package com.zentafen.matchlocal.features.api

import com.zentafen.android.networklib.model.requests.ReorderUserPhotosPutRequest
import com.zentafen.android.networklib.model.requests.UserPhotosV2GetRequestItem
import com.zentafen.android.networklib.model.requests.UserPhotosV2PatchOperation
import com.zentafen.android.networklib.model.requests.UserPhotosV2PostRequestItem
import com.zentafen.matchlocal.api.ApiRequests
import com.zentafen.matchlocal.flows.edit.photos.AddPhotoCallback
import com.zentafen.matchlocal.flows.edit.photos.CaptionUpdateAdapter
import com.zentafen.matchlocal.flows.edit.photos.CaptionUpdateCallback
import com.zentafen.matchlocal.flows.edit.photos.ReorderPhotosAdapter
import com.zentafen.matchlocal.flows.edit.photos.ReorderPhotosCallback
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotoData
import com.zentafen.matchlocal.flows.edit.photos.PhotoDataAdapter
import com.zentafen.matchlocal.flows.edit.photos.PhotoDataCallback
import com.zentafen.matchlocal.flows.edit.photos.PhotoListCallback
import com.zentafen.matchlocal.flows.edit.photos.PhotosCallbackAdapter
import com.zentafen.matchlocal.flows.edit.photos.PhotosResponseCallback
import com.zentafen.matchlocal.flows.newonboarding.photos.ExtendedPhotoData

class UserPhotosRepository {
    fun loadUserPhotos(userId: String,
                       repoCallback: PhotoListCallback) {
        // The request item takes a list of ids, so the single user id is sent as a list with one
        // element.
        val memberJids = ArrayList<String>()
        memberJids.add(userId)
        ApiRequests.loadUserPhotos(UserPhotosV2GetRequestItem(memberJids), PhotosCallbackAdapter(repoCallback))
    }

    fun addPhotos(managePhotoData: ManagePhotoData,
                  repoCallback: AddPhotoCallback) {
        // Copies six fields from the screen model into the upload model. The uuid is not among
        // them.
        val extendedPhotoData = ExtendedPhotoData(managePhotoData.originalUri,
                managePhotoData.modifiedUri,
                managePhotoData.caption,
                managePhotoData.ordinal,
                managePhotoData.isPrimary,
                managePhotoData.type)
        val userPhotosV2PostRequestItemList = ArrayList<UserPhotosV2PostRequestItem>()
        // addPhoto returns the request item, which is then put into the list, so each call uploads
        // a list of exactly one.
        val userPhotosV2PostRequestItem = ApiRequests.addPhoto(extendedPhotoData)
        userPhotosV2PostRequestItemList.add(userPhotosV2PostRequestItem)
        ApiRequests.addPhotos(userPhotosV2PostRequestItemList, PhotosResponseCallback(repoCallback))
    }

    /**
     * The primary id may be null, and secondaryIds are passed in the order the caller gives.
     */
    fun reorderPhotos(primaryPhotoId: String?,
                     secondaryIds: ArrayList<String>,
                     repoCallback: ReorderPhotosCallback) =
            ApiRequests.reorderPhotos(ReorderUserPhotosPutRequest(primaryPhotoId,
                    secondaryIds),
                    ReorderPhotosAdapter(repoCallback))

    fun deletePhoto(managePhotoData: ManagePhotoData,
                        repoCallback: PhotoDataCallback) =
            ApiRequests.deleteUserPhoto(managePhotoData.uuid,
                                        PhotoDataAdapter(repoCallback))

    fun updatePhotoCaption(photoData: ManagePhotoData,
                           repoCallback: CaptionUpdateCallback) {
        // Builds a single replace operation on the caption field that carries photoData.caption.
        val requestParams = arrayListOf(
                UserPhotosV2PatchOperation("replace", null,"caption", photoData.caption))
        ApiRequests.updatePhotoCaption(photoData.uuid, requestParams,
                CaptionUpdateAdapter(repoCallback))
    }
}

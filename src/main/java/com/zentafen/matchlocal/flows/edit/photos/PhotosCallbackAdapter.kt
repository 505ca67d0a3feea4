/*
 * Turns a successful user photos response into a PhotoList of ManagePhotoData and passes it to the
 * PhotoListCallback. Each item's URI fills both originalUri and modifiedUri, so fetched photos
 * start with no separate edit, and type is left null. Error and failure outcomes only log through
 * the base class, so the callback hears nothing in those cases.
 */
package com.zentafen.matchlocal.flows.edit.photos

import android.net.Uri
import com.zentafen.android.networklib.model.response.ApprovalStatus
import com.zentafen.android.networklib.model.response.UserPhotosResponse
import retrofit2.Response as ApiResponse

class PhotosCallbackAdapter(
    private val repoCallback: PhotoListCallback
) : BaseResponseCallback<UserPhotosResponse>() {
    override fun onSuccess(response: ApiResponse<UserPhotosResponse>) {
        super.onSuccess(response)
        val result = response.body()
        // With a null body the callback is not called at all. With a body whose items are null, it
        // receives an empty list.
        if (result != null) {
            val list: ArrayList<ManagePhotoData> = arrayListOf()
            result.items?.forEach {
                list.add(
                    ManagePhotoData(
                        uuid = it.photoId ?: "",
                        originalUri = Uri.parse(it.uri) ?: Uri.EMPTY,
                        modifiedUri = Uri.parse(it.uri) ?: Uri.EMPTY,
                        caption = it.caption ?: "",
                        ordinal = it.ordinal,
                        isPrimary = it.isPrimary,
                        isPrimaryCapable = it.isPrimaryCapable,
                        type = null,
                        status = when (it.approvalStatus) {
                            // Any other approval status, including null, falls to the else branch
                            // and maps to NONE.
                            ApprovalStatus.APPROVED -> PhotoStatus.APPROVED
                            ApprovalStatus.PENDING -> PhotoStatus.PENDING
                            else -> PhotoStatus.NONE
                        }
                    )
                )
            }
            repoCallback.onResult(PhotoList(list))
        }
    }
}

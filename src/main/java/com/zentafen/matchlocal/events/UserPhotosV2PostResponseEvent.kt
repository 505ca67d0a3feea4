/*
 * Response event holding a PhotoResultsResponse. Its error message is empty when no model is set,
 * and otherwise is read from the model as an UploadPhotoResult.
 */
package com.zentafen.matchlocal.events

import com.zentafen.android.networklib.model.response.PhotoResultsResponse
import com.zentafen.android.networklib.model.response.UploadPhotoResult

class UserPhotosV2PostResponseEvent : ResponseEvent<PhotoResultsResponse>() {

    override fun getErrorMessage() : String {
        return when(responseModel) {
            null -> ""
            else -> (responseModel as UploadPhotoResult).apiErrorMessage
        }
    }
}

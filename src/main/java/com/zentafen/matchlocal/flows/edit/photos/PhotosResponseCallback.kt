package com.zentafen.matchlocal.flows.edit.photos

import com.zentafen.android.networklib.model.response.PhotoResultsResponse

class PhotosResponseCallback(private val repoCallback: AddPhotoCallback) : BaseResponseCallback<PhotoResultsResponse>() {

    /**
     * Base handling runs first; only the first result item reaches onPhotoAdded, and nothing is
     * forwarded when body() returns null.
     */
    override fun onSuccess(response: retrofit2.Response<PhotoResultsResponse>) {
        super.onSuccess(response)
        val result = response.body()
        if (result != null) {
            val photoResult = result.items[0]
            repoCallback.onResult(photoResult)
        }
    }
}

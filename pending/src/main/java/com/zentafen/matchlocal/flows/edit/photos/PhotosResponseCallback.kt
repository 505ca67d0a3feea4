package com.zentafen.matchlocal.flows.edit.photos

import com.zentafen.android.networklib.model.response.PhotoResultsResponse

class PhotosResponseCallback(private val repoCallback: AddPhotoCallback) : BaseResponseCallback<PhotoResultsResponse>() {

    /**
     * Base handling runs first; only the first result item reaches onPhotoAdded, and nothing is
     * forwarded when e() returns null.
     */
    override fun onResponse(response: f.r<PhotoResultsResponse>) {
        super.onResponse(response)
        val result = response.e()
        if (result != null) {
            val photoResult = result.items[0]
            repoCallback.onPhotoAdded(photoResult)
        }
    }
}

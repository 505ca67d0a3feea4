package com.zentafen.matchlocal.flows.edit.photos

import retrofit2.Response as ApiResponse

/**
 * Notifies the repository callback once a response succeeds.
 */
open class RepoCallbackAdapter<T>(private val repoCallback: RepoCallback<Void?>) : BaseResponseCallback<T>() {
    override fun onSuccess(response: ApiResponse<T>) {
        // Logs first; client, server and network errors never reach the callback.
        super.onSuccess(response)
        repoCallback.onResult(null)
        return
    }
}

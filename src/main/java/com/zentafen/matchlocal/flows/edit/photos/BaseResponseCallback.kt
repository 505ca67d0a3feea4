/*
 * Gives every network callback that extends it a default handler for each outcome, each writing a
 * debug line tagged with the concrete subclass name and, for responses, the HTTP status code.
 * Subclasses override onSuccess and call super first, so the log line is written before they
 * handle the body.
 */
package com.zentafen.matchlocal.flows.edit.photos

import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.logging.AppLogger
import retrofit2.Response as ApiResponse

/**
 * Logs the outcome of every network response.
 */
abstract class BaseResponseCallback<T> : NetworkCallback<T>() {
    /**
     * Uses the runtime subclass, so log lines name PhotosCallbackAdapter rather than this base
     * class.
     */
    private val tag = javaClass.simpleName

    override fun onSuccess(response: ApiResponse<T>) {
        logResponse("Success", response)
    }

    override fun onClientError(response: ApiResponse<T>) {
        logResponse("Client Error", response)
    }

    override fun onServerError(response: ApiResponse<T>) {
        logResponse("Server Error", response)
    }

    override fun onNetworkFailure(throwable: Throwable) {
        AppLogger.logDebug(tag, "Network Error: $throwable")
    }

    private fun logResponse(errorName: String,
                            response: ApiResponse<T>) =
        AppLogger.logDebug(tag, "$errorName: ${response.code()}")
}

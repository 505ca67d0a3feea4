package com.zentafen.matchlocal.flows.newdiscover.data

/**
 * State of a discover request: UNKNOWN before it starts, LOADING while it runs, then SUCCESS or
 * FAILURE.
 */
enum class NetworkStatus {
    UNKNOWN,
    LOADING,
    SUCCESS,
    FAILURE
}

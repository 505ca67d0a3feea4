package com.zentafen.matchlocal.flows.newdiscover.state

/**
 * Simple enum for managing different load states of the data
 */
enum class LoadStatus {
    /**
     * UNKNOWN is declared first, so it has ordinal 0.
     */
    UNKNOWN, LOADING, SUCCESS, FAILURE
}

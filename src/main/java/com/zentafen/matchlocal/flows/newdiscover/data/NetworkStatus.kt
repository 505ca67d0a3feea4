package com.zentafen.matchlocal.flows.newdiscover.data

import com.zentafen.matchlocal.flows.newdiscover.state.LoadStatus

/**
 * The what-if screens name the discover load state NetworkStatus; it is the same state as LoadStatus
 * (UNKNOWN before a request, LOADING, then SUCCESS or FAILURE), which the fragment observes.
 */
typealias NetworkStatus = LoadStatus

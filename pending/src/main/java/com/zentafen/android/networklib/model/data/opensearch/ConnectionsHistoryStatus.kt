/*
 * Pairs a connection date with a history status, both nullable and typed Any?.
 */
package com.zentafen.android.networklib.model.data.opensearch

data class ConnectionsHistoryStatus(
    val connectionDate: Any?,
    val connectionHistoryStatus: Any?
)

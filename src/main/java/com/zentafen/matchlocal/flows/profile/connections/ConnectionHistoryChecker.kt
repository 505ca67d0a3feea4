/*
 * Decides whether a profile's connections may be shown: a missing history status gives false;
 * otherwise the inner status must be non-null and either hasMember or isRff must be true.
 */
package com.zentafen.matchlocal.flows.profile.connections

import com.zentafen.android.networklib.model.UserDetails

class ConnectionHistoryChecker {
    fun canViewConnections(profileG4: UserDetails, hasMember: Boolean): Boolean {
        val requiredConnectionsHistoryStatus = profileG4.connectionsHistoryStatus ?: return false
        return (hasMember || requiredConnectionsHistoryStatus.isRff == true) && requiredConnectionsHistoryStatus.connectionHistoryStatus != null
    }
}

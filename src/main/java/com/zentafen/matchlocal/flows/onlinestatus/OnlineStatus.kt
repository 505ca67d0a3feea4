/*
 * Four activity levels, from online to offline, which toRank orders 0 to 3.
 */
package com.zentafen.matchlocal.flows.onlinestatus

enum class OnlineStatus {

    ONLINE,
    RECENTLY_ACTIVE,
    RECENTLY_ACTIVE_LONG,
    OFFLINE

}

/*
 * Abstract Room database base class with an empty companion object and no DAOs declared.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.data.db

import androidx.room.RoomDatabase

abstract class SearchSettingsDatabase : RoomDatabase() {

    companion object


}

/*
 * Reads and writes three one-way discover flags in PreferenceStore. The tutorial and what-if intro
 * flags default to false, and their setters set them to true. The search-first-launch flag is
 * inverted: it defaults to true, and its setter writes false. No method clears a flag.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

import android.content.Context
import com.zentafen.matchlocal.analytics.PreferenceStore

object DiscoverPrefs {
    fun isTutorialShown(context: Context): Boolean =
            PreferenceStore.getInstance(context).getBoolean("New.Discover.TUTORIAL_SHOWN", false)


    fun setTutorialShown(context: Context) {
        PreferenceStore.getInstance(context).putBoolean("New.Discover.TUTORIAL_SHOWN", true)
    }

    fun isWhatIfIntroShown(context: Context): Boolean {
        return PreferenceStore.getInstance(context)
                .getBoolean("New.Discover.WHATIF_INTRO_SHOWN", false)
    }

    fun setWhatIfIntroShown(context: Context) {
        PreferenceStore.getInstance(context).putBoolean("New.Discover.WHATIF_INTRO_SHOWN", true)
    }

    fun isSearchFirstLaunch(context: Context): Boolean {
        // Returns true until setSearchFirstLaunch has been called at least once.
        return PreferenceStore.getInstance(context).getBoolean("New.Discover.KEY_SEARCH_FIRST_LAUNCH", true)
    }

    fun setSearchFirstLaunch(context: Context) {
        PreferenceStore.getInstance(context).putBoolean("New.Discover.KEY_SEARCH_FIRST_LAUNCH", false)
    }
}

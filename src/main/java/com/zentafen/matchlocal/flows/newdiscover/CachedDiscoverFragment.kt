package com.zentafen.matchlocal.flows.newdiscover

import androidx.fragment.app.Fragment

/**
 * Fragment holding a simple map cache that is cleared in [k].
 */
class CachedDiscoverFragment : Fragment() {
    /**
     * Simple map cache
     */
    private var cache: HashMap<*, *>? = null
    /**
     * Does nothing while the cache is still null.
     */
    fun clearCache() {
        cache?.clear()
    }

    override fun onLowMemory() {
        // The superclass runs first, then the cache is emptied.
        super.onLowMemory()
        clearCache()
    }
}

package com.zentafen.matchlocal.analytics

/**
 * Compares a string to the handle we know which is us!
 */
object HandleMatcher {

    private var handle: String? = null

    fun setHandle(handle: String?) {
        this.handle = handle
    }

    /**
     * Returns false when either side is null or empty, so two empty values never match.
     */
    fun isHandle(comparison: String?): Boolean {
        if (!comparison.isNullOrEmpty() && !handle.isNullOrEmpty()) {
            return comparison == handle
        }

        return false
    }
}

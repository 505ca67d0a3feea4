/*
 * Base for groups of IntPair items; subclasses supply the page size, total count and id.
 */
package com.zentafen.matchlocal.attributes.base

abstract class ResultGroup {
    val items = mutableListOf<IntPair>()

    abstract fun getPageSize(): Int

    abstract fun getTotalCount(): Int

    abstract fun getItemId(): Int

    fun countMatching(words: Set<String>?): Int {
        if (words == null) {
            return 0
        }
        // Counts items whose second value, as decimal text, is in words; null words give 0.
        return items.filter { words.contains(it.second.toString()) }.size
    }
}

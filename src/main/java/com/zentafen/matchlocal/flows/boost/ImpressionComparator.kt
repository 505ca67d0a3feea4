/*
 * Orders ResponseItem values by impressionDate, oldest first and nulls first, through
 * compareValues; any other type fails the cast.
 */
package com.zentafen.matchlocal.flows.boost

import com.zentafen.android.networklib.model.ResponseItem
import java.util.Comparator

class ImpressionComparator<T>(): Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val aD = (a as ResponseItem).impressionDate
        val bD = (b as ResponseItem).impressionDate
        return compareValues(aD, bD)
    }
}

/*
 * Builds the has-kids attribute group. Init adds four pairs of an R.string id and a numeric code
 * to the inherited items, and the three overrides return fixed ids from private fields.
 */
package com.zentafen.matchlocal.attributes

import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class HasKids: ResultGroup() {
    private val titleRes = R.string.has_kids
    private val labelRes = R.string.has_kids
    private val iconRes = R.drawable.ic_havekids

    init {
        // Code 57 is added before 56, so the sequence is not numeric.
        items.add(IntPair(R.string.code_57, 57))
        items.add(IntPair(R.string.code_56, 56))
        items.add(IntPair(R.string.code_58, 58))
        items.add(IntPair(R.string.code_59, 59))
    }

    override fun getTotalCount(): Int {
        return titleRes
    }

    override fun getItemId(): Int {
        return labelRes
    }

    override fun getPageSize(): Int {
        return iconRes
    }


    companion object {
    }

}

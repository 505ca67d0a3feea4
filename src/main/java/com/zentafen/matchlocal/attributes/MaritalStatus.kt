/*
 * Builds the marital status attribute group. Init adds four pairs of an R.string id and a numeric
 * code to the inherited items, and the three overrides return fixed ids from private fields.
 */
package com.zentafen.matchlocal.attributes

import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class MaritalStatus: ResultGroup() {
    private val titleRes = R.string.marital_status
    private val labelRes = R.string.marital_status
    private val iconRes = R.drawable.ic_relationships

    init {
        // Added as 221, 223, 224, 222, so 222 comes last.
        items.add(IntPair(R.string.code_221, 221))
        items.add(IntPair(R.string.code_223, 223))
        items.add(IntPair(R.string.code_224, 224))
        items.add(IntPair(R.string.code_222, 222))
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

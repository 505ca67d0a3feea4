/*
 * Builds the faith attribute group. Init adds fourteen pairs of an R.string id and a numeric code
 * to the inherited items, and the three overrides return fixed ids from private fields.
 */
package com.zentafen.matchlocal.attributes

import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class Faith: ResultGroup() {
    /**
     * Title and label share the same R.string id.
     */
    private val titleRes = R.string.faith
    private val labelRes = R.string.faith
    private val iconRes = R.drawable.ic_faith

    init {
        // Pairs are added in this sequence, not numeric order: 721 comes first, and 293 sits
        // between 288 and 289.
        items.add(IntPair(R.string.code_721, 721))
        items.add(IntPair(R.string.code_284, 284))
        items.add(IntPair(R.string.code_285, 285))
        items.add(IntPair(R.string.code_286, 286))
        items.add(IntPair(R.string.code_287, 287))
        items.add(IntPair(R.string.code_288, 288))
        items.add(IntPair(R.string.code_293, 293))
        items.add(IntPair(R.string.code_289, 289))
        items.add(IntPair(R.string.code_290, 290))
        items.add(IntPair(R.string.code_291, 291))
        items.add(IntPair(R.string.code_292, 292))
        items.add(IntPair(R.string.code_294, 294))
        items.add(IntPair(R.string.code_295, 295))
        items.add(IntPair(R.string.code_296, 296))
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

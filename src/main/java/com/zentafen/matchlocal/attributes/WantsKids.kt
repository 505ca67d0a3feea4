/*
 * Builds the wants-kids attribute group. Init adds five pairs of an R.string id and a numeric code
 * to the inherited items, and the three overrides return fixed ids from private fields.
 */
package com.zentafen.matchlocal.attributes

import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class WantsKids: ResultGroup() {
    /**
     * Title and label share the same R.string id.
     */
    private val titleRes = R.string.wants_kids
    private val labelRes = R.string.wants_kids
    private val iconRes = R.drawable.ic_wantkids

    init {
        // Codes run 272 to 276 in ascending order.
        items.add(IntPair(R.string.code_272, 272))
        items.add(IntPair(R.string.code_273, 273))
        items.add(IntPair(R.string.code_274, 274))
        items.add(IntPair(R.string.code_275, 275))
        items.add(IntPair(R.string.code_276, 276))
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

/*
 * Builds the political views attribute group. Init adds six pairs of an R.string id and a numeric
 * code to the inherited items, and the three overrides return fixed ids from private fields.
 */
package com.zentafen.matchlocal.attributes

import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class PoliticalViews: ResultGroup() {
    /**
     * Title and label share the same R.string id.
     */
    private val titleRes = R.string.political_views
    private val labelRes = R.string.political_views
    private val iconRes = R.drawable.ic_politics

    init {
        // Codes run 278 to 283 in ascending order.
        items.add(IntPair(R.string.code_278, 278))
        items.add(IntPair(R.string.code_279, 279))
        items.add(IntPair(R.string.code_280, 280))
        items.add(IntPair(R.string.code_281, 281))
        items.add(IntPair(R.string.code_282, 282))
        items.add(IntPair(R.string.code_283, 283))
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

/*
 * Builds the smoking attribute group. Init adds five pairs of an R.string id and a numeric code to
 * the inherited items, and the three overrides return fixed ids from private fields.
 */
package com.zentafen.matchlocal.attributes

import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class Smoking: ResultGroup() {
    private val titleRes = R.string.smoking
    private val labelRes = R.string.smoking
    private val iconRes = R.drawable.ic_smoke

    init {
        // Codes 297 to 300 are followed by 302, skipping 301.
        items.add(IntPair(R.string.code_297, 297))
        items.add(IntPair(R.string.code_298, 298))
        items.add(IntPair(R.string.code_299, 299))
        items.add(IntPair(R.string.code_300, 300))
        items.add(IntPair(R.string.code_302, 302))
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

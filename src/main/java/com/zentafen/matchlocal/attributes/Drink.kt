/*
 * Builds the drink attribute group. Init adds four pairs of an R.string id and a numeric code to
 * the inherited items, and the three overrides return fixed ids from private fields.
 */
package com.zentafen.matchlocal.attributes

import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class Drink: ResultGroup() {
    private val titleRes = R.string.drink
    private val labelRes = R.string.drink
    private val iconRes = R.drawable.ic_drink

    init {
        items.add(IntPair(R.string.code_76, 76))
        items.add(IntPair(R.string.code_77, 77))
        // Pairs are added in this sequence, not numeric order, so 561 sits between 77 and 78.
        items.add(IntPair(R.string.code_561, 561))
        items.add(IntPair(R.string.code_78, 78))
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

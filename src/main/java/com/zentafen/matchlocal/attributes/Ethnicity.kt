/*
 * Builds the ethnicity attribute group. Init adds thirteen pairs of an R.string id and a numeric
 * code to the inherited items, and the three overrides return fixed ids from private fields.
 */
package com.zentafen.matchlocal.attributes

import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class Ethnicity: ResultGroup() {
    /**
     * Title and label share the same R.string id.
     */
    private val titleRes = R.string.ethnicity
    private val labelRes = R.string.ethnicity
    private val iconRes = R.drawable.ic_ethnicity

    init {
        // Pairs are added in this sequence rather than numeric order: 88 and 89 come before 87,
        // and 686 to 689 come before 95, which is added last.
        items.add(IntPair(R.string.code_88, 88))
        items.add(IntPair(R.string.code_89, 89))
        items.add(IntPair(R.string.code_87, 87))
        items.add(IntPair(R.string.code_91, 91))
        items.add(IntPair(R.string.code_90, 90))
        items.add(IntPair(R.string.code_94, 94))
        items.add(IntPair(R.string.code_92, 92))
        items.add(IntPair(R.string.code_93, 93))
        items.add(IntPair(R.string.code_686, 686))
        items.add(IntPair(R.string.code_687, 687))
        items.add(IntPair(R.string.code_688, 688))
        items.add(IntPair(R.string.code_689, 689))
        items.add(IntPair(R.string.code_95, 95))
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

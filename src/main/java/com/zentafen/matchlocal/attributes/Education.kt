/*
 * Builds the education attribute group. Init adds six pairs of an R.string id and a numeric code
 * to the inherited items, and the three overrides return fixed ids from private fields.
 */
package com.zentafen.matchlocal.attributes

import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class Education: ResultGroup() {
    /**
     * Title and label share the same R.string id.
     */
    private val titleRes = R.string.education
    private val labelRes = R.string.education
    private val iconRes = R.drawable.ic_education

    init {
        // Codes run 80 to 85 in ascending order, each paired with the R.string entry named after
        // it.
        items.add(IntPair(R.string.code_80, 80))
        items.add(IntPair(R.string.code_81, 81))
        items.add(IntPair(R.string.code_82, 82))
        items.add(IntPair(R.string.code_83, 83))
        items.add(IntPair(R.string.code_84, 84))
        items.add(IntPair(R.string.code_85, 85))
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

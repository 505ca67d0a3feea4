/*
 * Builds the languages attribute group. Init adds nineteen pairs of an R.string id and a numeric
 * code to the inherited items, and the three overrides return fixed ids from private fields.
 */
package com.zentafen.matchlocal.attributes

import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class Languages: ResultGroup() {
    /**
     * Title and label share the same R.string id.
     */
    private val titleRes = R.string.languages
    private val labelRes = R.string.languages
    private val iconRes = R.drawable.ic_languages

    init {
        // Pairs are added in this sequence rather than numeric order: it starts 190, 192, 197, 183
        // and ends with 504. Codes 198, 201 and 202 are not among them.
        items.add(IntPair(R.string.code_190, 190))
        items.add(IntPair(R.string.code_192, 192))
        items.add(IntPair(R.string.code_197, 197))
        items.add(IntPair(R.string.code_183, 183))
        items.add(IntPair(R.string.code_185, 185))
        items.add(IntPair(R.string.code_186, 186))
        items.add(IntPair(R.string.code_189, 189))
        items.add(IntPair(R.string.code_191, 191))
        items.add(IntPair(R.string.code_188, 188))
        items.add(IntPair(R.string.code_193, 193))
        items.add(IntPair(R.string.code_195, 195))
        items.add(IntPair(R.string.code_194, 194))
        items.add(IntPair(R.string.code_196, 196))
        items.add(IntPair(R.string.code_187, 187))
        items.add(IntPair(R.string.code_184, 184))
        items.add(IntPair(R.string.code_203, 203))
        items.add(IntPair(R.string.code_200, 200))
        items.add(IntPair(R.string.code_199, 199))
        items.add(IntPair(R.string.code_504, 504))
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

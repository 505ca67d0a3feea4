/*
 * Builds the exercise frequency attribute group. Init adds four pairs of an R.string id and a
 * numeric code to the inherited items, and the three overrides return fixed ids from private
 * fields.
 */
package com.zentafen.matchlocal.attributes

import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class ExerciseFrequency: ResultGroup() {
    private val titleRes = R.string.exercise_frequency
    private val labelRes = R.string.exercise_frequency
    private val iconRes = R.drawable.ic_exercise

    init {
        // Codes run 96 to 99 in ascending order.
        items.add(IntPair(R.string.code_96, 96))
        items.add(IntPair(R.string.code_97, 97))
        items.add(IntPair(R.string.code_98, 98))
        items.add(IntPair(R.string.code_99, 99))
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

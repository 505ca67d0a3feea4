/*
 * Builds the body type attribute group. Init adds four pairs of an R.string id and a numeric code
 * to the inherited items collection, and the three overrides return fixed ids held in private
 * fields.
 */
package com.zentafen.matchlocal.attributes

import com.zentafen.matchlocal.attributes.base.IntPair
import com.zentafen.matchlocal.attributes.base.ResultGroup
import com.matchlatam.ourtimeapp.R

class BodyType: ResultGroup() {
    /**
     * Title and label share the same R.string id.
     */
    private val titleRes = R.string.body_type
    private val labelRes = R.string.body_type
    private val iconRes = R.drawable.ic_bodytype

    init {
        items.add(IntPair(R.string.code_45, 45))
        items.add(IntPair(R.string.code_46, 46))
        items.add(IntPair(R.string.code_47, 47))
        items.add(IntPair(R.string.code_48, 48))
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

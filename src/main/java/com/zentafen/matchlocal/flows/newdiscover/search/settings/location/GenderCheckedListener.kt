/*
 * Adapts a Kotlin lambda to RadioGroup.OnCheckedChangeListener. It passes the group and the id of
 * the newly checked button to the callback unchanged.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.location

import android.widget.RadioGroup

internal class GenderCheckedListener(private val callback: (group: RadioGroup, checkedId: Int) -> Unit) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, position: Int) {
        callback.invoke(radioGroup, position)
    }
}

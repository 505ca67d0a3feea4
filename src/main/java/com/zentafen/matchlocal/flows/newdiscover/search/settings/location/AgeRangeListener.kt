/*
 * Passes every min and max reported by the range bar straight to the view model's setAgeRange.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.location

import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.zentafen.matchlocal.widget.rangebar.RangeBarView

internal class AgeRangeListener(val viewModel: SearchSettingsViewModel) : RangeBarView.RangeListener {
    override fun onRangeChanged(min: Int, max: Int) {
        viewModel.setAgeRange(min, max)
    }
}

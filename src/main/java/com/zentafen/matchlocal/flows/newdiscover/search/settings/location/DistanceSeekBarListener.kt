/*
 * Maps seek bar progress to distance by adding one, so progress 0 stores distance 1. Changes made
 * by the user and by code both reach the view model, since fromUser is not checked.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.location

import android.widget.SeekBar
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel

internal class DistanceSeekBarListener(val viewModel: SearchSettingsViewModel) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        viewModel.setDistance(progress + 1)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}

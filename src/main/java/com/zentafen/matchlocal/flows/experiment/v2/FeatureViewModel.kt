/*
 * Holds the feature list for the features screen, read once from featureToggle.allFeatures when
 * the view model is created; features exposes that same live data.
 */
package com.zentafen.matchlocal.flows.experiment.v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentafen.matchlocal.features.FeatureState
import com.zentafen.matchlocal.features.FeatureToggle

class FeatureViewModel(private val featureToggle: FeatureToggle) : ViewModel() {

    private val mutableFeatures = MutableLiveData<List<FeatureState>>()
    val features: MutableLiveData<List<FeatureState>>
        get() = mutableFeatures

    init {
        mutableFeatures.value = featureToggle.allFeatures
    }
}

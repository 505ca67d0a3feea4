/*
 * Holds a Boolean LiveData result that observers can watch or post to.
 */
package com.zentafen.matchlocal.flows.landing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DiscoverTutorialViewModel : ViewModel() {

    val result = MutableLiveData<Boolean>()
}

/*
 * Exposes the repository's results and status to the UI as read-only LiveData and forwards load
 * requests to it. The nested factory lets the repository be passed in when ViewModelProvider
 * builds the model.
 */
package com.zentafen.matchlocal.flows.newdiscover.whatif.data

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zentafen.matchlocal.flows.newdiscover.data.NetworkStatus

class WhatIfViewModel(
    application: Application,
    private val repository: WhatIfRepository
) : AndroidViewModel(application) {

    class WhatIfViewModelFactory(
        private val application: Application,
        private val repository: WhatIfRepository
    ) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // modelClass is ignored and a WhatIfViewModel is always built, so the cast holds only
            // when this factory is used for that class.
            return WhatIfViewModel(application, repository) as T
        }
    }

    /**
     * These are the same instances the repository holds, so values it sets reach observers here
     * directly.
     */
    val results: LiveData<WhatIfData> = repository.results
    val status: LiveData<NetworkStatus> = repository.status

    /**
     * The default is a fresh load. Passing true asks the server to skip the previous search type.
     */
    fun loadWhatIf(loadMore: Boolean = false) {
        repository.fetchWhatIfResults(loadMore)
    }

}

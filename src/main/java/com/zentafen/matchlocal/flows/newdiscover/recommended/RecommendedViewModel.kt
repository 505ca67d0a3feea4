/*
 * Exposes the repository's own LiveData objects and forwards load requests to it, so observers of
 * this view model see every value the repository sets.
 */
package com.zentafen.matchlocal.flows.newdiscover.recommended

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RecommendedViewModel(recommendedRepository: RecommendedRepository) : ViewModel() {

    private val repository: RecommendedRepository = recommendedRepository

    val state = repository.state
    val items = repository.items
    val visibility = repository.visibility

    /**
     * Always builds a RecommendedViewModel with the given repository, whatever class is requested.
     */
    class RecommendedViewModelFactory(private val repository: RecommendedRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RecommendedViewModel(repository) as T
        }
    }


    fun loadRecommended(isFlip: Boolean) {
        repository.loadRecommended(isFlip)
    }
}

/*
 * Passes every UI change through to SearchSettingsRepository and exposes its state in two forms.
 * SettingsLiveData aliases the repository's LiveData objects for observing, and SettingsValues
 * reads the store live through settingsView. The factory builds the chain of API, store,
 * repository and view model. Because the repository loads from the store in its init,
 * SettingsLiveData already sees stored values when it is built.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.data

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentafen.android.networklib.model.search2.LocationSearchResponse
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.a.SearchSettingsApi

class SearchSettingsViewModel(private val searchSettingsRepository: SearchSettingsRepository) : ViewModel() {
    val settingsValues = SettingsValues()
    /**
     * Built during construction. Its LiveData fields are the repository's own objects and follow
     * updates, but its String codes are copied once and do not change after saveSeekCityCode.
     */
    val settingsLiveData = SettingsLiveData()

    /**
     * The location state the search settings dialog copies when it opens (SearchSettingsFragment).
     */
    var isCurrentLocationRealm: Boolean = false
    /**
     * These temporary location fields are not read or written inside this class.
     */
    var tempZipCode: String = ""
    var tempLocationFullName: String? = null

    /**
     * The mutable set is passed on as a plain Set and becomes both the LiveData value and the
     * stored answers.
     */
    fun updateAnswers (answers: MutableSet<String>) {
        searchSettingsRepository.updateAnswers(answers)
    }

    fun setAgeRange(minAge: Int, maxAge: Int) {
        searchSettingsRepository.setAgeRange(minAge, maxAge)
    }

    fun setHeightRange(minHeight: Int, maxHeight: Int) {
        searchSettingsRepository.setHeightRange(minHeight, maxHeight)
    }

    fun setWeightRange(minWeight: Int, maxWeight: Int) {
        searchSettingsRepository.setWeightRange(minWeight, maxWeight)
    }

    /**
     * The sought gender first, then the user's own (GenderSettingsSheet).
     */
    fun updateGenderSettings(seekGender: Int, selfGender: Int) {
        searchSettingsRepository.setGenders(seekGender, selfGender)
        // This seekGender LiveData belongs to the view model, so this call is the only thing that
        // updates it; setting value requires the main thread.
        settingsLiveData.seekGender.value = seekGender
    }

    /**
     * A new zip code refreshes the location summary (SearchFeedFragment).
     */
    fun updateZipCode(zipCode: String?) {
        // summaryText is re-read from the store's effectiveZipCode.
        searchSettingsRepository.refreshSummary()
    }

    fun setDistance(distance: Int) {
        searchSettingsRepository.setDistance(distance)
    }

    fun setSeekCity(city: String) {
        searchSettingsRepository.setSeekCity(city)
    }

    fun setSeekCityCode(cityCode: String) {
        searchSettingsRepository.saveSeekCityCode(cityCode)
    }

    fun setNewestFirst(newestFirst: Boolean) {

        searchSettingsRepository.setNewestFirst(newestFirst)
    }

    fun clearSearchSettings() {
        // Makes the same summary refresh as updateZipCode; no store fields change here.
        searchSettingsRepository.refreshSummary()
    }

    fun setVerifiedOnly(verifiedOnly: Boolean) {
        searchSettingsRepository.setVerifiedOnly(verifiedOnly)
    }

    fun applySettings(clearAnswers: Boolean) {
        // The flag is stored as useCurrentLocation and mirrored into hasChanges.
        searchSettingsRepository.applySettings(clearAnswers)
    }


    fun setRadius(range: Int) {
        // The range is stored as the sort order and is read back as SettingsValues.radius.
        searchSettingsRepository.setRadius(range)
    }

    fun resetFilters() {
        // reload resets the store and re-reads only part of the LiveData; seekGender and the city
        // fields keep their values.
        searchSettingsRepository.reload()
    }


    fun loadSearchResults(query: String) {
        // There is no return value; results arrive through getSearchResults.
        searchSettingsRepository.loadSearchResults(query)
    }

    fun losdCityLabel(query: String) {
        // On success the label appears in cityLabelLive and the current city code is saved.
        searchSettingsRepository.loadCityLabel(query)
    }

    fun loadSeekCityLabel(query: String) {
        // The result lands in cityNameLive, which SettingsLiveData keeps private.
        searchSettingsRepository.loadSeekCityLabel(query)
    }

    fun getSearchResults(): MutableLiveData<LocationSearchResponse> {
        // Returns the repository's own MutableLiveData, so callers can also write it.
        return searchSettingsRepository.searchResults
    }


    inner class SettingsLiveData {
        val selectedAnswers: LiveData<Set<String>> = searchSettingsRepository.selectedAnswers
        val ageMin: LiveData<Int> = searchSettingsRepository.ageMin
        val ageMax: LiveData<Int> = searchSettingsRepository.ageMax
        val heightMin: LiveData<Int> = searchSettingsRepository.heightMin
        val heightMax: LiveData<Int> = searchSettingsRepository.heightMax
        val weightMin: LiveData<Int> = searchSettingsRepository.weightMin
        val distanceLive: LiveData<Int> = searchSettingsRepository.distance
        val summaryText: MutableLiveData<String> = searchSettingsRepository.summaryText
        /**
         * The private setter is never used here, so this always refers to the repository's
         * hasChanges.
         */
        var hasChanges: LiveData<Boolean> = searchSettingsRepository.hasChanges
            private set
        val seekCityLive: MutableLiveData<String> = searchSettingsRepository.seekCityLive
        val cityLabelLive: MutableLiveData<String> = searchSettingsRepository.cityLabel
        private val cityNameLive: MutableLiveData<String> = searchSettingsRepository.cityNameLive
        private val seekCityCode: String = searchSettingsRepository.seekCityCode
        private val currentCityCode: String = searchSettingsRepository.currentCityCode
        val zipCodeLive: MutableLiveData<String> = searchSettingsRepository.zipCodeLive
        val onboardingZipCode: String = searchSettingsRepository.onboardingZipCode
        /**
         * Seeded once from the store; only updateGenderSettings changes it afterwards.
         */
        val seekGender: MutableLiveData<Int> = MutableLiveData(searchSettingsRepository.settingsView.seekGender)
    }

    /**
     * Each getter reads the store at call time through settingsView, so values are current even
     * without observers.
     */
    inner class SettingsValues {
        val selectedAnswers: Set<String>
            get() = searchSettingsRepository.settingsView.selectedAnswers
        val ageMin: Int
            get() = searchSettingsRepository.settingsView.minAge
        val ageMax: Int
            get() = searchSettingsRepository.settingsView.maxAge
        val heightMin: Int
            get() = searchSettingsRepository.settingsView.minHeight
        val heightMax: Int
            get() = searchSettingsRepository.settingsView.maxHeight
        val weightMin: Int
            get() = searchSettingsRepository.settingsView.minWeight
        val weightMax: Int
            get() = searchSettingsRepository.settingsView.maxWeight

        val distance: Int
            get() = searchSettingsRepository.settingsView.distance
        val newestFirst: Boolean
            get() = searchSettingsRepository.settingsView.newestFirst
        val verifiedOnly: Boolean
            get() = searchSettingsRepository.settingsView.verifiedOnly
        val radius: Int
            get() = searchSettingsRepository.settingsView.radius
        val seekGender: Int
            get() = searchSettingsRepository.settingsView.seekGender
        val selfGender: Int
            get() = searchSettingsRepository.settingsView.gender

    }



    /**
     * The cast is unchecked because create always returns SearchSettingsViewModel, whatever
     * modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    class SearchSettingsViewModelFactory(private val application: Application):
            ViewModelProvider.NewInstanceFactory() {
        /**
         * Every call builds a new API, store and repository, and modelClass is ignored.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            val api = SearchSettingsApi()
            val store = SearchSettingsStore(application)
            val repo = SearchSettingsRepository(store, api)
            return SearchSettingsViewModel(
                repo
            ) as T
        }
    }
}

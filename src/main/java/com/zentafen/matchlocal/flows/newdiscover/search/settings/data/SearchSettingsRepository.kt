/*
 * Keeps the search filter settings in two places: a persistent SearchSettingsStore, and LiveData
 * mirrors that the UI can observe. Construction runs initFromStore, which copies the store into
 * the LiveData and the lateinit codes. Each setter updates the matching LiveData with setValue, so
 * it must run on the main thread, and then writes the store. The three lookup methods hand an
 * anonymous NetworkCallback to SearchSettingsApi. Only the success path does anything, and it
 * publishes results with postValue. SearchSettingsView reads the store fresh on every access and
 * caches nothing.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentafen.android.networklib.model.search2.LocationSearchResponse
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.analytics.CountryStates
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.a.SearchSettingsApi
import retrofit2.Response

/**
 * Both constructor arguments are kept only in the private fields below and are never replaced.
 */
class SearchSettingsRepository(searchSettingsStore: SearchSettingsStore, searchSettingsDataSource: SearchSettingsApi) {

    private val settingsStore = searchSettingsStore
    private val dataSource = searchSettingsDataSource
    /**
     * This is an inner class, so its getters always reach this repository's store and reflect any
     * later store writes.
     */
    val settingsView = SearchSettingsView()

    /**
     * These are declared as read-only LiveData but created as MutableLiveData, so only this class
     * writes them, by casting back to MutableLiveData.
     */
    val selectedAnswers: LiveData<Set<String>> = MutableLiveData()
    val ageMin: LiveData<Int> = MutableLiveData()
    val ageMax: LiveData<Int> = MutableLiveData()
    val heightMin: LiveData<Int> = MutableLiveData()
    val heightMax: LiveData<Int> = MutableLiveData()
    val weightMin: LiveData<Int> = MutableLiveData()
    val distance: LiveData<Int> = MutableLiveData()
    /**
     * summaryText and hasChanges are public MutableLiveData, so code outside this class can also
     * set them.
     */
    val summaryText = MutableLiveData<String>()
    val hasChanges = MutableLiveData<Boolean>()
    /**
     * These two are written here but cannot be observed from outside; readers get the same flags
     * from settingsView instead.
     */
    private val newestFirst: LiveData<Boolean> = MutableLiveData()
    private val verifiedOnly: LiveData<Boolean> = MutableLiveData()
    val searchResults = MutableLiveData<LocationSearchResponse>()

    /**
     * These three are assigned in initFromStore during construction, so they are set before any
     * outside caller can read them.
     */
    lateinit var currentCityCode: String
    lateinit var seekCityCode: String
    lateinit var onboardingZipCode: String
    /**
     * Not seeded from the store; it stays empty until loadSeekCityLabel first succeeds.
     */
    val cityNameLive = MutableLiveData<String>()

    val seekCityLive = MutableLiveData<String>()
    val cityLabel = MutableLiveData<String>()
    /**
     * Seeded once from the store's activeCityCode; nothing else in this class writes it.
     */
    val zipCodeLive = MutableLiveData<String>()

//------------ Settings View ---------------//

    inner class SearchSettingsView {
        val selectedAnswers: Set<String> get() = settingsStore.answers
        val minAge: Int get() = settingsStore.lowerAge
        val maxAge: Int get() = settingsStore.upperAge
        val minHeight: Int get() = settingsStore.lowerHeight
        val maxHeight: Int get() = settingsStore.upperHeight
        // Weight reads the same lowerHeight/upperHeight fields that setWeightRange writes.
        val minWeight: Int get() = settingsStore.lowerHeight
        val maxWeight: Int get() = settingsStore.upperHeight
        val distance: Int get() = settingsStore.distance
        // Reads the same store flags that setNewestFirst (onlineOnly) and setVerifiedOnly
        // (photosOnly) write.
        val newestFirst: Boolean get() = settingsStore.onlineOnly
        val verifiedOnly: Boolean get() = settingsStore.photosOnly
        // Reads getSortOrder, the same value that setRadius stores through setSortOrder.
        val radius: Int get() = settingsStore.getSortOrder()
        val gender: Int get() = settingsStore.gender
        val seekGender: Int get() = settingsStore.seekGender
    }

    //------------ State Changers ---------------//

    fun updateAnswers(answers: Set<String>) {
        (selectedAnswers as MutableLiveData<Set<String>>).setValue(answers)
        // The LiveData is set before the store. An active observer that reads settingsView while
        // setValue dispatches still sees the old stored answers.
        settingsStore.answers = answers
    }

    /**
     * Neither value is checked against the other; both are stored as given.
     */
    fun setAgeRange(minAge: Int, maxAge: Int) {
        (ageMin as MutableLiveData<Int>).setValue(minAge)
        (ageMax as MutableLiveData<Int>).setValue(maxAge)
        settingsStore.lowerAge = minAge
        settingsStore.upperAge = maxAge
    }

    /**
     * low goes to heightMin and the store's lower height, high to heightMax and the upper height;
     * initFromStore loads them back from the same fields.
     */
    fun setHeightRange(low: Int, high: Int) {
        (heightMin as MutableLiveData<Int>).setValue(low)
        (heightMax as MutableLiveData<Int>).setValue(high)
        settingsStore.lowerHeight = low
        settingsStore.upperHeight = high
    }

    /**
     * Paired like setHeightRange: heightMax and weightMin with getUpperHeight.
     * reload and initFromStore read them back the same way.
     */
    fun setWeightRange(low: Int, high: Int) {
        (heightMax as MutableLiveData<Int>).setValue(high)
        (weightMin as MutableLiveData<Int>).setValue(high)
        settingsStore.lowerHeight = low
        settingsStore.upperHeight = high
    }

    /**
     * Only the store changes here; no LiveData of this class mirrors gender.
     */
    fun setGenders(seekGender: Int, gender: Int) {
        settingsStore.seekGender = seekGender
        settingsStore.gender = gender
    }

    fun setDistance(newDistance: Int) {
        (distance as MutableLiveData<Int>).setValue(newDistance)
        settingsStore.distance = newDistance
    }

    /**
     * Nothing observable changes here; the value is read back only through settingsView.radius.
     */
    fun setRadius(radius: Int) {
        settingsStore.setSortOrder(radius)
    }

    fun setVerifiedOnly(verified: Boolean) {
        (verifiedOnly as MutableLiveData<Boolean>).setValue(verified)
        settingsStore.photosOnly = verified
    }

    fun setNewestFirst(enabled: Boolean) {
        (newestFirst as MutableLiveData<Boolean>).setValue(enabled)
        settingsStore.onlineOnly = enabled
    }

    /**
     * The flag is stored as useCurrentLocation and echoed to hasChanges, the same field that
     * initFromStore loads hasChanges from.
     */
    fun applySettings(enabled: Boolean) {
        settingsStore.useCurrentLocation = enabled
        summaryText.setValue(settingsStore.effectiveZipCode)
        // On Latin America sites the zip summary is replaced at once by an empty string, and
        // active observers receive both values in turn.
        if (SiteUtils.isLatinAmerica())
            summaryText.setValue("")
        hasChanges.setValue(enabled)
    }

    fun refreshSummary() {
        summaryText.setValue(settingsStore.effectiveZipCode)
    }

    fun setSeekCity(seekCity: String) {
        seekCityLive.setValue(seekCity)
        settingsStore.seekCity = seekCity
    }

    /**
     * The store and the in-memory code are updated, but no LiveData is.
     */
    fun saveSeekCityCode(cityCode: String) {
        settingsStore.seekCityCode = cityCode
        seekCityCode = cityCode
    }

    fun saveCurrentCityCode(cityCode: String) {
        settingsStore.currentCityCode = cityCode
        currentCityCode = cityCode
    }

    /**
     * The label is persisted and pushed with setValue, so this must run on the main thread.
     */
    fun updateCityLabel(city: String) {
        settingsStore.currentCity = city
        cityLabel.setValue(city)
    }

    /**
     * After reset, answers, age, height, weightMin, distance and the toggles are re-read. All other
     * LiveData keep their values from before the reset.
     */
    fun reload() {
        // reset must come first so that every read below returns the reset values.
        settingsStore.reset()
        (selectedAnswers as MutableLiveData<Set<String>>).setValue(settingsStore.answers)
        (ageMin as MutableLiveData<Int>).setValue(settingsStore.lowerAge)
        (ageMax as MutableLiveData<Int>).setValue(settingsStore.upperAge)
        (distance as MutableLiveData<Int>).setValue(settingsStore.distance)
        (newestFirst as MutableLiveData<Boolean>).setValue(settingsStore.onlineOnly)
        (verifiedOnly as MutableLiveData<Boolean>).setValue(settingsStore.photosOnly)
        (heightMin as MutableLiveData<Int>).setValue(settingsStore.lowerHeight)
        (heightMax as MutableLiveData<Int>).setValue(settingsStore.upperHeight)
        (weightMin as MutableLiveData<Int>).setValue(settingsStore.upperHeight)
    }

//------------ Network ---------------//

    fun loadSearchResults(query: String) {
        // The three error handlers are empty, so a failed search leaves searchResults at its
        // previous value.
        val callback = object : NetworkCallback<LocationSearchResponse>() {
            override fun onSuccess(response: Response<LocationSearchResponse>) {
                // Retrofit's body() can be null; whatever it returns is posted as is.
                searchResults.postValue(response.body())
            }

            override fun onServerError(response: Response<LocationSearchResponse>) {}
            override fun onClientError(response: Response<LocationSearchResponse>) {}
            override fun onNetworkFailure(throwable: Throwable) {}
        }

        // Same arguments as loadSeekCityLabel; loadCityLabel uses searchUsers without the int
        // array.
        dataSource.searchUsersWithRestrictions(callback, query, 50, intArrayOf(2))
    }

    /**
     * Load the user's current city label, country-aware.
     * Posts the "City, State" label to cityLabel, stores it and saves the city code.
     */
    fun loadCityLabel(query: String) {
        val callback = object : NetworkCallback<LocationSearchResponse>() {
            override fun onSuccess(response: Response<LocationSearchResponse>) {
                // A null body, missing hits or an empty list skips all of the work below.
                val hits = response.body()?.hits?.hits
                if (hits != null && hits.isNotEmpty()) {
                    // Only the first hit is used.
                    val source = hits[0]?.source

                    // Outside Latin America, cityName "Springfield" with shortStateName "IL" gives
                    // "Springfield, IL"; a null source gives "null, null", because templates print
                    // null as "null".
                    val label = if (SiteUtils.isLatinAmerica()) {
                        // Throws NullPointerException inside onSuccess when source or its
                        // stateCode is null.
                        val stateCode = source?.stateCode!!
                        val countryCode = source.countryCode
                        val cityName = source.cityName
                        val stateName = CountryStates.getStateName(countryCode, stateCode, source.shortStateName)
                        "$cityName, $stateName"
                    } else {
                        "${source?.cityName}, ${source?.shortStateName}"
                    }

                    // The label is posted asynchronously and also set synchronously and persisted
                    // through updateCityLabel.
                    cityLabel.postValue(label)
                    if (label != null) updateCityLabel(label)

                    // A missing cityCode is saved as the text "null", because toString on a null
                    // gives that string.
                    saveCurrentCityCode(source?.cityCode.toString())
                }
            }

            override fun onServerError(response: Response<LocationSearchResponse>) {}
            override fun onClientError(response: Response<LocationSearchResponse>) {}
            override fun onNetworkFailure(throwable: Throwable) {}
        }

        // Uses the unrestricted search, unlike the other two lookups.
        dataSource.searchUsers(callback, query, 50)
    }

    /**
     * Load the seeking city label and post it to cityNameLive in "City, State" format.
     */
    fun loadSeekCityLabel(query: String) {
        val callback = object : NetworkCallback<LocationSearchResponse>() {
            override fun onSuccess(response: Response<LocationSearchResponse>) {
                val hits = response.body()?.hits?.hits
                if (hits != null && hits.isNotEmpty()) {
                    val source = hits[0]?.source

                    // Here the short state name is preferred; CountryStates is asked only when it
                    // is null, and then with the full stateName.
                    if (SiteUtils.isLatinAmerica()) {
                        // Throws NullPointerException if source or countryCode is null.
                        val countryCode = source?.countryCode!!
                        val stateCode = source.stateCode
                        val stateName = source.shortStateName
                                ?: CountryStates.getStateName(
                                    countryCode, stateCode, source.stateName
                                )
                        val seekCityName = "${source.cityName}, $stateName"
                        cityNameLive.postValue(seekCityName)
                    } else {
                        val seekCityName = "${source?.cityName}, ${source?.shortStateName}"
                        cityNameLive.postValue(seekCityName)
                    }
                }
            }

            override fun onServerError(response: Response<LocationSearchResponse>) {}
            override fun onClientError(response: Response<LocationSearchResponse>) {}
            override fun onNetworkFailure(throwable: Throwable) {}
        }

        // Results go only to cityNameLive; nothing is written to the store.
        dataSource.searchUsersWithRestrictions(callback, query, 50, intArrayOf(2))

    }

    //------------ Initialization ---------------//

    init {
        // Kotlin runs initializers in source order. This block follows every property, so each
        // MutableLiveData exists before initFromStore writes it.
        initFromStore()
    }

    /**
     * Unlike reload, this also seeds summaryText, hasChanges, seekCityLive, cityLabel, zipCodeLive
     * and the three codes, and it does not reset the store.
     */
    private fun initFromStore() {
        (selectedAnswers as MutableLiveData<Set<String>>).setValue(settingsStore.answers)
        (ageMin as MutableLiveData<Int>).setValue(settingsStore.lowerAge)
        (ageMax as MutableLiveData<Int>).setValue(settingsStore.upperAge)
        (heightMin as MutableLiveData<Int>).setValue(settingsStore.lowerHeight)
        (heightMax as MutableLiveData<Int>).setValue(settingsStore.upperHeight)
        (weightMin as MutableLiveData<Int>).setValue(settingsStore.upperHeight)
        (distance as MutableLiveData<Int>).setValue(settingsStore.distance)
        summaryText.setValue(settingsStore.effectiveZipCode)
        (newestFirst as MutableLiveData<Boolean>).setValue(settingsStore.onlineOnly)
        (verifiedOnly as MutableLiveData<Boolean>).setValue(settingsStore.photosOnly)
        // hasChanges starts from the stored useCurrentLocation flag, which applySettings also
        // writes.
        hasChanges.setValue(settingsStore.useCurrentLocation)
        seekCityLive.setValue(settingsStore.seekCity)
        cityLabel.setValue(settingsStore.currentCity)
        zipCodeLive.setValue(settingsStore.activeCityCode)

        // These codes are copies; later store changes reach them only through saveCurrentCityCode
        // and saveSeekCityCode.
        currentCityCode = settingsStore.currentCityCode
        seekCityCode = settingsStore.seekCityCode
        // onboardingZipCode comes from the store's zipCode and is never reassigned in this class.
        onboardingZipCode = settingsStore.zipCode
    }
}

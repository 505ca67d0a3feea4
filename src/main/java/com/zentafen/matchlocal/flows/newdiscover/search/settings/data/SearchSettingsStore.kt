/*
 * Keeps the discover search filters for the signed-in user in a private SharedPreferences file,
 * and falls back to defaults taken from the cached user profile when nothing has been saved yet.
 * Every property reads and writes through SettingsPreferences, which adds the current user id to
 * each key when it is called, so stored values follow whichever user is signed in at that moment.
 * The defaults snapshot is built once, when the store is constructed, from AppPreferences,
 * CurrentUserHelper and the fine-location permission, so later profile or permission changes do
 * not alter this instance's fallbacks. effectiveZipCode and activeCityCode choose between
 * current-location and chosen-location data based on useCurrentLocation.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.data

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zentafen.android.networklib.model.UserProfile
import com.zentafen.android.networklib.util.HeightConverter
import com.zentafen.android.networklib.util.ResponseFormatter
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.abtest.provider.MatchLocationStore
import com.zentafen.matchlocal.config.AppPreferences
import io.realm.Realm

class SearchSettingsStore(context: Application) {
    private val appContext = context
    private val preferences = SettingsPreferences(appContext)
    private var zipCodeInput = ""
    /**
     * createDefaults runs during construction and reads appContext, so appContext must stay
     * declared above this line; if it were moved below, it would still be null when createDefaults
     * runs.
     */
    private val defaults = createDefaults()

    /**
     * Holds only fallback values: getters use them when their scoped key has no stored value, and
     * nothing here is written back to preferences.
     */
    private class SettingsSnapshot(
            val answers: Set<String>,
            val photosOnly: Boolean,
            val onlineOnly: Boolean,
            val useCurrentLocation: Boolean,
            val gender: Int,
            val seekGender: Int,
            val lowerAge: Int,
            val upperAge: Int,
            val lowerHeight: Int,
            val upperHeight: Int,
            val zipCode: String,
            val distance: Int,
            private val seekCity: String,
            private val currentCity: String,
            private val cityCode: String
    )

    /**
     * Stored through saveStringSet, which commits synchronously, unlike the other setters, which
     * apply.
     */
    var answers: Set<String>
        get() = preferences.loadStringSet(KEY_ANSWERS, defaults.answers)
        set(stringSet) = preferences.saveStringSet(KEY_ANSWERS, stringSet)

    var photosOnly: Boolean
        get() = preferences.loadBoolean(KEY_PHOTOS_ONLY, defaults.photosOnly)
        set(bool) = preferences.saveBoolean(KEY_PHOTOS_ONLY, bool)

    var onlineOnly: Boolean
        get() = preferences.loadBoolean(KEY_ONLINE_ONLY, defaults.onlineOnly)
        set(bool) = preferences.saveBoolean(KEY_ONLINE_ONLY, bool)

    /**
     * Defaults to whether ACCESS_FINE_LOCATION was granted when the store was created, not when
     * this is read.
     */
    var useCurrentLocation: Boolean
        get() = preferences.loadBoolean(KEY_USE_CURRENT_LOCATION, defaults.useCurrentLocation)
        set(bool) = preferences.saveBoolean(KEY_USE_CURRENT_LOCATION, bool)

    /**
     * The default comes from the user's seekingGender, while seekGender below comes from the
     * user's own gender; with no current user they are the codes for "Male" and "Female".
     */
    var gender: Int
        get() = preferences.loadInt(KEY_GENDER, defaults.gender)
        set(i) = preferences.saveInt(KEY_GENDER, i)

    var seekGender: Int
        get() = preferences.loadInt(KEY_SEEK_GENDER, defaults.seekGender)
        set(i) = preferences.saveInt(KEY_SEEK_GENDER, i)

    /**
     * With no cached profile, the age bounds default to 18 and 70.
     */
    var lowerAge: Int
        get() = preferences.loadInt(KEY_LOWER_AGE, defaults.lowerAge)
        set(i) = preferences.saveInt(KEY_LOWER_AGE, i)

    var upperAge: Int
        get() = preferences.loadInt(KEY_UPPER_AGE, defaults.upperAge)
        set(i) = preferences.saveInt(KEY_UPPER_AGE, i)

    /**
     * Heights are in total inches; the defaults are clamped to at least 36 for lower and at most
     * 96 for upper, while values passed to the setters are stored unchecked.
     */
    var lowerHeight: Int
        get() = preferences.loadInt(KEY_LOWER_HEIGHT, defaults.lowerHeight)
        set(i) = preferences.saveInt(KEY_LOWER_HEIGHT, i)

    var upperHeight: Int
        get() = preferences.loadInt(KEY_UPPER_HEIGHT, defaults.upperHeight)
        set(i) = preferences.saveInt(KEY_UPPER_HEIGHT, i)

    val zipCode: String
        get() = defaults.zipCode

    /**
     * Each read with useCurrentLocation set opens and closes a Realm through lookupPostalCode, so
     * repeated reads are not free.
     */
    val effectiveZipCode: String
        get() = if (useCurrentLocation)
            lookupPostalCode()
        else
            preferences.loadString(KEY_ZIP_CODE, defaults.zipCode)

    /**
     * Defaults to 50 when there is no profile or its seekDistance is 0.
     */
    var distance: Int
        get() = preferences.loadInt(KEY_DISTANCE, defaults.distance)
        set(i) = preferences.saveInt(KEY_DISTANCE, i)

    /**
     * Sort order is stored as a raw Int; with nothing saved it returns
     * SortOrder.OriginalOrder.value.
     */
    fun getSortOrder(): Int {
        return preferences.loadInt(KEY_SORT_ORDER, SortOrder.OriginalOrder.value)
    }

    fun setSortOrder(sortOrder: Int) {
        preferences.saveInt(KEY_SORT_ORDER, sortOrder)
    }

    /**
     * Defaults to true until a value is remembered for the current user.
     */
    fun isLargeCardForOneToOneMode(): Boolean {
        return preferences.loadBoolean(KEY_LARGE_CARDS, true)
    }

    fun rememberLargeCardForOneToOneMode(bool: Boolean) {
        preferences.saveBoolean(KEY_LARGE_CARDS, bool)
    }

    var seekCity: String
        get() = preferences.loadString(KEY_SEEK_CITY, "")
        set(city) = preferences.saveString(KEY_SEEK_CITY, city)

    var seekCityCode: String
        get() = preferences.loadString(KEY_SEEK_CITY_CODE, "")
        set(code) = preferences.saveString(KEY_SEEK_CITY_CODE, code)

    var currentCity: String
        get() = preferences.loadString(KEY_CURRENT_CITY, "")
        set(currentCity) = preferences.saveString(KEY_CURRENT_CITY, currentCity)

    var currentCityCode: String
        get() = preferences.loadString(KEY_CURRENT_CITY_CODE, "")
        set(code) = preferences.saveString(KEY_CURRENT_CITY_CODE, code)

    /**
     * Follows useCurrentLocation on each read, so flipping that flag changes the returned code
     * without touching either stored city code.
     */
    val activeCityCode: String
        get() = if (useCurrentLocation) currentCityCode else seekCityCode

    private fun createDefaults(): SettingsSnapshot {
        val currentUserCache = AppPreferences.getCurrentUserProfile()
        val ampMeUser = CurrentUserHelper.getCurrentUser()

        val answers = if (currentUserCache != null) collectAnswers(currentUserCache) else mutableSetOf<String>()

        // Converts the profile's feet and inches to total inches, e.g. 5 ft 4 in gives 5 * 12 + 4
        // = 64; a profile with 2 ft 6 in gives 30, which the next line raises to 36.
        val lHeightInches = currentUserCache?.let { it.lHeightFt * 12 + it.lHeightIn } ?: 36
        val lowerHeight = if (lHeightInches < 36) 36 else lHeightInches

        // Same conversion for the upper bound, e.g. 8 ft 3 in gives 99, which the next line lowers
        // to 96.
        val uHeightInches = currentUserCache?.let { it.uHeightFt * 12 + it.uHeightIn } ?: 96
        val upperHeight = if (uHeightInches > 96) 96 else uHeightInches

        val fineLocationPermitted = SettingsPreferences.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, appContext)

        // Without a cached profile, answers is empty, the zip code is "", and distance is 50.
        return SettingsSnapshot(
                answers = answers,
                photosOnly = true,
                onlineOnly = false,
                useCurrentLocation = fineLocationPermitted,
                gender = ResponseFormatter.genderCode(ampMeUser?.seekingGender ?: "Male"),
                seekGender = ResponseFormatter.genderCode(ampMeUser?.gender ?: "Female"),
                lowerAge = currentUserCache?.lAge ?: 18,
                upperAge = currentUserCache?.uAge ?: 70,
                lowerHeight = lowerHeight,
                upperHeight = upperHeight,
                zipCode = currentUserCache?.seekPostalCode ?: "",
                distance = if (currentUserCache == null || currentUserCache.seekDistance == 0)
                                        50
                                    else
                                        currentUserCache.seekDistance,
                seekCity = "",
                currentCity = "",
                cityCode = ""
        )
    }

    /**
     * Each non-null seek field is a comma-separated list; it is split on commas and each piece
     * trimmed, so "Slim, Athletic" adds "Slim" and "Athletic". All categories go into one set, so
     * a value that appears in two fields is kept once.
     */
    private fun collectAnswers(currentUserCache: UserProfile): MutableSet<String> {
        val answers = mutableSetOf<String>()
        if (currentUserCache.seekBodyType != null) {
            answers.addAll(currentUserCache.seekBodyType.split(",").map { it.trim() })
        }
        if (currentUserCache.seekMarital != null) {
            answers.addAll(currentUserCache.seekMarital.split(",").map { it.trim() })
        }
        if (currentUserCache.seekEthnic != null) {
            answers.addAll(currentUserCache.seekEthnic.split(",").map { it.trim() })
        }
        if (currentUserCache.seekReligion != null) {
            answers.addAll(currentUserCache.seekReligion.split(",").map { it.trim() })
        }
        if (currentUserCache.seekEducation != null) {
            answers.addAll(currentUserCache.seekEducation.split(",").map { it.trim() })
        }
        if (currentUserCache.seekSmoke != null) {
            answers.addAll(currentUserCache.seekSmoke.split(",").map { it.trim() })
        }
        if (currentUserCache.seekDrink != null) {
            answers.addAll(currentUserCache.seekDrink.split(",").map { it.trim() })
        }
        if (currentUserCache.seekHaveKids != null) {
            answers.addAll(currentUserCache.seekHaveKids.split(",").map { it.trim() })
        }
        if (currentUserCache.seekWantKids != null) {
            answers.addAll(currentUserCache.seekWantKids.split(",").map { it.trim() })
        }
        // These four fields are left out of the defaults when SiteUtils.isLatinAmerica() is true.
        if (!SiteUtils.isLatinAmerica()) {
            if (currentUserCache.seekPoliticalView != null) {
                answers.addAll(currentUserCache.seekPoliticalView.split(",").map { it.trim() })
            }
            if (currentUserCache.seekIncome != null) {
                answers.addAll(currentUserCache.seekIncome.split(",").map { it.trim() })
            }
            if (currentUserCache.seekEyeColor != null) {
                answers.addAll(currentUserCache.seekEyeColor.split(",").map { it.trim() })
            }
            if (currentUserCache.seekHairColor != null) {
                answers.addAll(currentUserCache.seekHairColor.split(",").map { it.trim() })
            }
        }
        return answers
    }

    /**
     * Needs a default Realm configuration to exist; the saved match location's postal code wins,
     * and without one the stored zip code (or the profile default) is returned.
     */
    private fun lookupPostalCode(): String {
        val realm = Realm.getDefaultInstance()
        val matchLocation = MatchLocationStore.getMatchLocation(realm)
        val postalCode = if (matchLocation != null)
            matchLocation.postalCode
        else
            preferences.loadString(KEY_ZIP_CODE, defaults.zipCode)
        realm.close()
        return postalCode
    }

    /**
     * Only answers and the two height bounds are reset; answers is stored as an empty set, and
     * since a value now exists, later reads return it instead of the profile-derived default.
     */
    fun reset() {
        mutableSetOf<String>().addAll(defaults.answers)
        answers = mutableSetOf()
        lowerHeight = defaults.lowerHeight
        upperHeight = defaults.upperHeight
    }

    object HeightFormatter {
        /**
         * Integer division and remainder split total inches, e.g. 70 gives "5' 10\"".
         */
        fun formatFeetInches(uHeightIn: Int): String {
            return "${uHeightIn / 12}' ${uHeightIn % 12}\""
        }

        /**
         * The centimetre text is whatever HeightConverter.inchesToCm returns for the inch value,
         * followed by " cm".
         */
        fun formatHeightCm(uHeightIn: Int): String {
            return "${HeightConverter.inchesToCm(uHeightIn)} cm"
        }
    }

    /**
     * All users share the single FILE_NAME file; values are kept apart only by the user-id suffix
     * on each key.
     */
    private class SettingsPreferences(context: Context) {
        private val prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

        companion object PreferenceKeys {
            // Kept in the companion so createDefaults can call it through the class name.
            fun isPermissionGranted(permission: String, context: Context): Boolean {
                val ret = ContextCompat.checkSelfPermission(context, permission)
                return ret == PackageManager.PERMISSION_GRANTED
            }

            // Every key gets "_" plus CurrentUserHelper.getUserId() appended.
            // "SearchSettings.GENDER" is stored as "SearchSettings.GENDER_<user id>", so values
            // saved for one user are not seen by another.
            private fun appendUserId(key: String) = "${key}_${CurrentUserHelper.getUserId()}"
        }

        fun saveBoolean(key: String, value: Boolean) {
            val scopedKey = appendUserId(key)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a load right after a save already sees the new value.
            with(prefs.edit()) {
                putBoolean(scopedKey, value)
                apply()
            }
        }

        fun loadBoolean(key: String, default: Boolean): Boolean {
            val scopedKey = appendUserId(key)
            return prefs.getBoolean(scopedKey, default)
        }

        fun saveInt(key: String, value: Int) {
            val scopedKey = appendUserId(key)
            with(prefs.edit()) {
                putInt(scopedKey, value)
                apply()
            }
        }

        /**
         * Returns the default when the scoped key is missing, which is also the case right after
         * the signed-in user changes.
         */
        fun loadInt(key: String, default: Int): Int {
            val scopedKey = appendUserId(key)
            return prefs.getInt(scopedKey, default)
        }

        fun saveString(key: String, value: String) {
            val scopedKey = appendUserId(key)
            with(prefs.edit()) {
                putString(scopedKey, value)
                apply()
            }
        }

        fun loadString(key: String, default: String): String {
            val scopedKey = appendUserId(key)
            // With a non-null default, a missing key returns that default.
            return prefs.getString(scopedKey, default)
        }

        /**
         * commit writes on the calling thread and blocks until done; the annotation only silences
         * the lint warning for that.
         */
        @SuppressLint("ApplySharedPref")
        fun saveStringSet(key: String, stringSet: Set<String>) {
            val scopedKey = appendUserId(key)
            prefs.edit().putStringSet(scopedKey, stringSet).commit()
        }

        /**
         * Per the SharedPreferences contract, the returned set must not be modified by callers; to
         * change answers, assign a new set.
         */
        fun loadStringSet(key: String, default: Set<String>): Set<String> {
            val scopedKey = appendUserId(key)
            return prefs.getStringSet(scopedKey, default)
        }
    }

    /**
     * These are base keys; each is stored with "_" and the user id appended by
     * SettingsPreferences.
     */
    companion object {
        private const val KEY_ANSWERS = "SearchSettings.ANSWERS"
        private const val KEY_PHOTOS_ONLY = "SearchSettings.PHOTOS_ONLY"
        private const val KEY_ONLINE_ONLY = "SearchSettings.ONLINE_ONLY"
        private const val KEY_USE_CURRENT_LOCATION = "SearchSettings.USE_CURRENT_LOCATION"
        private const val KEY_GENDER = "SearchSettings.GENDER"
        private const val KEY_SEEK_GENDER = "SearchSettings.SEEK_GENDER"
        private const val KEY_LOWER_AGE = "SearchSettings.LOWER_AGE"
        private const val KEY_UPPER_AGE = "SearchSettings.UPPER_AGE"
        private const val KEY_LOWER_HEIGHT = "SearchSettings.LOWER_HEIGHT"
        private const val KEY_UPPER_HEIGHT = "SearchSettings.UPPER_HEIGHT"
        private const val KEY_ZIP_CODE = "SearchSettings.ZIP_CODE"
        private const val KEY_DISTANCE = "SearchSettings.DISTANCE"
        private const val KEY_SORT_ORDER = "SearchSettings.SORT_ORDER"
        private const val KEY_LARGE_CARDS = "SearchSettings.LARGE_CARDS"
        private const val KEY_SEEK_CITY = "SearchSettings.SEEK_CITY"
        private const val KEY_SEEK_CITY_CODE = "SearchSettings.SEEK_CITY_CODE"
        private const val KEY_CURRENT_CITY = "SearchSettings.CURRENT_CITY"
        private const val KEY_CURRENT_CITY_CODE = "SearchSettings.CURRENT_CITY_CODE"
        private const val FILE_NAME = "search_settings.pref"
    }
}

/*
 * Edits the user's seek preferences (search location by postal code, distance radius and age
 * range) and saves them as a batch of answers. Profile data comes from the activity-scoped
 * ProfileG4ViewModel, and each emission fills the views and wires their listeners. Typed text
 * sends location searches through EditProfileViewModel, whose filterOptions results become the
 * dropdown choices. A global layout listener guesses whether the soft keyboard is open and hides
 * the other controls while searching. saveIfChanged compares the current values with the loaded
 * profile and submits all five answers only when something differs.
 */
package com.zentafen.matchlocal.flows.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.AndroidSupportInjection
import com.matchlatam.ourtimeapp.R
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.model.search2.LocationSearchResponse
import com.zentafen.android.networklib.model.search2.LocationHit as RegionResult
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.VisibilityAwareFragment
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.MeasurementUnits
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.ZipCodeOption
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.widget.MatchAutoCompleteTextView
import com.zentafen.matchlocal.widget.MatchSearchView
import com.zentafen.matchlocal.widget.rangebar.RangeBarView
import javax.inject.Inject

/**
 * A Fragment that also answers back presses through AvailabilityCheck; while zip search is active
 * it handles back presses itself.
 */
class AnswerViewModel : VisibilityAwareFragment(), AvailabilityCheck {

    companion object {
        /**
         * The user ID is stored under "ENCRYPTED_USER", the key onCreate reads back with a
         * non-null assertion, so instances must be built here or creation crashes.
         */
        fun newInstance(encryptedUserID: String): AnswerViewModel =
            AnswerViewModel().apply {
                arguments = Bundle().apply {
                    putString("ENCRYPTED_USER", encryptedUserID)
                }
            }

        /**
         * Tag from the simple class name, used for the debug log of search results.
         */
        val TAG = AnswerViewModel::class.java.simpleName
    }

    /**
     * Filled by AndroidSupportInjection in onAttach, which runs before onCreate, where it is first
     * used.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var encryptedUserID: String
    private lateinit var profileViewModel: ProfileG4ViewModel
    private lateinit var editProfileViewModel: EditProfileViewModel
    /**
     * Set only inside the profile observer; saveIfChanged, buildRequests and both setup methods
     * read it, so calling saveIfChanged before the first profile emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var seekProfile: UserDetails.SeekProfile
    /**
     * Set from the loaded profile or a dropdown pick, and cleared when the field is emptied; its
     * zipCode is what buildRequests sends as the postal code.
     */
    private var selectedZipCode: ZipCodeOption? = null
    /**
     * Tracks whether the keyboard was last judged open, so showZipSearch and hideZipSearch run
     * only on a change of state rather than on every layout pass.
     */
    private var zipSearchActive: Boolean = false
    /**
     * These three hold the controls' current values; the defaults are replaced once
     * setupDistanceSeekBar and setupAgeRangeBar run.
     */
    private var minAge = 0
    private var maxAge = 100
    private var withinRadius = 50
    /**
     * Text first put into the zip field from the profile; saveIfChanged treats the field as
     * unchanged only while its text still equals this.
     */
    private var lastPostalText: String = ""
    /**
     * Remembers which search view already has the text watcher, so repeated profile emissions do
     * not stack duplicate watchers on the same view.
     */
    private var watchedLocationView: MatchSearchView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_seek_edit_basic_profile, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without the argument set by newInstance.
        encryptedUserID = arguments?.getString("ENCRYPTED_USER")!!
        // Both view models are scoped to the activity, so other fragments of the same activity
        // share their state.
        profileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ProfileG4ViewModel::class.java)
        editProfileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EditProfileViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every profile emission. The setOn listeners replace earlier ones, and the setups
        // reset the controls to the profile's values.
        profileViewModel.getProfileData().observe(viewLifecycleOwner, Observer { userDetails ->
            seekProfile = userDetails.fullProfile.seekProfile
            val zipCode = seekProfile.postalCode
            val cityCode = seekProfile.cityCode
            val regionName = userDetails.seekLocation

            val locationView = requireView().findViewById<MatchSearchView>(R.id.zipSearchView)
            val zipView = locationView.findViewById<MatchAutoCompleteTextView>(R.id.searchView)

            // initialize zip search view
            if (zipCode.isNotEmpty() && cityCode.isNotEmpty()) {
                val displayName = if (regionName.isNotEmpty()) {
                    "$zipCode - $regionName"
                } else {
                    zipCode
                }
                zipView.setText(displayName)
                lastPostalText = displayName
                locationView.clearError()
                locationView.animateLabelUp()
                selectedZipCode = ZipCodeOption(displayName, cityCode.toInt(), true, zipCode = zipCode)
                editProfileViewModel.searchLocations(zipCode)
            } else if (zipCode.isNotEmpty()) {
                // no city code present, just show existing zip code
                zipView.setText(zipCode)
                // With no city code no option is selected, so saving before a dropdown pick sends
                // an empty postal code.
                lastPostalText = zipCode
            }

            // Identity check; only a new view instance, as after onDestroyView, gets a fresh
            // watcher.
            if (watchedLocationView !== locationView) {
            watchedLocationView = locationView
            locationView.addTextWatcher(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val errorView = locationView.findViewById<TextView>(R.id.error)

                    // if previous error, clear previous error
                    if (errorView.visibility == View.VISIBLE) {
                        locationView.clearError()
                    }

                    // Emptying the field drops the selection. Any non-empty text fires a search on
                    // each change, and the results arrive through filterOptions into
                    // showRegionSearchResults.
                    if (editable.isNullOrEmpty()) {
                        selectZipCode(null)
                        return
                    } else {
                        // fire search request
                        editProfileViewModel.searchLocations(editable.toString())
                    }
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            }

            zipView.imeOptions = EditorInfo.IME_ACTION_DONE
            // On Done the field is reset to the selected option's text, or emptied when none is
            // selected, so typed text that was not picked from the dropdown is discarded.
            zipView.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    locationView.clearFocus()
                    val zipText = selectedZipCode?.toString() ?: ""
                    zipView.setText(zipText)
                    true
                } else {
                    false
                }
            }

            locationView.findViewById<ImageView>(R.id.clearIcon).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Emptying the text also reaches the watcher, which clears
                        // selectedZipCode. The idle look (hint, search icon, background) is
                        // restored only when the view is unfocused.
                        zipView.setText("")
                        if (!locationView.hasFocus()) {
                            zipView.hint = getString(R.string.seeking_zip_code)
                            locationView.findViewById<ImageView>(R.id.clearIcon).visibility = View.INVISIBLE
                            locationView.findViewById<ImageView>(R.id.searchIcon).visibility = View.VISIBLE

                            context?.let {
                                val frameLayout = locationView.findViewById<FrameLayout>(R.id.searchViewLayout)
                                frameLayout.background = ContextCompat.getDrawable(it, R.drawable.search_edit)
                            }
                        }
                    }
                })

            locationView.setFocusChangeListener(object : MatchSearchView.FocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    // Hiding the keyboard on focus loss lets the global layout listener see it
                    // closed and call hideZipSearch.
                    if (!hasFocus) {
                        val constraintLayout = requireView().findViewById<ConstraintLayout>(R.id.constraintLayout)
                        hideKeyboard(constraintLayout)
                    }
                }
            })

            setupDistanceSeekBar()
            setupAgeRangeBar()
        })

        // Registered once per view creation, outside the profile observer, so it is not stacked on
        // every emission.
        val constraintLayout = requireView().findViewById<ConstraintLayout>(R.id.constraintLayout)
        // This runs on every layout pass, but showZipSearch or hideZipSearch is only called when
        // the keyboard state changes.
        constraintLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()

                constraintLayout.getWindowVisibleDisplayFrame(r)
                val screenHeight = constraintLayout.getRootView().height
                // Height the visible frame loses at the bottom. Example: root 2000 and visible
                // bottom 1200 give 800, which is above 300 (15%), so the keyboard counts as open;
                // a bottom of 1950 gives 50, so it counts as closed.
                val keypadHeight = screenHeight - r.bottom

                if (keypadHeight.toDouble() > screenHeight * 0.15) {
                    // keyboard is opened
                    if (!zipSearchActive) showZipSearch()
                } else {
                    // keyboard is closed
                    if (zipSearchActive) hideZipSearch()
                }
            }
        })
    }

    /**
     * Hides the group of other controls so the dropdown has room, and opens it at once;
     * showRegionSearchResults sets threshold 0 so it can show without typing.
     */
    private fun showZipSearch() {
        PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SeekLocation_Tapped")
        val viewGroup = requireView().findViewById<Group>(R.id.viewGroup)
        viewGroup.visibility = View.GONE
        zipSearchActive = true
        (requireView().findViewById<MatchSearchView>(R.id.zipSearchView)
            .findViewById<MatchAutoCompleteTextView>(R.id.searchView))
            .showDropDown()
    }

    private fun hideZipSearch() {
        val viewGroup = requireView().findViewById<Group>(R.id.viewGroup)
        viewGroup.visibility = View.VISIBLE
        zipSearchActive = false
    }

    /**
     * While searching, clearing focus hides the keyboard through the focus listener and the press
     * is consumed; returning false leaves the back press to the caller.
     */
    override fun handleBackPressed(): Boolean {
        return if (zipSearchActive) {
            (requireView().findViewById<MatchSearchView>(R.id.zipSearchView)).clearFocus()
            true
        } else {
            false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observed here, after onViewCreated, so viewLifecycleOwner exists; each search result
        // replaces the dropdown adapter. loadCurrentUser is called after the observer is attached.
        editProfileViewModel.filterOptions.observe(viewLifecycleOwner, Observer { regionSearchResult ->
            AppLogger.logDebug(TAG, "regionSearchResult data received: " + regionSearchResult)
            showRegionSearchResults(regionSearchResult)
        })
        editProfileViewModel.loadCurrentUser()
    }

    @SuppressLint("RestrictedApi")
    fun showRegionSearchResults(regionSearchResult: LocationSearchResponse) {
        val options = ArrayList<ZipCodeOption>()

        for (regionResult: RegionResult in regionSearchResult.regionSearchHits.regionResults) {
            var selected = false
            val regionData = regionResult.data
            val cityCode = regionData.cityCode
            // An option is marked selected when its city code equals the current selection's
            // getPriority() value.
            if (selectedZipCode != null && cityCode == selectedZipCode!!.getPriority()) {
                selected = true
            }
            val zipCode = regionData.cityCode
            var zipName = ""
            // First listed zip code, or an empty string when the list is null or empty.
            val zipPrefix = if (regionData.zipCodes != null && regionData.zipCodes!!.size > 0) regionData.zipCodes!![0] else ""
            regionData.cityCode
            // Label precedence is city plus short state, then city only, then state; with none of
            // these the label stays empty. Example: zip "12345", city "Town", state "TS" gives
            // "12345 - Town, TS".
            if (!regionData.cityName.isNullOrBlank() && !regionData.shortStateName.isNullOrBlank()) {
                zipName = "$zipPrefix - ${regionData.cityName}, ${regionData.shortStateName}"
            } else if (!regionData.cityName.isNullOrBlank()) {
                zipName = "$zipPrefix - ${regionData.cityName}"
            } else if (!regionData.stateName.isNullOrBlank()) {
                zipName = "$zipPrefix - ${regionData.stateName}"
            }
            options.add(ZipCodeOption(zipName, zipCode, selected, zipCode = zipPrefix))
        }

        val locationView = requireView().findViewById<MatchSearchView>(R.id.zipSearchView)
        val zipView = locationView.findViewById<MatchAutoCompleteTextView>(R.id.searchView)
        zipView?.let {
            // Threshold 0 lets showDropDown open the list even with an empty field.
            it.threshold = 0
            it.setAdapter(SearchSpinnerAdapter(it.context, R.layout.onboarding_search_spinner_dropdown, options))
            it.onItemClickListener = object : AdapterView.OnItemClickListener {
                // The clicked position indexes the same options list given to the adapter, so the
                // picked option is the one displayed.
                override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                    selectZipCode(options.get(position))
                    it.clearFocus()
                    it.setSelection(0)
                }
            }
        }
    }

    fun saveIfChanged()
    {
        val locationView = requireView().findViewById<MatchSearchView>(R.id.zipSearchView)
        val zipView = locationView.findViewById<TextView>(R.id.searchView)
        val zip = zipView.text.toString()
        // Compares the field's text, not selectedZipCode, and the control values with the profile.
        // Example: moving only the slider from 50 to 60 makes withinRadius differ, so all answers
        // are submitted.
        val noChanges = zip.equals(lastPostalText) && minAge == seekProfile.lAge && maxAge == seekProfile.uAge && withinRadius == seekProfile.withinRadius
        if (!noChanges) {
            editProfileViewModel.submitProfileRequests(encryptedUserID, buildRequests())
        }
    }

    private fun selectZipCode(zipCodeOption: ZipCodeOption?) {
        selectedZipCode = zipCodeOption
    }

    private fun hideKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Always five answers, sent together whichever value changed; distanceUnit is passed through
     * from the profile.
     */
    private fun buildRequests(): List<OnboardingProfileRequestEvent.OnboardingAnswer>
    {
        val items = ArrayList<OnboardingProfileRequestEvent.OnboardingAnswer>()

        items.add(OnboardingProfileRequestEvent.OnboardingAnswer("/lAge", minAge.toString()))
        items.add(OnboardingProfileRequestEvent.OnboardingAnswer("/uAge", maxAge.toString()))
        items.add(OnboardingProfileRequestEvent.OnboardingAnswer("/withinRadius", withinRadius.toString()))
        items.add(OnboardingProfileRequestEvent.OnboardingAnswer("/distanceUnit", seekProfile.distanceUnit.toString()))
        // An empty string is sent when no option is selected.
        items.add(OnboardingProfileRequestEvent.OnboardingAnswer("/postalCode", selectedZipCode?.zipCode ?: ""))

        return items
    }

    private fun setupDistanceSeekBar()
    {
        // setup seek bar
        var min = 1
        var max = 500
        requireView().findViewById<AppCompatSeekBar>(R.id.distanceSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 is raised to 1, so the label and withinRadius never show a zero
                // radius.
                var distance = progress
                if (distance < 1) {
                    distance = 1
                }

                if (MeasurementUnits.getUnitSystem(context) === MeasurementUnits.UnitSystem.Imperial) {
                    requireView().findViewById<TextView>(R.id.distanceInMiles).text = getString(R.string.seeking_distance, distance)
                } else {
                    requireView().findViewById<TextView>(R.id.distanceInMiles).text = getString(R.string.seeking_distance, distance)
                }
                withinRadius = distance
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        // The stored radius is clamped into 1..500 before it is shown; for example 0 becomes 1 and
        // 800 becomes 500. withinRadius is set directly as well, since the change callback fires
        // only if the progress actually differs.
        var within = seekProfile.withinRadius
        if (within < min) { within = min } else if (within > max) { within = max }
        requireView().findViewById<AppCompatSeekBar>(R.id.distanceSeekBar).progress = within
        withinRadius = within
    }

    private fun setupAgeRangeBar()
    {
        // Both ages are clamped into 18..70 and swapped if inverted. Example: stored 75 and 30
        // become 70 and 30, then swap to 30 and 70.
        var min = 18
        var max = 70
        var lAge = seekProfile.lAge
        var uAge = seekProfile.uAge
        if (lAge < min) { lAge = min }
        if (lAge > max) { lAge = max }
        if (uAge < min) { uAge = min }
        if (uAge > max) { uAge = max }
        if (lAge > uAge) { val old = uAge; uAge = lAge; lAge = old }

        val ageRangeLabel = requireView().findViewById<TextView>(R.id.ageValue)
        ageRangeLabel.text = getString(R.string.seeking_age, lAge, uAge)
        val ageRangeBar = requireView().findViewById<RangeBarView>(R.id.ageRangeBar)
        // The callback's first value becomes minAge and its second maxAge, and the label follows
        // each drag.
        ageRangeBar.setRangeChangeListener(object : RangeBarView.RangeListener {
            override fun onRangeChanged(skimCount: Int, superlikeCount: Int) {
                ageRangeLabel.text = getString(R.string.seeking_age, skimCount, superlikeCount)
                minAge = skimCount
                maxAge = superlikeCount
            }
        })
        // The listener is attached before setValues, and minAge and maxAge are also set directly,
        // so they hold the clamped values whether or not setValues notifies.
        ageRangeBar.setValues(lAge, uAge)
        minAge = lAge
        maxAge = uAge
    }

    override fun onAttach(context: Context) {
        // Injection before super.onAttach ensures viewModelFactory is set before onCreate needs
        // it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Records a page view when shown and removes the current page view event when hidden.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SeekBasics_Viewed")
        } else {
            PageViewTracker.removeCurrentPageViewEvent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view will register its own watcher and starts with the keyboard counted as
        // closed.
        watchedLocationView = null
        zipSearchActive = false
    }
}

/*
 * Shows a full-screen dialog where the user picks the search location, either the device's current
 * location via a switch or a city chosen from autocomplete suggestions, and optionally a search
 * distance. The activity-scoped SearchSettingsViewModel is obtained in onViewCreated and drives
 * everything: typed text goes to loadSearchResults, and the returned results come back through
 * getSearchResults() into the suggestion dropdown. The hasChanges flag mirrors the switch; while
 * it is true the city field shows cityLabelLive and is disabled. A chosen city is held in
 * locationName/locationId until saveSearchSettings writes it on back, done or back-arrow, and done
 * or back-arrow then ask the opening fragment to refresh its feed.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.location

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zentafen.android.networklib.model.search2.LocationSearchResponse
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.abtest.provider.MatchLocationStore
import com.zentafen.matchlocal.analytics.CountryStates
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.dp
import com.zentafen.matchlocal.analytics.isTap
import com.zentafen.matchlocal.appbase.BaseDialogFragment
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.PermissionResultEvent
import com.zentafen.matchlocal.flows.edit.FilterableArrayAdapter
import com.zentafen.matchlocal.flows.newdiscover.search.settings.SearchSettingsFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.zentafen.matchlocal.flows.newonboarding.MeasurementUnits
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.CaptureRegionQuestionFragment
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import io.realm.Realm
import kotlinx.android.synthetic.main.fragment_search_location.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundColor

class SearchLocationFragment : BaseDialogFragment() {

    /**
     * Read in onViewCreated and updated by onMessageEvent; decides whether turning the switch on
     * applies settings or requests the permission.
     */
    private var hasLocationPermission: Boolean = false
    private var feedRefresher: SearchSettingsFragment.FeedRefresher? = null
    private val tag = SearchLocationFragment::class.java.simpleName
    /**
     * Cached in onViewCreated; disableSearchView and enableSearchView need it set before they run.
     */
    lateinit var editText: EditText
    private lateinit var searchSettingsViewModel: SearchSettingsViewModel
    /**
     * Pending city selection, written to the view model only by saveSearchSettings and only when
     * non-empty; filled by a suggestion tap or by the profile-city default when no match location
     * is stored.
     */
    var locationName = ""
    var locationId = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // feedRefresher stays null unless the target fragment (the feed that opened it)
        // implements FeedRefresher.
        if (targetFragment is SearchSettingsFragment.FeedRefresher) {
            feedRefresher = targetFragment as SearchSettingsFragment.FeedRefresher
        }
    }

    /**
     * ADJUST_RESIZE makes the dialog shrink when the keyboard opens, so the suggestion dropdown
     * stays visible. dialog is null when the fragment is not shown as a dialog, and then this step
     * is skipped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search_location, container, false).apply {
            dialog?.apply {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The system back key saves the pending city and closes the dialog, but unlike the done
        // and back-arrow buttons it does not call refreshFeed.
        return object : Dialog(activity!!, theme) {
            override fun onBackPressed() {
                saveSearchSettings()
                dismiss()
            }
        }
    }

    /**
     * Fragment lifecycle calls onViewCreated before onActivityCreated, so the lateinit view model
     * is already assigned when these observers are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        searchSettingsViewModel.getSearchResults().observe(viewLifecycleOwner, Observer { regionSearchResult ->
            AppLogger.logDebug(tag, "regionSearchResult data received: " + regionSearchResult.toString())
            buildRegionSuggestions(regionSearchResult)
        })

        // True triggers losdCityLabel with the current summary text, whose result arrives through
        // cityLabelLive below; false re-enables the city field for typing.
        searchSettingsViewModel.settingsLiveData.hasChanges.observe(viewLifecycleOwner, Observer {
            if (it) {
                val currentLocationString = searchSettingsViewModel.settingsLiveData.summaryText.value
                if (currentLocationString != null) {
                    searchSettingsViewModel.losdCityLabel(currentLocationString)
                }
            } else {
                enableSearchView()
            }
        })

        // A label is applied to the field, and the field locked, only while hasChanges is true; a
        // label that arrives while it is false or unset is ignored.
        searchSettingsViewModel.settingsLiveData.cityLabelLive.observe(viewLifecycleOwner, Observer {
            val locationRadioButtonIsChecked = searchSettingsViewModel.settingsLiveData.hasChanges.value
            if (locationRadioButtonIsChecked != null) {
                if (locationRadioButtonIsChecked) {
                    searchView.setQuery(it, false)
                    disableSearchView()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PageViewTracker.trackPageView("_Discover_search_distancequickfilter_viewed")
        // Scoped to the activity, so the settings screen that opened this dialog shares the same
        // view model instance and state.
        searchSettingsViewModel = ViewModelProviders.of(
            activity!!,
            SearchSettingsViewModel.SearchSettingsViewModelFactory(activity!!.application))
            .get(SearchSettingsViewModel::class.java)
        val baseActivity = activity as BaseActivity
        hasLocationPermission = baseActivity.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        editText = searchView.findViewById<View>(R.id.search_src_text) as EditText

        val bundle = this@SearchLocationFragment.arguments

        // The distance slider is shown only when the caller sets this argument; the back arrow is
        // then hidden, leaving done as the only on-screen close button.
        if (bundle != null && bundle.getBoolean("KEY_SHOW_DISTANCE_MODULE")) {
            backNavigationImageView.visibility = View.GONE
            distanceModuleGroup.visibility = View.VISIBLE
            // The slider is zero-based while distance starts at 1: a stored distance of 25 puts
            // the thumb at 24, and dragging to 0 sets distance 1.
            distanceBar.progress = searchSettingsViewModel.settingsValues.distance - 1
            distanceLabel.text = getString(
                if (MeasurementUnits.getUnitSystem(context) == MeasurementUnits.UnitSystem.Imperial) {
                    R.string.distance_miles
                }else {
                    R.string.distance_kilometers
                }
            )

            distanceBar.setOnSeekBarChangeListener( object: SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    searchSettingsViewModel.setDistance(progress + 1)
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        }

        searchSettingsViewModel.settingsLiveData.distanceLive.observe(viewLifecycleOwner, Observer{
            distanceTextView.text = it.toString()
        })

        // All switch and field setup here is skipped when hasChanges has no value yet. The switch
        // is changed before its listener is attached below, so these assignments do not trigger
        // applySettings through the listener.
        val locationRadioButtonIsChecked = searchSettingsViewModel.settingsLiveData.hasChanges.value
        if (locationRadioButtonIsChecked != null) {
            val location = Realm.getDefaultInstance().use { MatchLocationStore.getMatchLocation(it) }
            val currentLocationRadioButton = useCurrentLocationRadioButton as SwitchMaterial
            // With no stored match location the switch is forced off, and the pending city
            // defaults to the profile's city if nothing was picked yet.
            if (location == null) {
                currentLocationRadioButton.isChecked = false
                searchSettingsViewModel.applySettings(false)
                if(locationName.isEmpty()) {
                    locationName = AppPreferences.getCurrentUserProfile().cityName
                    locationId = AppPreferences.getCurrentUserProfile().cityCode.toString()
                }
            } else {
                currentLocationRadioButton.isChecked = locationRadioButtonIsChecked
            }

            if(useCurrentLocationRadioButton.isChecked && SiteUtils.isLatinAmerica()){
                searchViewLayoutLocation.visibility = View.GONE
            }

            // When not using current location, the field is prefilled with the saved seek city if
            // there is one, otherwise with the city label.
            if (!locationRadioButtonIsChecked) {
                if (searchSettingsViewModel.settingsLiveData.seekCityLive.value.isNullOrEmpty()) {
                    searchView.setQuery(searchSettingsViewModel.settingsLiveData.cityLabelLive.value, false)
                    // this placeholder name is replaced by the profile's city
                    if (searchSettingsViewModel.settingsLiveData.cityLabelLive.value == ", TC") {
                        searchView.setQuery(AppPreferences.getCurrentUserProfile().cityName, false)
                    }
                } else {
                    searchView.setQuery(searchSettingsViewModel.settingsLiveData.seekCityLive.value, false)
                }
            }
        }

        // Turning on without permission starts a request and sets the switch back off; that nested
        // change re-enters this listener on the unchecked branch. The permission result later
        // re-toggles the switch through onMessageEvent.
        useCurrentLocationRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (hasLocationPermission) {
                    searchSettingsViewModel.applySettings(isChecked)
                    if(SiteUtils.isLatinAmerica()){
                        searchViewLayoutLocation.visibility = View.GONE
                    }
                } else {
                    baseActivity.requestPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        3,
                        getString(R.string.location_deny_permission_warning_message)
                    )
                    val selectedOptionRadioButton = useCurrentLocationRadioButton as SwitchMaterial
                    selectedOptionRadioButton.isChecked = false
                    searchSettingsViewModel.applySettings(!isChecked)
                }
            } else if (!isChecked) {
                searchSettingsViewModel.applySettings(isChecked)
                // In Latin America the city field reappears only when the switch is off and is
                // prefilled with the saved seek city, or the profile city when none is saved.
                if (SiteUtils.isLatinAmerica()) {
                    searchViewLayoutLocation.visibility = View.VISIBLE
                    if (searchSettingsViewModel.settingsLiveData.seekCityLive.value.isNullOrEmpty()) {
                        searchView.setQuery(AppPreferences.getCurrentUserProfile().cityName, false)
                    } else {
                        searchView.setQuery(searchSettingsViewModel.settingsLiveData.seekCityLive.value, false)
                    }
                }
            }
        }

        val searchText = searchView.findViewById<View>(R.id.search_src_text) as TextView
        searchText.hint = getSearchHint()
        label.text = getLabelHint()
        searchText.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black))
        searchText.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black_70_percent))
        (searchView.findViewById<View>(R.id.search_src_text) as EditText).addTextChangedListener(object : TextWatcher {

            // When the text is cleared the field returns to its idle look: grey background, no
            // focus, text moved up, floating label hidden.
            override fun afterTextChanged(s: Editable?) {
                if(s.isNullOrEmpty()) {
                    searchView?.let {
                        it.backgroundColor = (
                            ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black_10_percent)
                        )
                    }
                    searchView.clearFocus()
                    animateEditTextUp(editText)
                    label.visibility = View.INVISIBLE
                } else {
                    label.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
        // On gaining focus while hasChanges is true the field and every child of its layout are
        // disabled, so no typing starts. Otherwise the hint is cleared and the text slides down
        // under the now-visible label.
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                if(searchSettingsViewModel.settingsLiveData.hasChanges != null) {
                    if (searchSettingsViewModel.settingsLiveData.hasChanges.value == true) {
                        searchView.isEnabled = false
                        searchView.inputType = InputType.TYPE_NULL
                        searchView.isFocusable = false
                        val searchLayout = searchViewLayoutLocation as FrameLayout
                        for (i in 0 until searchLayout.childCount) {
                            searchLayout.getChildAt(i).isEnabled = false
                        }
                        label.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black_30_percent))
                    } else {
                        val editText = searchView.findViewById<EditText>(R.id.search_src_text)
                        editText.hint = ""
                        searchIcon.visibility = View.GONE
                        animateEditTextDown(editText)
                        searchView.background = ContextCompat.getDrawable(requireContext(), R.drawable.search_edit_selected)
                        label.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_blue))
                    }
                }
            }
            else {
                // On losing focus the hint returns; the search icon and raised text come back only
                // if the field is empty.
                val editText = searchView.findViewById<EditText>(R.id.search_src_text)
                editText.hint = getSearchHint()

                if (editText.text.isNotEmpty()) {
                    searchIcon.visibility = View.GONE
                    label.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black_70_percent))

                } else {
                    searchIcon.visibility = View.VISIBLE
                }

                if(editText.text.isNullOrEmpty()){
                    animateEditTextUp(editText)
                }

                searchView.background = ContextCompat.getDrawable(requireContext(), R.drawable.search_edit)
            }
        }

        // The touch is always consumed and forwarded to the SearchView, so tapping the icon also
        // focuses the field; a tap additionally hides the icon.
        searchIcon.setOnTouchListener { v, event ->
            if (event.isTap()) {
                v.visibility = View.GONE
            }
            searchView.onTouchEvent(event)
            true
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            // Blank text does not start a search. Results come back asynchronously through the
            // getSearchResults observer, and returning false keeps the SearchView's default
            // handling.
            override fun onQueryTextChange(newText: String): Boolean {
                if(!newText.isBlank()) {
                    searchSettingsViewModel.loadSearchResults(newText)
                }
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })

        // Tracking only fires when the target is a FeedRefresher. The feed refresh is skipped when
        // feedRefresher is null.
        doneTextView.setOnClickListener {
            // The check reads targetFragment directly rather than the cached feedRefresher.
            if (targetFragment is SearchSettingsFragment.FeedRefresher) {
                PageViewTracker.trackUserAction("_Discover_search_distancequickfilter_done_tapped")
            }
            saveSearchSettings()
            dismiss()
            feedRefresher?.refreshFeed()
        }
        backNavigationImageView.setOnClickListener {
            saveSearchSettings()
            dismiss()
            feedRefresher?.refreshFeed()
        }
    }

    /**
     * Nothing is written while locationName is empty, so closing without picking a city and
     * without the profile default leaves the view model's seek city unchanged.
     */
    private fun saveSearchSettings(){
        if(locationName.isNotEmpty()){
            searchSettingsViewModel.setSeekCity(locationName)
            searchSettingsViewModel.setSeekCityCode(locationId)
        }
    }

    @SuppressLint("RestrictedApi")
    private fun buildRegionSuggestions(regionSearchResult: LocationSearchResponse) {
        val regionSuggestions = ArrayList<CaptureRegionQuestionFragment.RegionSuggestion>()
        regionSearchResult.regionSearchHits.regionResults.forEach { regionResult ->
            val city = regionResult.data.cityName
            val state = regionResult.data.stateName
            val regionName = when {
                !city.isNullOrBlank() && !state.isNullOrBlank() -> {
                    "$city, ${if(SiteUtils.isLatinAmerica()) {CountryStates.getStateName(regionResult.data.countryCode, regionResult.data.stateCode, regionResult.data.stateName)} else {regionResult.data.shortStateName}}"
                }
                !city.isNullOrBlank() -> city
                !regionResult.data.shortStateName.isNullOrBlank() -> regionResult.data.shortStateName
                else -> ""
            }
            regionSuggestions.add(CaptureRegionQuestionFragment.RegionSuggestion(regionName, regionResult.data.cityCode))
        }

        // build our regions search results list and set it to the search view
        val autoCompleteTextView = searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)

        // With threshold 1 the dropdown can open after a single typed character.
        autoCompleteTextView.threshold = 1
        autoCompleteTextView.setAdapter(FilterableArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, regionSuggestions))
        // A tap stores the choice both in the pending fields and directly in the view model, so it
        // takes effect even before saveSearchSettings runs; setSelection(0) puts the cursor at the
        // start so a long name shows its beginning.
        autoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            searchView.setQuery(regionSuggestions[position].regionName, false)
            searchView.clearFocus()
            locationName = regionSuggestions[position].regionName
            locationId = regionSuggestions[position].regionId.toString()
            searchSettingsViewModel.setSeekCity(regionSuggestions[position].regionName)
            searchSettingsViewModel.setSeekCityCode(regionSuggestions[position].regionId.toString())
            autoCompleteTextView?.setSelection(0)
            label.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black_70_percent))
        }
    }

    fun animateEditTextUp(view: EditText){
        label.visibility = View.INVISIBLE
        // translationY is set to an absolute offset, so repeated calls do not accumulate: up
        // returns to 0 and down moves to 6dp, each over 500 ms.
        val animation = ObjectAnimator.ofFloat(view, "translationY", 0.dp.toFloat())
        animation.duration = 500
        animation.start()
    }

    fun animateEditTextDown(view: EditText){
        label.visibility = View.VISIBLE
        val animation = ObjectAnimator.ofFloat(view, "translationY", 6.dp.toFloat())
        animation.duration = 500
        animation.start()
    }

    private fun getSearchHint():String {
        // Picks the hint text by comparing the current site code with 1.
        return if (SiteUtils.getCurrentSiteCode() != 1) getString(R.string.search_hint_sc_intl) else getString(R.string.search_hint_sc_one)
    }

    private fun getLabelHint():String {
        return if (SiteUtils.getCurrentSiteCode() != 1) getString(R.string.search_hint_sc_intl) else getString(R.string.search_hint_sc_one)
    }

    /**
     * Locks the field while hasChanges is true: it shows cityLabelLive, hides the search and clear
     * icons, uses the disabled background and disables every child of the layout.
     */
    private fun disableSearchView(){
        val searchClose =  searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        editText.isEnabled = false

        searchView.setQuery(searchSettingsViewModel.settingsLiveData.cityLabelLive.value, false)
        searchView.clearFocus()
        animateEditTextDown(editText)
        searchIcon.visibility = View.GONE
        searchClose.visibility = View.GONE
        searchView.background = ContextCompat.getDrawable(requireContext(), R.drawable.search_edit_disabled)
        label.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black_70_percent))
        searchView.isEnabled = false
        searchView.inputType = InputType.TYPE_NULL

        val searchLayout = searchViewLayoutLocation as FrameLayout
        for (i in 0 until searchLayout.childCount) {
            searchLayout.getChildAt(i).isEnabled = false
        }
    }

    /**
     * Makes the field editable again, focuses it and toggles the soft keyboard, but does not
     * re-enable the layout children that disableSearchView turned off.
     */
    private fun enableSearchView(){
        val searchClose = searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        searchView.inputType = InputType.TYPE_CLASS_TEXT
        editText.isEnabled = true
        searchView.isFocusable = true
        searchView.isEnabled = true
        editText.requestFocus()

        searchClose.visibility = View.VISIBLE
        val img= activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        img.toggleSoftInputFromWindow(searchView.windowToken, InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * Delivered on the main thread. An empty grantResults array counts as denied, and only the
     * first result is checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PermissionResultEvent) {
        val grantResults = event.grantResults
        hasLocationPermission =
            grantResults.isNotEmpty() && event.grantResults[0] == PackageManager.PERMISSION_GRANTED
        // After 250 ms the switch is set to the permission result, which runs its listener:
        // granted applies settings with true, denied takes the unchecked branch. The safe call
        // skips this if the view is gone.
        val handler = Handler()
        handler.postDelayed({
            useCurrentLocationRadioButton?.isChecked = hasLocationPermission
        }, 250)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the trackPageView call in onViewCreated.
        PageViewTracker.removeCurrentPageViewEvent()
    }

    override fun getTheme(): Int = R.style.OnboardingFullDialogFragment
}

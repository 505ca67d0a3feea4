/*
 * Lets the user change their hometown through a search field with a dropdown of region
 * suggestions, and saves the chosen city code when the screen is left. onViewCreated fills the
 * field from the shared profile data and records its starting text. Each edit asks
 * editProfileViewModel for a region search, and the filterOptions observer passes the results to
 * onRegionSearchResult, which rebuilds the dropdown. Picking an item sets selectedRegion, which
 * saveHometown sends on back or home if the text changed. onAttach runs injection before onCreate
 * reads viewModelFactory, and both view models are scoped to the host activity.
 */
package com.zentafen.matchlocal.flows.edit

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zentafen.android.networklib.model.SessionUser
import com.zentafen.android.networklib.model.response.OnboardingSurveyResult
import com.zentafen.android.networklib.model.search2.LocationSearchResponse
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.ChoiceOption
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.widget.MatchAutoCompleteTextView
import com.zentafen.matchlocal.widget.MatchSearchView
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection

/**
 * Edits the user's hometown. Nothing is saved until the screen is left, through handleBackPressed or the
 * toolbar home button, and only if the field text changed.
 */
class HometownEditFragment : BaseFragment(), AvailabilityCheck {

    /**
     * onCreate reads this, so it must be assigned by the injection in onAttach, or the lateinit
     * access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var profileViewModel: ProfileG4ViewModel
    private lateinit var editProfileViewModel: EditProfileViewModel

    /**
     * Read in onCreate from the "ENCRYPTED_USER" argument that newInstance writes. It is the empty
     * string when the argument is missing, and it is passed as-is to saveIntegerField.
     */
    private lateinit var encryptedUserID: String
    private var currentUser: SessionUser? = null
    /**
     * getPriority() on this option holds the city code, since every option here is built with the
     * city code as its second argument. Null means nothing is selected.
     */
    private var selectedRegion: ChoiceOption? = null
    /**
     * Text of the field right after prefill. On exit, a save happens only when the current text
     * differs from it.
     */
    private var initialText = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_region_question, container, false)

        // Pans the window instead of resizing it, so the soft keyboard does not squeeze the search
        // layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Save off the initial hometown after loading
        val profailData = profileViewModel.getProfileData().value
        val hometownCityCode = profailData?.fullProfile?.selfProfile?.hometownCityCode

        // When hometownLocation is null, nothing is prefilled and the field keeps its inflated
        // text.
        profileViewModel.getProfileData().value?.hometownLocation?.let { hometown ->
            if (hometown.isNotEmpty()) {
                val searchView = requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView).findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
                searchView.setText(hometown)
                requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView).clearError()
                requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView).animateLabelUp()
                selectedRegion = ChoiceOption(hometown, hometownCityCode ?: -1, true)

                // The text watcher is not attached yet, so setText above does not trigger a
                // search. This call loads suggestions in which the current region comes back
                // marked selected.
                editProfileViewModel.searchRegions(hometown)
            } else {
                val searchView = requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView).findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
                // selectedRegion stays null here, and this placeholder text becomes initialText.
                searchView.setText(getString(R.string.profile_edit_no_answer))
            }
        }

        val searchView = requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView).findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
        // Captured after prefill and before the watcher is added, so the prefilled text is not
        // counted as a user change.
        initialText = searchView.text.toString()

        requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView).addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {/*not needed*/}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {/*not needed*/}

            override fun afterTextChanged(s: Editable?) {
                if (requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView).findViewById<TextView>(ViewIds.error).visibility == View.VISIBLE) {
                    requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView).clearError()
                }

                // Clearing the field drops the selection. Non-empty text starts a search but keeps
                // the previous selectedRegion until a dropdown item is picked.
                if (s == null || s.isEmpty()) {
                    updateSelectedRegion(null)
                } else {
                    editProfileViewModel.searchRegions(s.toString())
                }
            }
        })

        requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView).setFocusChangeListener(object : MatchSearchView.FocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    // On gaining focus, shows the suggestions and hides the soft keyboard.
                    requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView).findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).showDropDown()
                    hideKeyboard(requireView().findViewById<RelativeLayout>(ViewIds.searchLayout))
                }
            }
        })
    }

    /**
     * Always returns false after the optional save. For example, if "Austin, TX" was prefilled and
     * the user picked "Dallas, TX", the texts differ and Dallas's code is saved.
     */
    override fun handleBackPressed(): Boolean {
        val searchView = requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView)
                .findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)

        if (searchView.text.toString() != initialText) {
            saveHometown()
        }

        return false
    }

    @SuppressLint("RestrictedApi")
    fun onRegionSearchResult(regionSearchResult: LocationSearchResponse) {
        val hometownOptions = ArrayList<ChoiceOption>()

        regionSearchResult.regionSearchHits.regionResults.forEach { regionResult ->
            val data = regionResult.data

            val selected = regionResult.data.cityCode == selectedRegion?.getPriority()
            val cityCode = regionResult.data.cityCode

            val cityName = data.cityName
            val shortState = data.shortStateName

            // Display name examples: city "Austin" with short state "TX" gives "Austin, TX". Only
            // a city gives "Austin". Only a state name "Texas" gives "Texas". Nothing gives "".
            val cityDisplayName = when {
                !cityName.isNullOrBlank() && !shortState.isNullOrBlank() -> cityName + ", " + shortState
                !cityName.isNullOrBlank() -> cityName
                !data.stateName.isNullOrBlank() -> data.stateName
                else -> ""
            }

            hometownOptions.add(ChoiceOption(cityDisplayName, cityCode, selected))
        }

        val homeTownSpinner = requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView).findViewById<MatchAutoCompleteTextView?>(ViewIds.searchView)
        homeTownSpinner?.let {
            homeTownSpinner.threshold = 0
            // Every search result replaces the adapter with a new list.
            homeTownSpinner.setAdapter(SearchSpinnerAdapter(requireContext(), R.layout.onboarding_search_spinner_dropdown, hometownOptions))

            // The listener indexes this call's hometownOptions, which is the same list given to
            // the adapter, so the positions line up.
            homeTownSpinner.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val selectedOption = hometownOptions[position]

                updateSelectedRegion(selectedOption)

                homeTownSpinner.clearFocus()
                // Moves the cursor to the start of the field after a pick.
                homeTownSpinner.setSelection(0)
            }
        }
    }

    private fun updateSelectedRegion(choiceOption: ChoiceOption?) {
        selectedRegion = choiceOption
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val searchView = requireView().findViewById<MatchSearchView>(ViewIds.regionSearchView).findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)

                // Same change check as handleBackPressed. Returning false lets the home event continue
                // to other handlers.
                if (searchView.text.toString() != initialText) {
                    saveHometown()
                }

                return false
            }
        }
        // Items other than home fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    private fun saveHometown() {
        PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfHometown_SaveBtnTapped")

        // Sends null as the value when no region is selected.
        editProfileViewModel.saveIntegerField(
            encryptedUserID,
            "hometownCityCode",
            selectedRegion?.getPriority()
        )
    }

    // Hide keybaord
    private fun hideKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the toolbar home event.
        setHasOptionsMenu(true)

        val args = arguments
        encryptedUserID = args?.getString("ENCRYPTED_USER") ?: ""

        // Activity scope makes these the same instances that other fragments of this activity use.
        profileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ProfileG4ViewModel::class.java)

        editProfileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(EditProfileViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfHometown_Viewed")

        // Each observer is bound to viewLifecycleOwner, so it stops with the view.
        editProfileViewModel.messageState.observe(viewLifecycleOwner, Observer {
            currentUser = it
        })

        // Every search result rebuilds the dropdown through onRegionSearchResult.
        editProfileViewModel.filterOptions.observe(viewLifecycleOwner, Observer { regionSearchResult ->
            AppLogger.logDebug(TAG, "regionSearchResult data received: $regionSearchResult")
            onRegionSearchResult(regionSearchResult)
        })

        editProfileViewModel.saveStatus.observe(viewLifecycleOwner, SurveyResultObserver)

        // Its result arrives through the messageState observer registered above.
        editProfileViewModel.loadCurrentUser()
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the factory is ready before onCreate runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {
        // Clears the page view event that onActivityCreated tracked.
        PageViewTracker.removeCurrentPageViewEvent()

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private val TAG = HometownEditFragment::class.java.simpleName

        /**
         * Stores the id under the same key that onCreate reads.
         */
        fun newInstance(encryptedUserID: String): HometownEditFragment {
            val fragment = HometownEditFragment()
            val args = Bundle()
            args.putString("ENCRYPTED_USER", encryptedUserID)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A single shared instance for all fragments. It only logs each save status and does not act
     * on it.
     */
    object SurveyResultObserver : Observer<OnboardingSurveyResult> {
        override fun onChanged(t: OnboardingSurveyResult) {
            AppLogger.logDebug(TAG, "newOnboardingSurveyResult data received")
        }
    }
}

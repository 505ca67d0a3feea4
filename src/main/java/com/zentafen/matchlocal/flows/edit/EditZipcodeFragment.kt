/*
 * Lets the user edit their profile postal code and saves the chosen value when they leave the
 * screen. The field is prefilled from profile data held in ProfileG4ViewModel. Typing in it sends
 * queries to EditProfileViewModel, whose LiveData results fill a dropdown of ZipCodeOption
 * entries. The shared selectedOption is set by the prefill or by a dropdown tap and cleared when
 * the field is emptied, and saveZipcode reads it on back or up. Both view models are fetched in
 * onCreate, which must run before onViewCreated reads profileViewModel.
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
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.ZipCodeOption
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.widget.MatchAutoCompleteTextView
import com.zentafen.matchlocal.widget.MatchSearchView
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class EditZipcodeFragment : BaseFragment(), AvailabilityCheck {

    private lateinit var editProfileViewModel: EditProfileViewModel
    /**
     * Filled from the "ENCRYPTED_USER" argument in onCreate, or an empty string if that argument
     * is absent; it is sent with every save.
     */
    private lateinit var encryptedUserID: String
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var currentUser: SessionUser
    private lateinit var profileViewModel: ProfileG4ViewModel
    /**
     * Null means the field holds no confirmed location, and isZipcodeValid then refuses to save;
     * non-null holds the zip code that saveZipcode sends.
     */
    private var selectedOption: ZipCodeOption? = null
    /**
     * Text of the field right after prefill, so saveZipcode can skip a save when the user changed
     * nothing.
     */
    private var initialText: String = ""

    /**
     * Saves before leaving and returns false, the same value the up-button path returns after
     * saving.
     */
    override fun handleBackPressed(): Boolean {
        saveZipcode()
        return false
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set by the time onCreate
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.fragment_zipcode_near_question, viewGroup, false)
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the search field and
        // its dropdown stay on screen.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflate
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val label: String
        // The LiveData value can be null before the profile loads, in which case every field below
        // falls back to an empty string and nothing is prefilled.
        val userDetails = profileViewModel.getProfileData().getValue()
        val postalCode = userDetails?.fullProfile?.selfProfile?.postalCode ?: ""
        val cityCode = userDetails?.fullProfile?.selfProfile?.cityCode ?: ""
        val selfLocation = userDetails?.selfLocation ?: ""
        // With postalCode "12345", cityCode "77" and selfLocation "Springfield", the label is
        // "12345 - Springfield" and the option keeps cityCode 77. A non-numeric cityCode becomes
        // -1.
        if (postalCode.length > 0 && cityCode.length > 0) {
            label = if (selfLocation.length > 0) "$postalCode - $selfLocation" else postalCode
            (requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).findViewById<View>(ViewIds.searchView) as MatchAutoCompleteTextView).setText(label)
            requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).clearError()
            requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).animateLabelUp()
            this.selectedOption = ZipCodeOption(label, cityCode.toIntOrNull() ?: -1, true, postalCode)
            // Runs a search on the prefilled code so the dropdown has results, and the hit whose
            // cityCode matches the prefilled option is marked selected.
            editProfileViewModel.searchLocations(postalCode)
        } else if (postalCode.length > 0) {
            (requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).findViewById<View>(ViewIds.searchView) as MatchAutoCompleteTextView).setText(postalCode)
        }
        // Captured after prefill, so this is the label, the bare postal code, or an empty string,
        // depending on which branch ran.
        this.initialText = (requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).findViewById<View>(ViewIds.searchView) as MatchAutoCompleteTextView).text.toString()
        requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Any edit hides a visible error from an earlier failed validation.
                if ((requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).findViewById<View>(ViewIds.error) as TextView).visibility == View.VISIBLE) {
                    requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).clearError()
                }
                // Emptying the field drops the selection. Any other text starts a new search,
                // whose results arrive through filterOptions.
                if (editable == null || editable.length == 0) {
                    this@EditZipcodeFragment.setSelectedRegion(null)
                } else {
                    this@EditZipcodeFragment.editProfileViewModel.searchLocations(editable.toString())
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).setFocusChangeListener(object : MatchSearchView.FocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // On gaining focus the dropdown is shown and the keyboard is hidden.
                if (hasFocus) {
                    (requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).findViewById<View>(ViewIds.searchView) as MatchAutoCompleteTextView).showDropDown()
                    this@EditZipcodeFragment.hideKeyboard(requireView().findViewById<View>(ViewIds.searchLayout) as RelativeLayout)
                }
            }
        })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
        this.encryptedUserID = arguments?.getString("ENCRYPTED_USER") ?: ""
        // Both view models are scoped to the activity, so they are shared with other fragments of
        // the same activity and outlive this fragment's view.
        this.profileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ProfileG4ViewModel::class.java)
        this.editProfileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EditProfileViewModel::class.java)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfLocation_Viewed")
        // Observers use the view as lifecycle owner, so they go when the view is destroyed.
        this.editProfileViewModel.messageState.observe(viewLifecycleOwner, object : Observer<SessionUser> {
            override fun onChanged(currentUser: SessionUser) {
                this@EditZipcodeFragment.currentUser = currentUser
            }
        })
        this.editProfileViewModel.filterOptions.observe(viewLifecycleOwner, object : Observer<LocationSearchResponse> {
            override fun onChanged(regionSearchResult: LocationSearchResponse) {
                AppLogger.logDebug(EditZipcodeFragment.TAG, "regionSearchResult data received: $regionSearchResult")
                this@EditZipcodeFragment.showRegionSearchResults(regionSearchResult)
            }
        })
        // The save result is only logged; it does not change this screen.
        this.editProfileViewModel.saveStatus.observe(viewLifecycleOwner, SurveyResultObserver)
        // Triggers the load whose result reaches messageState above.
        this.editProfileViewModel.loadCurrentUser()
    }

    /**
     * There are three outcomes. An empty field returns false without showing an error. Text
     * without a selectedOption shows an error and returns false. A selection clears any error and
     * returns true.
     */
    private fun isZipcodeValid(): Boolean {
        if ((requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).findViewById<View>(ViewIds.searchView) as MatchAutoCompleteTextView).text.length <= 0) {
            return false
        }
        return if (this.selectedOption == null) {
            requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).setError()
            false
        } else {
            if (requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).errorState) {
                requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).clearError()
            }
            true
        }
    }

    @SuppressLint("RestrictedApi")
    fun showRegionSearchResults(regionSearchResult: LocationSearchResponse) {
        val arrayList = mutableListOf<ZipCodeOption>()
        // Each search hit becomes one ZipCodeOption, in the order the response lists them.
        for (regionResult in regionSearchResult.regionSearchHits.regionResults) {
            val source = regionResult.data
            // A hit is marked selected when its cityCode equals the value returned by
            // selectedOption.getPriority().
            val isSelected = this.selectedOption != null && source.cityCode == this.selectedOption?.getPriority()
            // Only the first zip code of a hit is used. A null or empty list gives an empty zip.
            val zipCode: String = source.zipCodes?.let { if (it.size > 0) it[0] else "" } ?: ""
            // Zip "12345" with cityName "Springfield" and shortStateName "IL" gives "12345 -
            // Springfield, IL". With only stateName "Illinois" it gives "12345 - Illinois". With
            // no names it gives an empty label.
            val label: String = if (!(source.cityName.isNullOrBlank() || source.shortStateName.isNullOrBlank())) {
                "$zipCode - ${source.cityName}, ${source.shortStateName}"
            } else if (!source.cityName.isNullOrBlank()) {
                "$zipCode - ${source.cityName}"
            } else if (!source.stateName.isNullOrBlank()) {
                "$zipCode - ${source.stateName}"
            } else {
                ""
            }
            arrayList.add(ZipCodeOption(label, source.cityCode, isSelected, zipCode))
        }
        val matchAutoCompleteTextView: MatchAutoCompleteTextView? = requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).findViewById(ViewIds.searchView)
        matchAutoCompleteTextView?.setThreshold(0)
        // Each new response replaces the adapter, so the dropdown only ever lists the latest
        // result set.
        matchAutoCompleteTextView?.setAdapter(SearchSpinnerAdapter(context, R.layout.onboarding_search_spinner_dropdown, arrayList))
        matchAutoCompleteTextView?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                // Position indexes the arrayList captured with this adapter, so a tap picks from
                // the same list the dropdown shows.
                this@EditZipcodeFragment.setSelectedRegion(arrayList.get(position))
                matchAutoCompleteTextView.clearFocus()
                matchAutoCompleteTextView.setSelection(0)
            }
        })
    }

    /**
     * Sets the selection for both a dropdown tap and an emptied field; isZipcodeValid and
     * saveZipcode read what it stores.
     */
    private fun setSelectedRegion(match: ZipCodeOption?) {
        this.selectedOption = match
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Removes the page-view event that was tracked in onActivityCreated.
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroy()
    }

    private fun saveZipcode() {
        // No save happens while the text still equals initialText. For example, a prefilled "12345
        // - Springfield" left untouched sends nothing, even though it is valid.
        if (isZipcodeValid() && (requireView().findViewById<MatchSearchView>(ViewIds.zipcodeNearSearchView).findViewById<View>(ViewIds.searchView) as MatchAutoCompleteTextView).text.toString() != this.initialText) {
            PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfHometown_SaveBtnTapped")
            // The stored zip code comes from selectedOption, not from the raw text, so a typed
            // value only counts once it has been confirmed.
            editProfileViewModel.saveStringField(this.encryptedUserID, "/postalCode", this.selectedOption?.zipCode)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home/up item saves; every other menu item goes to the base implementation.
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }
        saveZipcode()
        return false
    }

    /**
     * Closes the soft keyboard for the window that owns the given view.
     */
    private fun hideKeyboard(view: View) {
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A singleton observer that holds no reference to the fragment, so it is reused by every
     * instance.
     */
    private object SurveyResultObserver : Observer<OnboardingSurveyResult> {
        override fun onChanged(onboardingSurveyResult: OnboardingSurveyResult?) {
            handleSurveyResult(onboardingSurveyResult)
        }

        fun handleSurveyResult(onboardingSurveyResult: OnboardingSurveyResult?) {
            AppLogger.logDebug(EditZipcodeFragment.TAG, "newOnboardingSurveyResult data received")
        }
    }

    companion object {
        private val TAG = EditZipcodeFragment::class.java.simpleName

        /**
         * Puts the ID under the same "ENCRYPTED_USER" key that onCreate reads back.
         */
        fun newInstance(encryptedUserID: String): EditZipcodeFragment {
            val editZipcodeFragment = EditZipcodeFragment()
            val bundle = Bundle()
            bundle.putString("ENCRYPTED_USER", encryptedUserID)
            editZipcodeFragment.arguments = bundle
            return editZipcodeFragment
        }
    }
}

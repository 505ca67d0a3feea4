/*
 * Lets the user edit their schools at three levels, fills each field from the profile view model's
 * school list, searches as the user types, and saves the chosen schools on leaving. Typing in a
 * watched field sends a query through EditProfileViewModel, and the results come back through its
 * eventStatus observer to onSchoolSearchResult. That method builds the dropdown and records a pick
 * in the per-level selection fields. On home or back, saveEducation compares the UG and G text
 * with the text captured after prefill, checks each watched field, then saves or deletes per
 * level.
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
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zentafen.android.networklib.model.SessionUser
import com.zentafen.android.networklib.model.search2.SchoolSearchResponse
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.ChoiceOption
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.zentafen.matchlocal.widget.MatchAutoCompleteTextView
import com.zentafen.matchlocal.widget.MatchSearchView
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Edits the profile's schools for three levels (HS, UG, G). Fields are prefilled from
 * ProfileG4ViewModel, and changes are saved through EditProfileViewModel when home is pressed or
 * when handleBackPressed runs.
 */
class EducationEditFragment : BaseFragment(), AvailabilityCheck {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Obtained in onCreate from the activity's ViewModelProvider, so the profile data it holds is
     * shared with other fragments of the same activity; it must be set before onViewCreated reads
     * it.
     */
    private lateinit var profileViewModel: ProfileG4ViewModel
    private lateinit var editProfileViewModel: EditProfileViewModel
    /**
     * Assigned in onViewCreated and holds only the UG and G fields, so the text watcher, the focus
     * handling and allFieldsValid all act on those two fields alone.
     */
    private lateinit var searchViewList: List<MatchSearchView>
    private lateinit var encryptedUserId: String
    /**
     * True only while the G field holds focus; handleBackPressed reads it so that a back press
     * first just clears that focus instead of saving.
     */
    private var gFieldFocused = false
    /**
     * The per-level picks; null means nothing is picked. updateSelection sets them on a dropdown
     * click and clears them when a field's text becomes empty.
     */
    private var hsSelection: ChoiceOption? = null
    private var ugSelection: ChoiceOption? = null
    private var gSelection: ChoiceOption? = null
    /**
     * Saved schools built during prefill; onSchoolSearchResult copies one into its selection field
     * the first time a result hit has the same id while nothing is selected.
     */
    private var hsInitial: ChoiceOption? = null
    private var ugInitial: ChoiceOption? = null
    private var gInitial: ChoiceOption? = null
    private lateinit var currentUser: SessionUser
    /**
     * Text of the UG and G fields right after prefill; saveEducation compares against these, so
     * text set by prefill does not count as a change.
     */
    private var initialUgText: String = ""
    private var initialGText: String = ""

    /* Lifecycle callbacks */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        val view = inflater.inflate(R.layout.fragment_education_question, container, false)

        // Pan the window instead of resizing it when the keyboard opens
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the current LiveData value once instead of observing it, so if the profile has not
        // loaded yet the value is null and no field is filled.
        val userDetails = profileViewModel.getProfileData().value
        userDetails?.schools?.forEach { school ->
            if (school.educationLevel == EditProfileViewModel.queryTypeOne) {
                // Levels whose school name is null or empty keep a blank field and a null initial
                // option.
                if (!school.schoolName.isNullOrEmpty()) {
                    requireView().findViewById<MatchSearchView>(ViewIds.searchViewHS)?.findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)?.setText(school.schoolName)
                    // The saved school id goes in as the second argument, which is the value later
                    // read back through getPriority() and matched against hit school ids.
                    hsInitial = ChoiceOption(school.schoolName!!, school.schoolId, true)
                    requireView().findViewById<MatchSearchView>(ViewIds.searchViewHS)?.clearError()
                    requireView().findViewById<MatchSearchView>(ViewIds.searchViewHS)?.animateLabelUp()
                }
            } else if (school.educationLevel == EditProfileViewModel.queryTypeTwo) {
                if (!school.schoolName.isNullOrEmpty()) {
                    requireView().findViewById<MatchSearchView>(ViewIds.searchViewUG)?.findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)?.setText(school.schoolName)
                    ugInitial = ChoiceOption(school.schoolName!!, school.schoolId, true)
                    requireView().findViewById<MatchSearchView>(ViewIds.searchViewUG)?.clearError()
                    requireView().findViewById<MatchSearchView>(ViewIds.searchViewUG)?.animateLabelUp()

                    // Query the saved school so its dropdown gets populated
                    editProfileViewModel.searchByQueryTwo(school.schoolName!!)
                }
            } else if (school.educationLevel == EditProfileViewModel.queryTypeThree) {
                if (!school.schoolName.isNullOrEmpty()) {
                    requireView().findViewById<MatchSearchView>(ViewIds.searchViewG)?.findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)?.setText(school.schoolName)
                    gInitial = ChoiceOption(school.schoolName!!, school.schoolId, true)
                    requireView().findViewById<MatchSearchView>(ViewIds.searchViewG)?.clearError()
                    requireView().findViewById<MatchSearchView>(ViewIds.searchViewG)?.animateLabelUp()

                    // Query the saved school so its dropdown gets populated
                    editProfileViewModel.searchByQueryThree(school.schoolName!!)
                }
            }
        }

        // If the field is not found, the safe-call chain yields null and toString turns it into
        // the text "null", which is then the baseline for change detection.
        initialUgText = requireView().findViewById<MatchSearchView>(ViewIds.searchViewUG)
            ?.findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
            ?.text.toString()

        initialGText = requireView().findViewById<MatchSearchView>(ViewIds.searchViewG)
            ?.findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
            ?.text.toString()

        searchViewList = listOf(
            requireView().findViewById<MatchSearchView>(ViewIds.searchViewUG),
            requireView().findViewById<MatchSearchView>(ViewIds.searchViewG)
        )

        // Each of the two fields gets its own watcher and focus listener, and each captures its
        // own searchView so results and selections go to the right level.
        searchViewList.forEach { searchView ->
            searchView.addTextWatcher(object : TextWatcher {
                override fun afterTextChanged(edt: Editable?) {
                    // Any edit clears a visible validation error, so the error shows only until
                    // the user starts correcting the text.
                    if (searchView.findViewById<TextView>(ViewIds.error).visibility == View.VISIBLE) {
                        searchView.clearError()
                    }

                    // Emptying a field drops that level's pick, so a later save deletes the school
                    // for UG or G instead of keeping the old one.
                    if (edt.isNullOrEmpty()) {
                        updateSelection(searchView, null)
                    } else {
                        // Each non-empty change issues a new query for that field's level; results
                        // come back through eventStatus.
                        when (searchView.id) {
                            R.id.searchViewG -> {
                                editProfileViewModel.searchByQueryThree(edt.toString())
                            }
                            R.id.searchViewHS -> {
                                editProfileViewModel.searchByQueryOne(edt.toString())
                            }
                            R.id.searchViewUG -> {
                                editProfileViewModel.searchByQueryTwo(edt.toString())
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            searchView.setFocusChangeListener(object: MatchSearchView.FocusChangeListener {
                override fun onFocusChange(view: View, focused: Boolean) {
                    // On focus, the G field is moved up by DimensionUtils.toPx(-73f) and the UG
                    // field is made invisible; the matching else branch undoes both when focus
                    // leaves.
                    if (focused) {
                        if (searchView.id == requireView().findViewById<MatchSearchView>(ViewIds.searchViewG)?.id) {
                            (requireView().findViewById<MatchSearchView>(ViewIds.searchViewG))?.translationY = DimensionUtils.toPx(-73f)
                            (requireView().findViewById<MatchSearchView>(ViewIds.searchViewUG))?.visibility = View.INVISIBLE
                            gFieldFocused = true
                        } else {
                            gFieldFocused = false
                        }
                        searchView.findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)?.showDropDown()
                        // The keyboard is hidden right after the dropdown opens, using the window
                        // token of the searchLayout view.
                        hideSoftInput(requireView().findViewById(ViewIds.searchLayout))
                    } else {
                        if (searchView.id == requireView().findViewById<MatchSearchView>(ViewIds.searchViewG)?.id) {
                            (requireView().findViewById<MatchSearchView>(ViewIds.searchViewG))?.translationY = DimensionUtils.toPx(0f)
                            (requireView().findViewById<MatchSearchView>(ViewIds.searchViewUG))?.visibility = View.VISIBLE
                        }
                        gFieldFocused = false
                    }
                }
            })
        }
    }

    /* Fragment callbacks */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing arguments bundle or key leaves the id as an empty string rather than failing.
        encryptedUserId = arguments?.getString("ENCRYPTED_USER") ?: ""
        profileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)[ProfileG4ViewModel::class.java]
        editProfileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)[EditProfileViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfEdu_Viewed")

        // Both observers are tied to viewLifecycleOwner and registered before loadCurrentUser
        // runs, so its result reaches currentUser.
        editProfileViewModel.messageState.observe(viewLifecycleOwner, Observer { userProfile -> currentUser = userProfile })
        editProfileViewModel.eventStatus.observe(viewLifecycleOwner, Observer { schoolSearchResult -> onSchoolSearchResult(schoolSearchResult) })
        editProfileViewModel.loadCurrentUser()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is already set when onCreate
        // builds the view models.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home saves first and then returns false, so normal menu handling carries on, as it does
        // for every other item through the super call.
        return if(item.itemId == android.R.id.home) {
            saveEducation()
            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /* Actions */
    @SuppressLint("RestrictedApi")
    fun onSchoolSearchResult(schoolSearchResult: SchoolSearchResponse) {

        val dropdownChoices = mutableListOf<ChoiceOption>()
        // The response's total field is compared with the three query type constants to choose
        // which field gets the results; any other value falls back to the HS field.
        val searchView = when (schoolSearchResult.total) {
            EditProfileViewModel.queryTypeOne -> requireView().findViewById(ViewIds.searchViewHS) as MatchSearchView
            EditProfileViewModel.queryTypeTwo -> requireView().findViewById(ViewIds.searchViewUG) as MatchSearchView
            EditProfileViewModel.queryTypeThree -> requireView().findViewById(ViewIds.searchViewG) as MatchSearchView
            else -> requireView().findViewById(ViewIds.searchViewHS) as MatchSearchView
        }

        schoolSearchResult.schoolSearchHits.schools.forEach { hit ->
            /* Mark the option matching the current selection, or the saved school while nothing is selected */
            var isSelected = false

            // A hit is marked selected when its id equals the current pick. If nothing is picked
            // yet, a hit matching the saved school also becomes the pick. Example: gSelection
            // null, gInitial id 42, hit id 42 gives gSelection = gInitial and a selected row.
            when (searchView.id) {
                R.id.searchViewG -> {
                    if (hit.data.schoolId == gSelection?.getPriority()) {
                        isSelected = true
                    }
                    else if (gSelection == null && hit.data.schoolId == gInitial?.getPriority()) {
                        gSelection = gInitial
                        isSelected = true
                    }
                }
                R.id.searchViewHS -> {
                    if (hit.data.schoolId == hsSelection?.getPriority()) {
                        hit.data.schoolTypeId
                        isSelected = true
                    }
                    else if (hsSelection == null && hit.data.schoolId == hsInitial?.getPriority()) {
                        hsSelection = hsInitial
                        isSelected = true
                    }
                }
                R.id.searchViewUG -> {
                    if (hit.data.schoolId == ugSelection?.getPriority()) {
                        isSelected = true
                    }
                    else if (ugSelection == null && hit.data.schoolId == ugInitial?.getPriority()) {
                        ugSelection = ugInitial
                        isSelected = true
                    }
                }
            }

            // The row label is "name, city state", for example "Central College, Springfield IL";
            // this label is what a later pick's getName() returns and what allFieldsValid compares
            // against the field text.
            dropdownChoices.add(ChoiceOption("${hit.data.institutionName}, ${hit.data.city} ${hit.data.state}", hit.data.schoolId, isSelected))
        }

        val spinnerDropdown = searchView.findViewById<MatchAutoCompleteTextView>(ViewIds.searchView)
        // A threshold of 0 lets the dropdown open with no typed characters, which the focus
        // listener relies on when it calls showDropDown.
        spinnerDropdown?.threshold = 0
        // The adapter and click listener are replaced with each response, so the dropdown always
        // shows only the latest search.
        spinnerDropdown?.setAdapter(SearchSpinnerAdapter(requireContext(), R.layout.onboarding_search_spinner_dropdown, dropdownChoices))
        spinnerDropdown?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
                // The position indexes the same list given to the adapter, so it maps straight to
                // the clicked ChoiceOption.
                val selectedOption = dropdownChoices[position]
                updateSelection(searchView, selectedOption)

                // Drop the focus and move the cursor to the start after a pick
                spinnerDropdown.clearFocus()
                spinnerDropdown.setSelection(0)
            }
        })
    }

    /**
     * Maps a field to its level's selection; a null view or an unknown id changes nothing.
     */
    private fun updateSelection(view: MatchSearchView?, selection: ChoiceOption?) {
        when (view?.id) {
            R.id.searchViewG -> {
                gSelection = selection
            }
            R.id.searchViewHS -> {
                hsSelection = selection
            }
            R.id.searchViewUG -> {
                ugSelection = selection
            }
        }
    }

    /**
     * Checks each field in searchViewList and sets or clears its error, returning false if any
     * field fails. Example: UG text "Central" with ugSelection null fails; ugSelection named
     * "Central College, Springfield IL" with that same text passes.
     */
    private fun allFieldsValid(): Boolean {
        var isValid = true
        searchViewList.forEach { searchView ->
            var selection: ChoiceOption? = null

            // Determine which option if any is currently selected
            when (searchView.id) {
                R.id.searchViewG -> {
                    selection = gSelection
                }
                R.id.searchViewHS -> {
                    selection = hsSelection
                }
                R.id.searchViewUG -> {
                    selection = ugSelection
                }
                else -> return@forEach
            }
            val searchViewText = searchView.findViewById<MatchAutoCompleteTextView>(ViewIds.searchView).text.toString()

            // A nonempty input without a selection, or a selection that does not match the input, makes the form invalid
            if ((selection == null && searchViewText.isNotEmpty()) || (selection != null && searchViewText != selection.getName())) {
                searchView.setError()
                isValid = false
            } else if (searchView.errorState) {
                searchView.clearError()
            }
        }
        return isValid
    }

    private fun saveEducation() {
        PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfEdu_SaveBtnTapped")

        // Only the UG and G texts are compared, so a save goes ahead only when one of them differs
        // from its prefilled text.
        val isChanged = ((requireView().findViewById<MatchSearchView>(ViewIds.searchViewUG)
            ?.findViewById<TextView>(ViewIds.searchView)
            ?.text.toString() != initialUgText) || (requireView().findViewById<MatchSearchView>(ViewIds.searchViewG)
            ?.findViewById<TextView>(ViewIds.searchView)
            ?.text.toString() != initialGText))

        // Because of the && short-circuit, allFieldsValid runs, and marks errors, only when
        // something changed.
        if (isChanged && allFieldsValid()) {
            // The HS school is saved only when picked; there is no delete call for HS, unlike UG
            // and G, whose null pick deletes that level.
            hsSelection?.let { editProfileViewModel.saveUserSchool(it.getPriority(), EditProfileViewModel.queryTypeOne) }
            ugSelection?.let {
                editProfileViewModel.saveUserSchool(it.getPriority(), EditProfileViewModel.queryTypeTwo)
            } ?: run {
                editProfileViewModel.deleteSchool(EditProfileViewModel.queryTypeTwo)
            }
            gSelection?.let { editProfileViewModel.saveUserSchool(it.getPriority(), EditProfileViewModel.queryTypeThree) }
                ?: run { editProfileViewModel.deleteSchool(EditProfileViewModel.queryTypeThree) }
        }
    }

    private fun hideSoftInput(view: View) {
        val im: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * While the G field has focus, the first back press only clears that focus and returns true;
     * otherwise the form is saved and false is returned.
     */
    override fun handleBackPressed(): Boolean {
        if (gFieldFocused) {
            requireView().findViewById<MatchSearchView>(ViewIds.searchViewG)?.clearFocus()
            gFieldFocused = false
            return true
        }
        saveEducation()
        return false
    }

    companion object {
        /**
         * Stores the id under "ENCRYPTED_USER", the key onCreate reads back into encryptedUserId.
         */
        fun newInstance(encryptedUserID: String) = EducationEditFragment().apply {
            arguments = Bundle().apply {
                putString("ENCRYPTED_USER", encryptedUserID)
            }
        }
    }
}

/*
 * Runs an onboarding page where the user searches for schools in three search fields (high school,
 * undergraduate, graduate), and saves the picks through the activity-scoped EditProfileViewModel.
 * Which fields are shown depends on the view model's educationLevel. Typing calls the view model's
 * search, and its eventStatus results fill the dropdown of the SearchView stored in the searchView
 * field, which is the one last focused or cleared. Picking a row stores a ChoiceOption for that
 * field, and emptying the text clears it. Save runs hasValidInput, then beforeProceed makes one
 * saveUserSchool call per stored pick, then advanceToNextPage.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.android.networklib.model.SessionUser
import com.zentafen.android.networklib.model.response.OnboardingSurveyResult
import com.zentafen.android.networklib.model.search2.SchoolSearchResponse
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.isTap
import com.zentafen.matchlocal.flows.edit.EditProfileViewModel
import com.zentafen.matchlocal.flows.edit.SearchSpinnerAdapter
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.fragment_capture_education_question.*

class CaptureEducationQuestionFragment : SelfQuestionFragment() {
    // The SearchView last focused (set by the focus listener) or last cleared (set by the clear
    // button). setSearchResults and applySelection act on this field, not on the view whose
    // listener fired.
    private var searchView: SearchView? = null
    // Set when a dropdown row is picked and set to null when the field's text is emptied.
    // hasValidInput compares it with the field text, and beforeProceed saves it if it is non-null.
    private var highSchoolSelection: ChoiceOption? = null
    private var underGradSelection: ChoiceOption? = null
    private var gradSelection: ChoiceOption? = null
    @BindView(R.id.mHighSchoolError) lateinit var mHighSchoolError: TextView
    @BindView(R.id.mUnderGradError) lateinit var mUnderGradError: TextView
    @BindView(R.id.mGradError) lateinit var mGradError: TextView
    @BindView(R.id.searchIconHS) lateinit var mSearchIconHS: ImageView
    @BindView(R.id.searchIconUG) lateinit var mSearchIconUG: ImageView
    @BindView(R.id.searchIconG) lateinit var mSearchIconG: ImageView
    @BindView(R.id.searchViewHSLayout) lateinit var mSearchViewHSLayout: FrameLayout
    @BindView(R.id.searchViewUGLayout) lateinit var mSearchViewUGLayout: FrameLayout
    @BindView(R.id.searchViewGLayout) lateinit var mSearchViewGLayout: FrameLayout
    @BindView(R.id.search_layout) lateinit var mSearchLayout: RelativeLayout
    @BindView(R.id.save_button) lateinit var mSaveButton: Button

    // Must be assigned before onCreate() reads it, or the lateinit access throws.
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object Factory {
        @JvmStatic
        fun newInstance(
            encryptedUserID: String, questionPosition: Int, pagePosition: Int
        ): CaptureEducationQuestionFragment {
            // The encrypted id travels in the arguments bundle under "ENCRYPTED_USER", which
            // onCreate reads back. mQuestion and pageNumber are assigned directly on the new
            // instance.
            val fragment = CaptureEducationQuestionFragment()
            val bundles = Bundle()
            bundles.putString("ENCRYPTED_USER", encryptedUserID)
            fragment.arguments = bundles
            fragment.mQuestion = OnboardingSurveyCache.getSurveyQuestion(
                questionPosition)
            fragment.pageNumber = pagePosition
            return fragment
        }
    }

    private lateinit var encryptedUserId: String
    private lateinit var editProfileViewModel: EditProfileViewModel
    // Log tag used when saveStatus data arrives.
    private val TAG = CaptureEducationQuestionFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // ADJUST_PAN pans the window so the focused field stays in view while the keyboard is
        // open, instead of resizing the layout.
        val view = inflateView(inflater, container, R.layout
            .fragment_capture_education_question)
        requireActivity().window
            ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Save starts disabled. The TextWatcher in onViewCreated enables it once any field has
        // text.
        showSaveButton()
        // Reads editProfileViewModel, which onCreate assigns; onCreate runs before onCreateView in
        // the fragment lifecycle.
        updateSearchViewVisibility()
        return view
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on resume and when the page becomes visible, so the shown fields follow the
        // view model's current educationLevel.
        updateSearchViewVisibility()
    }

    // Records the schools page view only on the "school" question. It is skipped when
    // educationLevel is empty or "80"; "80" is the one id that getEducationLevel maps to
    // HIGH_SCHOOL, where every school field is hidden.
    private fun trackSchoolViewed() {
        when(mQuestion.formKey) {
            "school" -> {
                when(editProfileViewModel.educationLevel) {
                    "" -> return
                    "80" -> return
                    else -> {
                        PageViewTracker.trackPageView("_Android_onboarding_self_schools_viewed")
                    }
                }
            }
        }
    }

    override fun onVisibilityChanged(isFragmentVisible: Boolean) {
        super.onVisibilityChanged(isFragmentVisible)
        if (isFragmentVisible) {
            updateSearchViewVisibility()
            trackSchoolViewed()
        }
    }

    // The high school layout is GONE in all three branches. Example: educationLevel "84" maps to
    // GRADUATE, which shows the undergraduate and graduate fields; "81" shows only undergraduate.
    fun updateSearchViewVisibility() {
        val level = getEducationLevel()
        when (level) {
            CaptureEducationQuestionFragment.EducationLevel.HIGH_SCHOOL -> {
                mSearchViewHSLayout.visibility = View.GONE
                mSearchViewUGLayout.visibility = View.GONE
                mSearchViewGLayout.visibility = View.GONE
            }
            CaptureEducationQuestionFragment.EducationLevel.UNDER_GRADUATE -> {
                mSearchViewHSLayout.visibility = View.GONE
                mSearchViewUGLayout.visibility = View.VISIBLE
                mSearchViewGLayout.visibility = View.GONE
            }
            CaptureEducationQuestionFragment.EducationLevel.GRADUATE -> {
                mSearchViewHSLayout.visibility = View.GONE
                mSearchViewUGLayout.visibility = View.VISIBLE
                mSearchViewGLayout.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchViews =
            listOf<SearchView>(
                searchViewHS,
                searchViewUG,
                searchViewG
            )
        for (searchView in searchViews) {
            // The same inner search_src_text view is cast three times below, as TextView,
            // AutoCompleteTextView and EditText, to reach each type's API.
            val searchTextView = searchView
                .findViewById<View>(R.id.search_src_text) as TextView
            searchTextView.setTextColor(ContextCompat.getColor(requireContext(),
                R.color.style_guide_almost_black))
            searchTextView.setHintTextColor(ContextCompat.getColor(requireContext(),
                R.color.style_guide_almost_black_70_percent))

            val autoCompleteTextView = searchView
                .findViewById<View>(R.id.search_src_text) as AutoCompleteTextView
            // Anchors the suggestion dropdown to the whole SearchView rather than to the inner
            // text field.
            autoCompleteTextView.setDropDownAnchor(searchView.id)
            val universalSearchBar = searchView.findViewById<View>(R.id
                .search_src_text) as EditText
            universalSearchBar.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    when {
                        // Empty text resets the field: normal background, no focus, pick cleared,
                        // hint moved down, error hidden. applySelection clears the pick of the
                        // SearchView held in the searchView field.
                        editable == null || editable.isEmpty() -> {

                            searchView.background = ContextCompat.getDrawable(requireContext(),
                                R.drawable.search_edit)

                            val search_text = searchView
                                .findViewById<EditText>(R.id.search_src_text)
                            searchView.clearFocus()
                            applySelection(null)
                            animateHintDown(search_text, searchView)
                            when (searchView.id) {
                                R.id.searchViewG -> mGradError.visibility = View.INVISIBLE
                                R.id.searchViewHS -> mHighSchoolError.visibility = View.INVISIBLE
                                R.id.searchViewUG -> mUnderGradError.visibility = View.INVISIBLE
                            }
                        }
                        else -> {
                            // Any text keeps the field's floating label visible.
                            when (searchView.id) {
                                R.id.searchViewG -> {
                                    gLabel.visibility = View.VISIBLE
                                }

                                R.id.searchViewHS -> {
                                    hsLabel.visibility = View.VISIBLE
                                }

                                R.id.searchViewUG -> {
                                    ugLabel.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    val hSchool =
                        searchViewHS
                            .findViewById<EditText>(R.id.search_src_text)
                    val uGrad =
                        searchViewUG
                            .findViewById<EditText>(R.id.search_src_text)
                    val grad =
                        searchViewG
                            .findViewById<EditText>(R.id.search_src_text)

                    // Save is enabled while any of the three fields has text, hidden ones
                    // included. Validity is only checked later, by hasValidInput.
                    val saveEnabled = hSchool.text.toString().isNotEmpty()
                            || uGrad.text.toString().isNotEmpty()
                            || grad.text.toString().isNotEmpty()
                    setSaveButtonEnabled(saveEnabled)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int,
                                           before: Int, count: Int) {
                }

            })

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // Every text change starts a search. The graduate and undergraduate fields
                    // call searchByQueryTwo, and the high school field calls searchByQueryOne. A
                    // visible error is cleared as the user types.
                    when (searchView.id) {
                        R.id.searchViewG -> {
                            editProfileViewModel.searchByQueryTwo(newText)
                            if(mGradError.visibility == View.VISIBLE) {
                                styleSearchField(
                                    mGradError,
                                    this@CaptureEducationQuestionFragment.searchView,
                                    gLabel
                                )
                            }
                        }

                        R.id.searchViewHS -> {
                            editProfileViewModel.searchByQueryOne(newText)
                            if(mHighSchoolError.visibility == View.VISIBLE) {
                                styleSearchField(
                                    mHighSchoolError,
                                    this@CaptureEducationQuestionFragment.searchView,
                                    hsLabel
                                )
                            }
                        }

                        R.id.searchViewUG -> {
                            editProfileViewModel.searchByQueryTwo(newText)
                            if(mUnderGradError.visibility == View.VISIBLE) {
                                styleSearchField(
                                    mUnderGradError,
                                    this@CaptureEducationQuestionFragment.searchView,
                                    ugLabel
                                )
                            }
                        }
                    }
                    // Returning false leaves the SearchView's default handling in place.
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }
            })
        }
        // Lets taps on the search icons drawn over each field reach the SearchView underneath.
        attachTouchListeners()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListeners() {
        mSearchIconHS.setOnTouchListener { view, event -> forwardTouchToSearchView(view, event) }
        mSearchIconUG.setOnTouchListener { view, event -> forwardTouchToSearchView(view, event) }
        mSearchIconG.setOnTouchListener { view, event -> forwardTouchToSearchView(view, event) }
    }

    // Hides the icon when isTap() reports a tap, then passes the raw event to the SearchView that
    // matches the icon's id. It always returns true, so the icon consumes the event.
    private fun forwardTouchToSearchView(icon: View, event: MotionEvent) =
        icon.run {
            if (event.isTap()) visibility = View.GONE

            val searchView = when (id) {
                R.id.searchIconHS -> searchViewHS
                R.id.searchIconUG -> searchViewUG
                R.id.searchIconG -> searchViewG
                else -> null
            }
            searchView?.onTouchEvent(event)
            true
        }

    // Rebuilds the dropdown for the active SearchView from one search response. A row is marked
    // selected when its schoolId equals getPriority() of the pick already stored for that field.
    // With no active field, every row is unselected.
    @SuppressLint("RestrictedApi")
    fun setSearchResults(schoolSearchResult: SchoolSearchResponse) {
        val list = ArrayList<ChoiceOption>()
        for (schoolResult in schoolSearchResult.schoolSearchHits.schools) {
            var selected = true
            when (searchView?.id) {
                R.id.searchViewHS -> selected = schoolResult.data.schoolId == highSchoolSelection?.getPriority()
                R.id.searchViewUG -> selected = schoolResult.data.schoolId == underGradSelection?.getPriority()
                R.id.searchViewG -> selected = schoolResult.data.schoolId == gradSelection?.getPriority()
                else -> selected = false
            }
            // Row text is "name, city state". For example, "Lincoln High", "Austin" and "TX"
            // become "Lincoln High, Austin TX". The schoolId becomes the option's second argument.
            val choiceOption = ChoiceOption(schoolResult.data.institutionName + ", " + schoolResult.data.city + " " + schoolResult.data.state
                , schoolResult.data.schoolId, selected)
            list.add(choiceOption)
        }
        val view = searchView?.findViewById<TextView>(R.id.search_src_text)
        var autocompleteTextView: AutoCompleteTextView? = null
        if (view is AutoCompleteTextView) {
            autocompleteTextView = view
        }
        // A threshold of 1 lets the dropdown open after a single typed character.
        autocompleteTextView?.threshold = 1
        autocompleteTextView?.setAdapter(
            SearchSpinnerAdapter(
                requireContext(),
                R.layout.onboarding_search_spinner_dropdown,
                list
            )
        )
        // A row pick writes the row name into the field without submitting, stores the pick, drops
        // focus and moves the cursor to the start. The list is captured, so position indexes the
        // rows built above.
        autocompleteTextView?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            searchView?.setQuery(list[position].getName(), false)
            applySelection(list[position])

            searchView?.clearFocus()
            autocompleteTextView!!.setSelection(0)
        }
    }

    // Stores or clears the pick for whichever field the searchView field holds, then resets that
    // field's error styling. If searchView is null or unmatched, nothing happens.
    private fun applySelection(option: ChoiceOption?) {
        when (searchView?.id) {
            R.id.searchViewG -> {
                gradSelection = option
                styleSearchField(mGradError, searchView, gLabel)
            }
            R.id.searchViewHS -> {
                highSchoolSelection = option
                styleSearchField(mHighSchoolError, searchView, hsLabel)
            }
            R.id.searchViewUG -> {
                underGradSelection = option
                styleSearchField(mUnderGradError, searchView, ugLabel)
            }
        }
    }

    // Hides the error text and restores the normal text colour and background. The label parameter
    // is not read.
    private fun styleSearchField(errorLabelView: TextView, searchView: SearchView?,
                                 label: TextView) {
        errorLabelView.visibility = View.INVISIBLE
        val searchText = searchView?.findViewById<EditText>(R.id.search_src_text) as EditText
        searchText.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black))
        searchView.background = ContextCompat.getDrawable(requireContext(), R.drawable.search_edit)
    }

    // Runs before onCreateView and onActivityCreated, which both read editProfileViewModel.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // A missing bundle or key leaves the id as an empty string instead of throwing.
        encryptedUserId = args?.getString("ENCRYPTED_USER") ?: ""

        // Scoped to the activity, so the fragment shares the view model instance that other
        // fragments of the same activity get from the provider with this class.
        editProfileViewModel = ViewModelProviders.of(requireActivity(),
            viewModelFactory).get(EditProfileViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each observer is bound to viewLifecycleOwner, so it is removed when this fragment's view
        // is destroyed. A new messageState value triggers refreshProfile.
        editProfileViewModel.messageState.observe(viewLifecycleOwner,
            Observer<SessionUser> {
                editProfileViewModel.refreshProfile()
            })

        //Load the API search result for schools
        editProfileViewModel.eventStatus.observe(viewLifecycleOwner,
            Observer<SchoolSearchResponse> { schoolSearchResult ->
                setSearchResults(schoolSearchResult)
            })

        editProfileViewModel.saveStatus.observe(viewLifecycleOwner,
            Observer<OnboardingSurveyResult> {
                AppLogger.logDebug(TAG, "newOnboardingSurveyResult data received")
            })

        // Called after the observers are registered.
        editProfileViewModel.loadCurrentUser()

        val searchViews =
            listOf<SearchView>(
                searchViewHS,
                searchViewUG,
                searchViewG
            )
        for (searchView in searchViews) {

            // Restores the field's label and search icon on close. Returning false keeps the
            // SearchView's default close behaviour.
            searchView.setOnCloseListener {
                when (searchView.id) {
                    R.id.searchViewG -> {
                        gLabel.visibility = View.VISIBLE
                        mSearchIconG.visibility = View.VISIBLE
                    }

                    R.id.searchViewHS -> {
                        hsLabel.visibility = View.VISIBLE
                        mSearchIconHS.visibility = View.VISIBLE
                    }

                    R.id.searchViewUG -> {
                        ugLabel.visibility = View.VISIBLE
                        mSearchIconUG.visibility= View.VISIBLE
                    }
                }
                false
            }
            // Replaces the close button's click handling. It makes this field the active one
            // first, so applySelection clears this field's pick. Clicks on an already empty field
            // do nothing.
            val searchClearRef = searchView.findViewById<ImageView>(R.id.search_close_btn)
            searchClearRef?.setOnClickListener { _ ->
                this@CaptureEducationQuestionFragment.searchView = searchView
                val search_text = searchView.findViewById<EditText>(R.id.search_src_text)
                if (!TextUtils.isEmpty(search_text.text)) {
                    // Emptying the text also runs the TextWatcher's empty-text branch.
                    search_text.setText("")
                    searchView.clearFocus()
                    applySelection(null)
                    when (searchView.id) {
                        R.id.searchViewG -> mSearchIconG.visibility = View.VISIBLE

                        R.id.searchViewHS -> mSearchIconHS.visibility = View.VISIBLE

                        R.id.searchViewUG-> mSearchIconUG.visibility = View.VISIBLE
                    }
                    animateHintDown(search_text, searchView)
                }
            }

            // On gaining focus, this field becomes the active one, its icon hides, its label turns
            // blue, errors reset, the hint is blanked and the text shifts down. On losing focus,
            // the label greys, the hint returns, and the icon and hint-down animation come back
            // only when the field is empty.
            searchView.setOnQueryTextFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // Stored before the when block, because the styleSearchField calls inside it
                    // read this field.
                    this@CaptureEducationQuestionFragment.searchView = view as SearchView
                    val search_text = searchView.findViewById<EditText>(R.id.search_src_text)

                    when (searchView.id) {

                        R.id.searchViewG -> {
                            mSearchIconG.visibility = View.GONE
                            gLabel.setTextColor(ContextCompat.getColor(requireContext(),
                                R.color.style_guide_blue))
                            styleSearchField(mGradError, this.searchView, gLabel)
                            search_text.hint = ""
                        }

                        R.id.searchViewHS -> {
                            mSearchIconHS.visibility = View.GONE
                            hsLabel.setTextColor(ContextCompat.getColor(requireContext(),
                                R.color.style_guide_blue))
                            styleSearchField(mHighSchoolError, this.searchView, hsLabel)
                            search_text.hint = ""
                        }

                        R.id.searchViewUG -> {
                            mSearchIconUG.visibility= View.GONE
                            ugLabel.setTextColor(ContextCompat.getColor(requireContext(),
                                R.color.style_guide_blue))
                            styleSearchField(mUnderGradError, this.searchView, ugLabel)
                            search_text.hint = ""
                        }
                    }
                    animateHintUp(search_text, searchView)
                    searchView.background = ContextCompat.getDrawable(requireContext(), R.drawable.search_edit_selected)
                } else {
                    val search_text = searchView.findViewById<EditText>(R.id.search_src_text)
                    when (searchView.id) {

                        R.id.searchViewG -> {
                            gLabel.setTextColor(ContextCompat.getColor(requireContext(),
                                R.color.style_guide_almost_black_70_percent))
                            search_text.hint = getString(R.string.edit_profile_g_query_hint)
                            val queryLen = search_text.text
                            if (queryLen.isNotEmpty()) {
                                mSearchIconG.visibility = View.GONE
                            } else {
                                mSearchIconG.visibility = View.VISIBLE
                            }
                        }
                        R.id.searchViewHS -> {
                            hsLabel.setTextColor(ContextCompat.getColor(requireContext(),
                                R.color.style_guide_almost_black_70_percent))
                            search_text.hint = getString(R.string.edit_profile_hs_query_hint)
                            val queryLen = search_text.text
                            if (queryLen.isNotEmpty()) {
                                mSearchIconHS.visibility = View.GONE
                            } else {
                                mSearchIconHS.visibility = View.VISIBLE
                            }
                        }
                        R.id.searchViewUG -> {
                            ugLabel.setTextColor(ContextCompat.getColor(requireContext(),
                                R.color.style_guide_almost_black_70_percent))
                            search_text.hint = getString(R.string.edit_profile_ug_query_hint)
                            val queryLen = search_text.text
                            if (queryLen.isNotEmpty()) {
                                mSearchIconUG.visibility = View.GONE
                            } else {
                                mSearchIconUG.visibility = View.VISIBLE
                            }
                        }
                    }
                    if (search_text.text.isNullOrEmpty()) {
                        animateHintDown(search_text, searchView)
                    }
                    searchView.background = ContextCompat.getDrawable(requireContext(), R.drawable.search_edit)
                }
            }
        }

        // When the surrounding layout takes focus, the keyboard is closed.
        mSearchLayout.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) hideKeyboard(mSearchLayout)
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flags value of 0 hides the keyboard without any extra conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Shows the field's label and slides the text down by 6dp over 500 ms. Positive translationY
    // moves the view downward.
    fun animateHintUp(view: EditText, searchView: SearchView) {
        when (searchView.id) {

            R.id.searchViewG -> {
                gLabel.visibility = View.VISIBLE
            }
            R.id.searchViewHS -> {
                hsLabel.visibility = View.VISIBLE
            }
            R.id.searchViewUG -> {
                ugLabel.visibility = View.VISIBLE
            }
        }
        val placeholder = ObjectAnimator.ofFloat(view, "translationY",
            DimensionUtils.dp(6).toFloat())
        placeholder.duration = 500
        placeholder.start()
    }

    // Hides the label and animates the text back to translationY 0 over 500 ms, undoing
    // animateHintUp.
    fun animateHintDown(view: EditText, searchView: SearchView) {
        when (searchView.id) {

            R.id.searchViewG -> {
                gLabel.visibility = View.INVISIBLE
            }
            R.id.searchViewHS -> {
                hsLabel.visibility = View.INVISIBLE
            }
            R.id.searchViewUG -> {
                ugLabel.visibility = View.INVISIBLE
            }
        }
        val placeholder = ObjectAnimator.ofFloat(view, "translationY", DimensionUtils.dp(0)
            .toFloat())
        placeholder.duration = 500
        placeholder.start()
    }

    // If validation fails, nothing is saved and the page stays, with the failing fields marked.
    override fun completeAndProceed() {
        if (hasValidInput()) {
            beforeProceed()
            advanceToNextPage()
        }
    }

    // Marks every filled field whose text does not match a picked school; true when none does.
    fun hasValidInput(): Boolean {
        // Empty fields are skipped, so a page with all fields empty is valid. Fields hidden by
        // updateSearchViewVisibility are still checked if they hold text.
        var isValid = true
        val searchViews =
            listOf<SearchView>(
                searchViewHS,
                searchViewUG,
                searchViewG
            )
        for (searchView in searchViews) {
            val search_text = searchView.findViewById<View>(R.id.search_src_text) as EditText
            val queryLen = search_text.text
            if (queryLen.isNotEmpty()) {
                when (searchView.id) {
                    R.id.searchViewG -> {
                        // Fails when nothing was picked, or when the text was edited after a pick.
                        // For example, picking "A, B C" and then deleting one character makes the
                        // text differ from getName().
                        if (gradSelection == null || search_text.text.toString() != gradSelection?.getName()) {
                            markFieldError(search_text, searchView, mGradError, gLabel)
                            isValid = false
                        }
                    }
                    R.id.searchViewHS -> {
                        if (highSchoolSelection == null || search_text.text.toString() != highSchoolSelection?.getName()) {
                            markFieldError(search_text, searchView, mHighSchoolError, hsLabel)
                            isValid = false
                        }
                    }
                    R.id.searchViewUG -> {
                        if (underGradSelection == null || search_text.text.toString() != underGradSelection?.getName()) {
                            markFieldError(search_text, searchView, mUnderGradError, ugLabel)
                            isValid = false
                        }
                    }
                }
            }
        }
        return isValid
    }

    // Tints the input and its background with the error style, makes the third argument visible
    // and tints the fourth. Callers pass the error TextView third and the field label fourth.
    private fun markFieldError(input: EditText, searchView: SearchView, label: TextView, errorLabel: TextView) {
        input.setTextColor(ContextCompat.getColor(requireContext(), R.color.design_default_color_error))
        searchView.background = ContextCompat.getDrawable(requireContext(), R.drawable.search_edit_error)
        label.visibility = View.VISIBLE
        errorLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.design_default_color_error))
    }

    // Sends one saveUserSchool call per non-null pick, with getPriority() and the level value.
    // Example: only an undergraduate pick gives a single call with value 2.
    override fun beforeProceed() {
        if (highSchoolSelection != null) {
            editProfileViewModel.saveUserSchool(highSchoolSelection!!.getPriority(),
                EducationLevel.HIGH_SCHOOL.value)
        }
        if (underGradSelection != null) {
            editProfileViewModel.saveUserSchool(underGradSelection!!.getPriority(),
                EducationLevel.UNDER_GRADUATE.value)
        }
        if (gradSelection != null) {
            editProfileViewModel.saveUserSchool(gradSelection!!.getPriority(),
                EducationLevel.GRADUATE.value)
        }
    }

    // Maps the chosen education answer id to the school fields that are shown.
    private fun getEducationLevel(): EducationLevel {
        // Ids not listed here, including the empty string, fall through to GRADUATE. The
        // visibility then shows the undergraduate and graduate fields, although trackSchoolViewed
        // skips its page view for the empty string.
        return when (editProfileViewModel.educationLevel) {
            "80" -> CaptureEducationQuestionFragment.EducationLevel.HIGH_SCHOOL
            "81" -> CaptureEducationQuestionFragment.EducationLevel.UNDER_GRADUATE
            "82" -> CaptureEducationQuestionFragment.EducationLevel.UNDER_GRADUATE
            "83" -> CaptureEducationQuestionFragment.EducationLevel.UNDER_GRADUATE
            "84" -> CaptureEducationQuestionFragment.EducationLevel.GRADUATE
            "85" -> CaptureEducationQuestionFragment.EducationLevel.GRADUATE
            else -> CaptureEducationQuestionFragment.EducationLevel.GRADUATE
        }
    }

    // Only records a skip action, and only for the "school" question. Nothing is saved here.
    override fun saveNoAnswer() {
        when (mQuestion.formKey) {
            "school" -> PageViewTracker.trackUserAction("_Android_onboarding_self_schools_skip")
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, and so before onCreate reads viewModelFactory.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun showSaveButton() {
        setSaveButtonEnabled(false)
        mSaveButton.visibility = View.VISIBLE
    }

    @OnClick(R.id.skip_view)
    fun onSkipViewClicked() {
        skipAndProceed()
    }

    @OnClick(R.id.save_button)
    fun onSaveAndContinue() {
        trackContinueEvent()
        // The continue action is tracked even when validation then blocks proceeding.
        completeAndProceed()
    }

    private fun trackContinueEvent() {
        when(mQuestion.formKey) {
            "school" -> {
                PageViewTracker.trackUserAction("_Android_onboarding_self_schools_continue")
            }
        }
    }

    private fun setSaveButtonEnabled(enabled: Boolean) {
        mSaveButton.isEnabled = enabled
    }

    // The value sent to saveUserSchool with each pick: 1 for HIGH_SCHOOL, 2 for UNDER_GRADUATE and
    // 3 for GRADUATE. getEducationLevel also uses it to choose which fields are shown.
    enum class EducationLevel(private val level: Int) {
        HIGH_SCHOOL(1),
        UNDER_GRADUATE(2),
        GRADUATE(3);

        val value: Int
            get() = level

    }
}

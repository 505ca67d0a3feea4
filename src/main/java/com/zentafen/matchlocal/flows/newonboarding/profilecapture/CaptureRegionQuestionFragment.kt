/*
 * Runs an onboarding survey page where the user picks a hometown from region search suggestions
 * and saves its city code to the profile. Each keystroke goes to the shared EditProfileViewModel's
 * searchRegions. Results come back through its filterOptions LiveData and are turned into dropdown
 * suggestions by showRegionResults. A pick sets selectedRegion, which the text watcher clears
 * again once the typed text differs from the picked name. On Continue, completeAndProceed
 * validates, saves the region id through beforeProceed and advances, while listeners restyle the
 * search field, floating label and error text along the way.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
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
import android.widget.Button
import android.widget.EditText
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
import com.zentafen.android.networklib.model.search2.LocationSearchResponse
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.isTap
import com.zentafen.matchlocal.flows.edit.EditProfileViewModel
import com.zentafen.matchlocal.flows.edit.FilterableArrayAdapter
import com.zentafen.matchlocal.flows.newonboarding.profile.SelfQuestionFragment
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Capture and populate region data for a form.
 */
class CaptureRegionQuestionFragment : SelfQuestionFragment() {

    /**
     * One dropdown entry: the text shown to the user and the city code saved when the entry is
     * picked.
     */
    data class RegionSuggestion(val regionName: String, val regionId: Int) {
        /**
         * The dropdown adapter and the autocomplete field show and insert toString(), so returning
         * only the name keeps the id out of the visible text.
         */
        override fun toString(): String {
            return regionName
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(encryptedUserID: String, questionId: Int, pageNumber: Int): CaptureRegionQuestionFragment {
            // Only the user ID goes into the arguments bundle, and onCreate reads it back from
            // there. The question and page number are set directly on the fragment's fields.
            val f = CaptureRegionQuestionFragment()
            val args = Bundle()
            args.putString("ENCRYPTED_USER", encryptedUserID)
            f.arguments = args
            // The question is looked up from the survey cache by id. Its formKey picks the
            // analytics events, and its first answer supplies the search hint.
            f.mQuestion = OnboardingSurveyCache.getSurveyQuestion(questionId)
            f.pageNumber = pageNumber
            return f
        }
    }

    private lateinit var editProfileViewModel: EditProfileViewModel
    private val logTag = CaptureRegionQuestionFragment::class.java.simpleName

    @BindView(R.id.regionError)
    lateinit var mRegionError: TextView

    @BindView(R.id.saveButton)
    lateinit var mSaveButton: Button

    /**
     * Non-null only after a dropdown pick, and only while the field text still equals the picked
     * name. The text watcher and setSelectedRegion keep it that way, and isInputValid and
     * beforeProceed read it.
     */
    private var selectedRegion: RegionSuggestion? = null

    private lateinit var encryptedUserID: String

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @OnClick(R.id.skip)
    fun onSkipViewClicked() {
        skipAndProceed()
    }

    @OnClick(R.id.saveButton)
    fun onSaveAndContinue() {
        trackHometownContinue()
        completeAndProceed()
    }

    /**
     * Shows the floating label and slides the search text down 6dp over 500 ms to make room for
     * it. The target is an absolute translationY, so calling it again while already raised does
     * not move the text further.
     */
    fun animateLabelUp(value: EditText) {
        val mLabel = requireView().findViewById<TextView>(R.id.label)
        mLabel.visibility = View.VISIBLE
        val objectAnimator = ObjectAnimator.ofFloat(value, "translationY", DimensionUtils.dpToPx(6).toFloat())
        objectAnimator.duration = 500
        objectAnimator.start()
    }

    /**
     * Undoes animateLabelUp: hides the label and animates translationY back to 0 over 500 ms.
     */
    fun animateLabelDown(value: EditText) {
        val mLabel = requireView().findViewById<TextView>(R.id.label)
        mLabel.visibility = View.INVISIBLE
        val objectAnimator = ObjectAnimator.ofFloat(value, "translationY", DimensionUtils.dpToPx(0).toFloat())
        objectAnimator.duration = 500
        objectAnimator.start()
    }

    /**
     * Advances only when isInputValid passes. A failed check leaves the user on the page with the
     * error styling shown.
     */
    override fun completeAndProceed() {
        if (isInputValid()) {
            beforeProceed()
            advanceToNextPage()
        }
    }

    /**
     * Returns false only when text was typed but no suggestion was picked. For example, "Aus"
     * typed without a pick shows the error, while an empty field passes and saves a null id.
     */
    private fun isInputValid(): Boolean {
        val txtSearch = requireView().findViewById<SearchView>(R.id.searchView)
                .findViewById<EditText>(R.id.search_src_text)
        return if (txtSearch.text.isNotEmpty() && selectedRegion == null) {
            showRegionError(txtSearch)
            false
        } else {
            true
        }
    }

    /**
     * Turns the text, the search field background, the magnifier icon and the label to the error
     * color, and shows the error text. resetErrorState reverts each of these.
     */
    private fun showRegionError(txtSearch: EditText) {
        txtSearch.setTextColor(ContextCompat.getColor(requireContext(), R.color.design_default_color_error))
        requireView().findViewById<SearchView>(R.id.searchView)?.let {
            it.setBackground(ContextCompat.getDrawable(requireContext(), (R.drawable.search_edit_error)))
        }
        requireView().findViewById<SearchView>(R.id.searchView)?.findViewById<ImageView>(R.id.search_mag_icon)?.setColorFilter(ContextCompat.getColor(requireContext(),
                R.color.design_default_color_error), PorterDuff.Mode.SRC_IN)
        mRegionError.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.label)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.design_default_color_error))
    }

    /**
     * Saves the picked city code under cityCodeKey, or null when the field was left empty.
     */
    override fun beforeProceed() {
        editProfileViewModel.saveIntegerField(encryptedUserID, cityCodeKey, selectedRegion?.regionId)
    }

    /**
     * Only the "hometown" form key sends an event, and any other key does nothing. The skip and
     * viewed trackers below follow the same pattern.
     */
    private fun trackHometownContinue() {
        when (mQuestion.formKey) {
            "hometown" -> PageViewTracker.trackPageView("_Android_onboarding_self_hometown_continue")
        }
    }

    override fun saveNoAnswer() {
        when (mQuestion.formKey) {
            "hometown" -> PageViewTracker.trackPageView("_Android_onboarding_self_hometown_skip")
        }
    }

    private fun trackHometownViewed() {
        when (mQuestion.formKey) {
            "hometown" -> PageViewTracker.trackPageView("_Android_onboarding_self_hometown_viewed")
        }
    }

    /**
     * The button appears disabled at first. Typing or picking a suggestion enables it, and
     * clearing the field or the selection disables it again.
     */
    private fun showSaveButton() {
        setSaveButtonEnabled(false)
        mSaveButton.visibility = View.VISIBLE
    }

    private fun setSaveButtonEnabled(value: Boolean) {
        mSaveButton.isEnabled = value
    }

    /**
     * Pan mode shifts the window instead of resizing it, so the search field stays above the
     * keyboard.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflateView(inflater, container, R.layout.fragment_capture_region_question)
        // Moves everything to the top of the screen if keyboard pops up
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        val searchView = v.findViewById<SearchView>(R.id.searchView)
        // The hint comes from the question's first answer. The safe-call chain leaves the hint
        // null when there is no question or answer list.
        searchView.setQueryHint(mQuestion?.answerList?.get(0)?.answerText)
        showSaveButton()
        return v
    }

    override fun onVisibilityChanged(hidden: Boolean) {
        super.onVisibilityChanged(hidden)
        if (hidden) {
            trackHometownViewed()
        }
    }

    /**
     * Registers every listener that ties the text, focus and icon state together. These run only
     * once the view exists, because each one looks views up through requireView().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tv = requireView().findViewById<SearchView>(R.id.searchView).findViewById<TextView>(R.id.search_src_text)
        tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black))
        tv.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black_70_percent))

        val textChangedListener = requireView().findViewById<SearchView>(R.id.searchView)
                .findViewById<EditText>(R.id.search_src_text)
        // An empty text resets the whole field. Any other text drops a stale selection and enables
        // Continue, so isInputValid can catch text that was typed but never picked.
        textChangedListener.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Reached by deleting all text or by the close button's setText(""). It clears
                // focus, nulls the selection through setSelectedRegion, which also disables
                // Continue, and lowers and hides the label.
                if (editable.isNullOrEmpty()) {
                    val mSearchIcon = requireView().findViewById<SearchView>(R.id.searchView)
                    mSearchIcon?.setBackgroundColor(ContextCompat.getColor(requireContext(),
                            R.color.style_guide_almost_black_10_percent))
                    textChangedListener.let { searchText ->
                        val queryTextView = requireView().findViewById<SearchView>(R.id.searchView)
                                .findViewById<EditText>(R.id.search_src_text)
                        requireView().findViewById<SearchView>(R.id.searchView)?.clearFocus()
                        setSelectedRegion(null)
                        animateLabelDown(queryTextView)
                        val mLabel = requireView().findViewById<TextView>(R.id.label)
                        mLabel.visibility = View.INVISIBLE
                        mRegionError.visibility = View.INVISIBLE
                    }
                } else {
                    // Keeps the selection only while the text equals the picked name. Typing
                    // "Austin, Texas, US2" after picking "Austin, Texas, US" sets it to null.
                    if (selectedRegion?.regionName != editable.toString()) {
                        selectedRegion = null
                    }
                    // Continue is enabled even without a selection, so pressing it routes through
                    // isInputValid and shows the region error.
                    setSaveButtonEnabled(true)
                    requireView().findViewById<TextView>(R.id.label)?.visibility = View.VISIBLE
                }
            }
        })

        // Listens for key input in the search text box
        requireView().findViewById<SearchView>(R.id.searchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView. Only picking a suggestion
            // sets a region.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Every text change, deletions included, starts a search. The results come back
            // through the filterOptions observer set up in onActivityCreated.
            override fun onQueryTextChange(newText: String): Boolean {
                editProfileViewModel.searchRegions(newText)
                return false
            }
        })

        // Handler for animating and styling the label when active or inactive
        requireView().findViewById<SearchView>(R.id.searchView)
                .setOnQueryTextFocusChangeListener(object : View.OnFocusChangeListener {
                    // Gaining focus clears the hint, hides the overlay search icon, raises the
                    // label and applies the selected styling. Losing focus restores the hint and
                    // lowers the label only when the field is empty.
                    override fun onFocusChange(view: View?, hasFocus: Boolean) {
                        if (hasFocus) {
                            val txtQuery = requireView().findViewById<SearchView>(R.id.searchView)
                                    .findViewById<EditText>(R.id.search_src_text)
                            txtQuery.hint = ""
                            val mSearchIcon = requireView().findViewById<ImageView>(R.id.searchIcon)
                            mSearchIcon.visibility = View.GONE
                            animateLabelUp(txtQuery)
                            requireView().findViewById<SearchView>(R.id.searchView)?.let {
                                it.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.search_edit_selected))
                            }
                            requireView().findViewById<TextView>(R.id.label)?.setTextColor(
                                    ContextCompat.getColor(requireContext(), R.color.style_guide_blue))

                        } else {
                            val txtQuery = requireView().findViewById<SearchView>(R.id.searchView)
                                    .findViewById<EditText>(R.id.search_src_text)
                            txtQuery.hint = getString(R.string.onboarding_region_query_hint)

                            // With text still present, the label stays raised in a muted color and
                            // the overlay icon stays hidden so it does not cover the text.
                            if (txtQuery.text.isNotEmpty()) {
                                requireView().findViewById<ImageView>(R.id.searchIcon)?.visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.label)?.setTextColor(
                                        ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black_70_percent))
                            } else {
                                requireView().findViewById<ImageView>(R.id.searchIcon)?.visibility = View.VISIBLE
                            }

                            if (txtQuery.text.isNullOrEmpty()) {
                                animateLabelDown(txtQuery)
                            }
                            val mSearchIcon = requireView().findViewById<SearchView>(R.id.searchView)
                            mSearchIcon?.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.search_edit))
                        }
                    }
                })

        // Hides the search icon on tap and forwards the touch to the search view
        requireView().findViewById<ImageView>(R.id.searchIcon).setOnTouchListener(object : View.OnTouchListener {
            // Every touch event is consumed and forwarded to the SearchView, but only a tap hides
            // the overlay icon.
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.isTap()) {
                    view.visibility = View.GONE
                }
                requireView().findViewById<SearchView>(R.id.searchView).onTouchEvent(event)
                return true
            }
        })
    }

    // Builds the typeahead suggestions from the region search results
    @SuppressLint("RestrictedApi")
    fun showRegionResults(regionSearchResult: LocationSearchResponse) {
        // Builds one suggestion per region hit, in the order of the response.
        val resultList = mutableListOf<RegionSuggestion>()

        regionSearchResult.regionSearchHits.regionResults.forEach { regionResult ->
            val cityName = regionResult.data.cityName
            val regionName = regionResult.data.stateName

            // Joins city and state when both are non-blank, otherwise uses whichever one is
            // present. For example, city "Austin" and state "Texas" give "Austin, Texas".
            val displayName = when {
                !cityName.isNullOrBlank() && !regionName.isNullOrBlank() -> "$cityName, $regionName"
                !cityName.isNullOrBlank() -> cityName
                !regionName.isNullOrBlank() -> regionName
                else -> ""
            }.let {
                // A non-blank country name is then appended, so "Austin, Texas" with "US" becomes
                // "Austin, Texas, US".
                val countryCode = regionResult.data.countryName
                when {
                    !countryCode.isNullOrBlank() -> "$it, $countryCode"
                    else -> it
                }
            }

            resultList.add(RegionSuggestion(displayName, regionResult.data.cityCode))
        }

        // builds the typeahead view and attaches an onClickListener
        activity?.let { activity ->
            activity.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)?.apply {
                // A threshold of 1 lets the dropdown open after a single typed character.
                threshold = 1

                // The adapter is replaced on every result. The click listener below reads
                // resultList, the list built in this same call.
                setAdapter(FilterableArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item,
                        resultList))

                onItemClickListener = object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        requireView().findViewById<SearchView>(R.id.searchView)?.setQuery(resultList[position].regionName,
                                false)
                        requireView().findViewById<SearchView>(R.id.searchView).clearFocus()
                        // The selection is stored after the text is set. The text watcher clears
                        // selectedRegion when the text no longer matches the picked name, so
                        // editing the text after a pick drops the earlier selection.
                        setSelectedRegion(resultList[position])
                        // Puts the cursor at the start of the inserted name.
                        setSelection(0)
                        requireView().findViewById<TextView>(R.id.label)?.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black_70_percent))
                    }
                }
            }
        }
    }

    /**
     * Any change of selection also clears the error styling. Continue is enabled exactly when a
     * region is held.
     */
    private fun setSelectedRegion(value: RegionSuggestion?) {
        selectedRegion = value
        resetErrorState(mRegionError)
        if (selectedRegion != null) {
            setSaveButtonEnabled(true)
        } else {
            setSaveButtonEnabled(false)
        }
    }

    /**
     * Reverts showRegionError: hides the error text and restores the normal text, field, magnifier
     * and label colors.
     */
    private fun resetErrorState(mRegionError: TextView) {
        mRegionError.visibility = View.INVISIBLE

        val txtQuery = requireView().findViewById<SearchView>(R.id.searchView)?.findViewById<EditText>(R.id.search_src_text)
        txtQuery?.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_almost_black))
        requireView().findViewById<SearchView>(R.id.searchView)?.setBackgroundColor(ContextCompat.getColor(requireContext(),
                R.color.style_guide_almost_black_10_percent))
        requireView().findViewById<SearchView>(R.id.searchView).findViewById<ImageView>(R.id.search_mag_icon)?.setColorFilter(ContextCompat.getColor(requireContext(),
                R.color.style_guide_almost_black), PorterDuff.Mode.SRC_IN)
        requireView().findViewById<TextView>(R.id.label)?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.style_guide_blue))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The user ID comes from the arguments that newInstance set, and beforeProceed uses it as
        // the profile key when saving.
        encryptedUserID = arguments?.getString("ENCRYPTED_USER") ?: ""

        // Scoped to the activity, so this page shares the view model instance with other fragments
        // of the same activity.
        editProfileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EditProfileViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each message-state update triggers a profile refresh.
        editProfileViewModel.messageState.observe(viewLifecycleOwner, Observer {
            editProfileViewModel.refreshProfile()
        })

        // Search results arrive here after searchRegions and rebuild the suggestion adapter each
        // time.
        editProfileViewModel.filterOptions.observe(viewLifecycleOwner, Observer { regionSearchResult ->
            AppLogger.logDebug(logTag, "regionSearchResult data received: $regionSearchResult")
            showRegionResults(regionSearchResult)
        })

        editProfileViewModel.saveStatus.observe(viewLifecycleOwner, Observer {
            AppLogger.logDebug(logTag, "newOnboardingSurveyResult data received")
        })

        // The observers are registered before this call, so they receive whatever the load
        // produces.
        editProfileViewModel.loadCurrentUser()

        // Returning false lets the SearchView run its default close behavior after the label and
        // overlay icon are shown again.
        requireView().findViewById<SearchView>(R.id.searchView)?.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                requireView().findViewById<TextView>(R.id.label)?.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.searchIcon)?.visibility = View.VISIBLE
                return false
            }
        })

        // Replaces the close button's default click handling. It acts only on non-empty text.
        val searchCancelView = requireView().findViewById<SearchView>(R.id.searchView)?.findViewById<ImageView>(R.id.search_close_btn)
        searchCancelView?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                val txtSearch = requireView().findViewById<SearchView>(R.id.searchView).findViewById<EditText>(R.id.search_src_text)
                if (!TextUtils.isEmpty(txtSearch.text)) {
                    // Clearing the text fires the text watcher's empty branch, which also drops
                    // the selection and resets the error styling.
                    txtSearch.setText("")
                    requireView().findViewById<SearchView>(R.id.searchView)?.clearFocus()
                    setSaveButtonEnabled(false)
                    requireView().findViewById<ImageView>(R.id.searchIcon)?.visibility = View.VISIBLE
                    animateLabelDown(txtSearch)

                }
            }
        })

        // When the surrounding layout takes focus, for example after the search field clears
        // focus, the keyboard is dismissed.
        requireView().findViewById<RelativeLayout>(R.id.captureRegionSearchLayout).apply {
            setOnFocusChangeListener(object: View.OnFocusChangeListener{
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if(hasFocus) {
                        hideSoftKeyboard(v)
                    }
                }
            })
        }
    }

    /**
     * Hides the keyboard attached to the given view's window, with no extra flags.
     */
    private fun hideSoftKeyboard(view: View) {
        val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)

    }

    /**
     * Injection runs before super.onAttach, so viewModelFactory is set before onCreate builds the
     * view model.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * The profile field key that beforeProceed writes the city code under.
     */
    private val cityCodeKey = "hometownCityCode"
}

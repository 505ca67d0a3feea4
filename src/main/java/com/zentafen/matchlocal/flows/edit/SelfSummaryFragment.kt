/*
 * Edits the user's self-summary essay, which is essay attribute type 38, and saves it through the
 * activity-scoped EditProfileViewModel. Loaded profile data fills the field and sets savedText as
 * the baseline. Every text change then goes through the watcher, which updates the counter, the
 * font and updateSaveState; that method colours the field and enables Save only when the text is
 * valid and differs from savedText. The Save button is the action view of a menu item, so it
 * exists only after onPrepareOptionsMenu. Back and Up both compare the field with savedText and
 * show a discard dialog before leaving with unsaved edits.
 */
package com.zentafen.matchlocal.flows.edit

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zentafen.android.networklib.model.Essay
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.zentafen.matchlocal.analytics.InputSanitizer
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.flows.edit.photos.URLActivity
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_summary_question.*

class SelfSummaryFragment : BaseFragment(), AvailabilityCheck {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    // Used with matches(), so the whole text must be free of the four characters. Because of the
    // +, an empty text never matches, which is why updateSaveState treats an empty field as a
    // separate valid case.
    private lateinit var pattern: Pattern
    // Stays null until onPrepareOptionsMenu takes the save item's action view, so every use goes
    // through ?. and earlier enable calls do nothing.
    private var saveButton: AppCompatButton? = null
    // Baseline for detecting edits. It is set from the loaded essay and again after each save, and
    // it is "" before any data arrives.
    private var savedText: String = ""
    private lateinit var editProfileViewModel: EditProfileViewModel
    // Read only by handleBackPressed. saveEssay and the dialog's Discard clear it, and nothing
    // sets it back, so after a save the back key stops prompting even for later edits.
    private var trackChanges: Boolean = true
    private lateinit var encryptedUserId: String


    private lateinit var profileViewModel: ProfileG4ViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        encryptedUserId = arguments?.getString("ENCRYPTED_USER") ?: ""
        // rejects the characters { < > }
        pattern = Pattern.compile("[^{<>}]+")
        // Both view models are scoped to the activity, so other screens of the same activity share
        // them. viewModelFactory must already be injected, which onAttach does before onCreate
        // runs.
        profileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ProfileG4ViewModel::class.java)

        editProfileViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EditProfileViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_summary_question, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Paired with removeCurrentPageViewEvent in onDestroy.
        PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfSummary_Viewed")

        // The watcher is attached before observing, so the setText from loaded data also runs it
        // and refreshes the counter, the font and the save state.
        setupEssayInput()

        editProfileViewModel.profileData.observe(viewLifecycleOwner, object : Observer<EditProfileSectionsResponse> {
            override fun onChanged(data: EditProfileSectionsResponse?) {
                    onEditProfileLoaded(data!!);
            }
            private fun onEditProfileLoaded(data: EditProfileSectionsResponse) {
                // If there are no essays, or none of type 38, the field keeps whatever it already
                // shows.
                val essays = EditEssayStatus.helper.getSelfBasicEssays(data)
                essays?.also {
                    // 38 is the self-summary essay type
                    EditEssayStatus.helper.findEssayByAttributeType(it, 38)?.also { essay ->
                        essayEditText.setText(essay.pendingOrApprovedText)
                        // Puts the cursor after the loaded text.
                        essayEditText.setSelection(essayEditText.text.length)
                        showEssayStatus(essay)

                        // Hidden for whitespace-only text, which matches the watcher's trimmed
                        // check.
                        counter.visibility = if (essayEditText.text.trim().isNotEmpty()) View.VISIBLE else View.GONE

                        // setText above already ran updateSaveState against the old baseline. The
                        // baseline is reset here and the check is rerun, so unchanged loaded text
                        // leaves Save disabled.
                        savedText = essayEditText.text.toString()
                        updateSaveState()
                    }
                }
            }
        })
    }

    // Pending wins when both flags are set. Neither flag shows nothing, and a banner that is
    // already visible is not hidden here.
    private fun showEssayStatus(essay: Essay) {
        if(essay.isApprovalPending) {
            showPendingBanner()

        }

        else if(essay.isApprovalRejected) {
            showRejectedBanner()
        }
    }

    private fun showPendingBanner() {
        pendingMessage.text = EditEssayStatus.helper.buildPendingApprovalText(requireContext())
        pendingBanner.visibility = View.VISIBLE
    }

    private fun showRejectedBanner() {
        banner.visibility = View.VISIBLE
        errorMessage.text = EditEssayStatus.helper.buildRejectionApprovalText(requireContext())

        // Passes the string resource id of the help URL, not the URL itself, under
        // "KEY_URL_RES_ID".
        guideline.setOnClickListener {
            val firstPhotoYourAboutYouIntent = Intent(requireContext(), URLActivity::class.java)
            firstPhotoYourAboutYouIntent.putExtra(
                "KEY_URL_RES_ID",
                R.string.approvalRejectedHelpUrl
            )
            startActivity(firstPhotoYourAboutYouIntent)
        }
    }

    // For example, if a load sets savedText to "Hi" and the user types "Hi!", this shows the
    // discard dialog and returns true. Once trackChanges is cleared, it returns false whatever the
    // text is.
    override fun handleBackPressed(): Boolean {
        return if (trackChanges && essayEditText.text.toString() != savedText) {
            showDiscardDialog()
            true
        } else {
            false
        }
    }

    // Only onTextChanged does any work, and it runs for programmatic setText as well as for
    // typing.
    private val essayTextWatcher = object: TextWatcher{
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            InputSanitizer.sanitize(context, requireView().findViewById(R.id.essayEditText))

            val newText = text.toString()
            val isTextEntered = text.trim().isNotEmpty()


            // Above 4000 the counter keeps its previous value. Pasting from 100 to 4100 characters
            // leaves it showing 100.
            if (newText.length <= 4000)
                requireView().findViewById<TextView>(R.id.counter).text = String.format(getString(R.string.main_essay_count), newText.length)

            requireView().findViewById<TextView>(R.id.counter).visibility = if (isTextEntered) View.VISIBLE else View.GONE
            // Switches to the italic font when the field becomes empty and back to regular when
            // text appears.
            updateTypeface(text)
            updateSaveState()


        }
        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun afterTextChanged(s: Editable) {
        }
    }

    // Wires the watcher, sets the Done key, hides the counter and picks the font for the current
    // text, then focuses the field. It runs once from onActivityCreated, after the view exists.
    private fun setupEssayInput() {
        requireView().findViewById<EditText>(R.id.essayEditText).addTextChangedListener(essayTextWatcher)
        requireView().findViewById<EditText>(R.id.essayEditText).imeOptions = EditorInfo.IME_ACTION_DONE
        requireView().findViewById<EditText>(R.id.essayEditText).setRawInputType(InputType.TYPE_CLASS_TEXT)
        requireView().findViewById<TextView>(R.id.counter).visibility = View.GONE
        updateTypeface(essayEditText.text)
        requireView().findViewById<EditText>(R.id.essayEditText).requestFocus()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_edit_profile_save, menu)
    }

    // Shows the discard dialog only when the field text differs from savedText.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up prompts whenever the text differs from savedText and, unlike handleBackPressed, ignores
        // trackChanges.
        if (item.itemId == android.R.id.home) {
            if (requireView().findViewById<EditText>(R.id.essayEditText).text.toString() != savedText) {
                showDiscardDialog()
                return true
            }

        } else {
            return super.onOptionsItemSelected(item)
        }
        // Returning false for an unchanged Up leaves the press to normal menu handling, so the
        // screen is left without a prompt.
        return false
    }

    // Runs on every menu preparation, rewiring the button each time. updateSaveState sets the
    // field's colours, then Save is forced off, so it stays disabled until the next text change.
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val editItem = menu.findItem(R.id.save)
        editItem?.let {
            // The save item's action view must be an AppCompatButton; otherwise this cast throws.
            saveButton = it.actionView as AppCompatButton
            saveButton?.let { button ->
                button.setBackgroundResource(R.color.transparent)
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_blue))
                button.setText(R.string.save)
                button.setOnClickListener {
                    saveEssay()
                }
            }

            updateSaveState()
            setSaveEnabled(false)
        }
    }

    // The check uses the trimmed length, while the enable rule uses the raw length. Example: 150
    // characters of which 20 are trailing spaces passes updateSaveState, but trims to 130, so the
    // field is trimmed and nothing is saved. The watcher then disables Save again.
    private fun saveEssay() {
        PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfSummary_SaveBtnTapped")
        val stringLength = requireView().findViewById<EditText>(R.id.essayEditText).text.toString().trim().length
        // if the field is not empty but the trimmed text is shorter than 140 or longer than 4000 characters, only trim the text instead of saving
        if ((140 > stringLength || 4000 < stringLength) && requireView().findViewById<EditText>(R.id.essayEditText).text.length != 0) {
            requireView().findViewById<EditText>(R.id.essayEditText).setText(requireView().findViewById<EditText>(R.id.essayEditText).text.toString().trim())
            requireView().findViewById<EditText>(R.id.essayEditText).setSelection(requireView().findViewById<EditText>(R.id.essayEditText).text.length)
            return
        }

        // The trimmed text is what gets saved, again under type 38.
        editProfileViewModel.saveSummary(requireView().findViewById<EditText>(R.id.essayEditText).text.toString().trim(), 38)
        trackChanges = false
        // The baseline is the text as shown in the field, so a later check only flags
        // real edits.
        savedText = requireView().findViewById<EditText>(R.id.essayEditText).text.toString()
        // An empty save clears the essay, so no pending banner is shown for it.
        if(requireView().findViewById<EditText>(R.id.essayEditText).text.isNotEmpty())
            showPendingBanner()

        // Save stays off until the next edit makes the text differ from the new baseline.
        setSaveEnabled(false)
        hideKeyboard(requireView().findViewById(R.id.essayEditText))
    }


    companion object {
        /**
         * Stores the id under the same "ENCRYPTED_USER" key that onCreate reads back.
         */
        fun newInstance(encryptedUserID: String): SelfSummaryFragment {
            val selfSummaryFragment = SelfSummaryFragment()
            val args = Bundle()
            args.putString("ENCRYPTED_USER", encryptedUserID);
            selfSummaryFragment.arguments = args
            return selfSummaryFragment
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so viewModelFactory is set before onCreate uses
        // it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    // Cancel, an outside tap or the back key only closes the dialog and keeps the edits. Only
    // Discard leaves the screen.
    private fun showDiscardDialog() {
        with(AlertDialog.Builder(activity)) {
            setTitle("")
            this.setMessage(getString(R.string.discard_changes_text))
            this.setPositiveButton(R.string.discard) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Cleared before going back, so that a later handleBackPressed check returns false
                // instead of showing this dialog again.
                trackChanges = false
                // Does nothing if the fragment is no longer attached to an activity.
                activity?.onBackPressed()
            }
            this.setNegativeButton(R.string.cancel, DismissListener)
            val dialog = create()
            dialog.setCancelable(true)
            dialog.show()
        }
    }

    // Valid means empty, or a raw length of 140 to 4000 with none of {<>}. Examples: 139
    // characters is invalid and shows the error colour and message; 200 characters containing "<"
    // is invalid; an empty field is valid, so the essay can be cleared.
    private fun updateSaveState() {
        val stringLength = requireView().findViewById<EditText>(R.id.essayEditText).text.length
        val hasValidCharacterMinimum = (140..4000).contains(stringLength) && pattern.matcher(requireView().findViewById<EditText>(R.id.essayEditText).text).matches()
        val isStringEmpty = requireView().findViewById<EditText>(R.id.essayEditText).text.isEmpty()
        val isValid = isStringEmpty || hasValidCharacterMinimum
        val isSame = requireView().findViewById<EditText>(R.id.essayEditText).text.toString() == savedText
        if (isValid) {
            requireView().findViewById<TextView>(R.id.essayTitle).setTextColor(ContextCompat.getColor(requireContext(), R.color.selector_color_blue))
            requireView().findViewById<View>(R.id.divider).background.setTint(ContextCompat.getColor(requireContext(), R.color.selector_color_blue))
            requireView().findViewById<TextView>(R.id.counter).setTextColor(ContextCompat.getColor(requireContext(), R.color.selector_color_blue))
            requireView().findViewById<TextView>(R.id.summaryErrorMessage).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.essayTitle).setTextColor(ContextCompat.getColor(requireContext(), R.color.design_default_color_error))
            requireView().findViewById<View>(R.id.divider).background.setTint(ContextCompat.getColor(requireContext(), R.color.design_default_color_error))
            requireView().findViewById<TextView>(R.id.counter).setTextColor(ContextCompat.getColor(requireContext(), R.color.design_default_color_error))
            requireView().findViewById<TextView>(R.id.summaryErrorMessage).visibility = View.VISIBLE
        }
        // Save needs both validity and a real change. Valid text equal to savedText keeps it off.
        setSaveEnabled(isValid && isSame.not())
    }

    // Loads the font resource again on every call, which means every text change.
    private fun updateTypeface(text: CharSequence) {
        val id = if (text.isEmpty()) R.font.m45regular_italic else R.font.m45regular
        val tf = ResourcesCompat.getFont(requireContext(), id)
        requireView().findViewById<EditText>(R.id.essayEditText).typeface = tf
    }


    // Blue when enabled and the disabled black otherwise; without a button it does nothing.
    private fun setSaveEnabled(isEnabled: Boolean) {
        saveButton?.isEnabled = isEnabled
        if (isEnabled) {
            saveButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_blue))
        } else {
            saveButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_black_disabled))
        }

    }

    private fun hideKeyboard(editText: EditText) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        // Turning focus off drops the field's focus and cursor. Re-enabling touch-mode focus lets
        // a later tap focus it again.
        editText.isFocusable = false
        editText.isFocusableInTouchMode = true
    }

    override fun onDestroy() {
        // Ends the page view started in onActivityCreated.
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

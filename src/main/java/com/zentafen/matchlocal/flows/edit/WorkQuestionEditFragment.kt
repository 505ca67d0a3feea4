/*
 * Lets the user edit two free-text profile answers, job and company, each held in a
 * MatchSearchView, and sends the changed ones through EditProfileViewModel. Profile data arrives
 * from the activity-scoped profileData LiveData; onProfileLoaded fills each field and records its
 * text as a snapshot in savedJobText or savedCompanyText. Every edit in either field runs the one
 * shared text watcher, which sanitizes both fields and enables Save only when both are valid and
 * one differs from its snapshot. Save sends only the differing fields and then moves the snapshots
 * up to the current text. Back and home presses compare the fields with the snapshots and show a
 * discard dialog when they differ.
 */
package com.zentafen.matchlocal.flows.edit

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import dagger.android.support.AndroidSupportInjection

import com.zentafen.android.networklib.model.Essay
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.zentafen.matchlocal.analytics.InputSanitizer
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.flows.edit.photos.URLActivity
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.zentafen.matchlocal.widget.MatchAutoCompleteTextView
import com.zentafen.matchlocal.widget.MatchSearchView
import com.matchlatam.ourtimeapp.R

import java.util.regex.Pattern

import javax.inject.Inject

class WorkQuestionEditFragment : BaseFragment(), AvailabilityCheck {
    companion object {
        /**
         * The user id is stored under "ENCRYPTED_USER", the key onCreate reads back; a missing
         * argument becomes an empty string there.
         */
        fun newInstance(encryptedUserID: String): WorkQuestionEditFragment {
            return WorkQuestionEditFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("ENCRYPTED_USER", encryptedUserID)
                    }
            }
        }
    }

    private lateinit var g4ViewModel: ProfileG4ViewModel
    private lateinit var editProfileViewModel: EditProfileViewModel
    private lateinit var encryptedUser: String
    private var saveButton: AppCompatButton? = null
    private lateinit var pattern: Pattern

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        encryptedUser = arguments?.getString("ENCRYPTED_USER") ?: ""
        // With matches(), the whole text must be one or more characters, none of them {, <, > or
        // }. For example "Engineer" matches, but "a<b" and "{x}" do not. Blank text never reaches
        // the matcher, because updateSaveState treats blank as valid first.
        pattern = Pattern.compile("[^{<>}]+")
        // Both view models come from the activity's store, so other fragments of the same activity
        // that ask with this factory get the same instances. viewModelFactory is already set here
        // because onAttach injects before onCreate runs.
        g4ViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ProfileG4ViewModel::class.java)
        editProfileViewModel = ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(EditProfileViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_work_question, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // One textWatcher instance is registered on both fields, so typing in either one
        // re-sanitizes both and re-evaluates Save.
        view!!.findViewById<MatchSearchView>(R.id.searchViewJob).addTextWatcher(textWatcher)
        view!!.findViewById<MatchSearchView>(R.id.searchViewCompany).addTextWatcher(textWatcher)
        PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfWork_Viewed")
        // Observing with viewLifecycleOwner means onProfileLoaded, which relies on view!!, is only
        // delivered while the view exists.
        editProfileViewModel.profileData.observe(viewLifecycleOwner, Observer { editProfileResult ->
            onProfileLoaded(editProfileResult)
        })
    }

    // Essay attribute 204 backs the job field, 157 the company field
    private fun onProfileLoaded(result: EditProfileSectionsResponse) {
        // When this is null, neither field is filled, no banner is shown and both snapshots keep
        // their current values.
        val essays = EditEssayStatus.helper.getSelfBasicEssays(result)
        if (essays != null) {
            val jobEssay = EditEssayStatus.helper.findEssayByAttributeType(essays, 204)
            if (jobEssay != null) {
                val jobEdit = view!!.findViewById<MatchSearchView>(R.id.searchViewJob).findViewById<View>(
                    R.id.searchView
                ) as EditText
                // The field is filled before the status is applied. Both essays share one pending
                // banner, so either pending essay shows it.
                populateEssay(jobEssay, jobEdit, view!!.findViewById(R.id.searchViewJob), 204)
                applyEssayStatus(jobEssay)
            }
            val companyEssay = EditEssayStatus.helper.findEssayByAttributeType(
                essays,
                157
            )
            if (companyEssay != null) {
                val companyEdit = view!!.findViewById<MatchSearchView>(R.id.searchViewCompany).findViewById<View>(
                    R.id.searchView
                ) as EditText
                populateEssay(
                    companyEssay,
                    companyEdit,
                    view!!.findViewById(R.id.searchViewCompany),
                    157
                )
                applyEssayStatus(companyEssay)
            }
        }
    }

    /**
     * Pending is tested first, so an essay that reports both states shows only the pending banner.
     * With neither state, nothing changes; no banner is hidden here.
     */
    private fun applyEssayStatus(model: Essay) {
        if (model.isApprovalPending()) {
            showPendingBanner()
        } else if (model.isApprovalRejected()) {
            showRejectedBanner()
        }
    }

    private fun showPendingBanner() {
        view!!.findViewById<TextView>(R.id.pendingMessage).text = EditEssayStatus.helper.buildPendingApprovalText(
            requireContext()
        )
        view!!.findViewById<View>(R.id.pendingBanner).visibility = View.VISIBLE
    }

    private fun showRejectedBanner() {
        view!!.findViewById<View>(R.id.banner).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.errorMessage).text =
            EditEssayStatus.helper.buildRejectionApprovalText(requireContext())
        // The string resource id is passed, not the resolved text, so URLActivity must resolve
        // KEY_URL_RES_ID itself.
        view!!.findViewById<TextView>(R.id.guideline).setOnClickListener(View.OnClickListener {
            startActivity(Intent(requireContext(), URLActivity::class.java).apply {
                putExtra("KEY_URL_RES_ID", R.string.approvalRejectedHelpUrl)
            })
        })
    }

    private val textWatcher =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Both fields are sanitized on every change, whichever one fired, before the Save
            // state is recomputed from the resulting text.
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                (view!!.findViewById<MatchSearchView>(R.id.searchViewJob).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView).apply {
                    InputSanitizer.sanitize(this@WorkQuestionEditFragment.context, this)
                }

                (view!!.findViewById<MatchSearchView>(R.id.searchViewCompany).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView).apply {
                    InputSanitizer.sanitize(this@WorkQuestionEditFragment.context, this)
                }
                updateSaveState()
            }
        }

    private var savedJobText: String = ""
    private var savedCompanyText: String = ""
    /**
     * Starts true. Both save and the discard dialog's positive button set it to false, and nothing
     * here sets it back.
     */
    private var shouldConfirmDiscard = true

    /**
     * Returns true after showing the dialog, and false otherwise. Example: saved job "Chef", field
     * "Cook", flag still true, so the dialog is shown and true is returned. After a save the flag
     * is false, so this returns false even if the fields were edited again.
     */
    override fun handleBackPressed(): Boolean {
        // True when the field still equals its saved snapshot. The same holds for the company
        // flag.
        val jobHasSaved =
            (view!!.findViewById<MatchSearchView>(R.id.searchViewJob).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView).text?.toString() == savedJobText
        val companyHasSaved = (view!!.findViewById<MatchSearchView>(R.id.searchViewCompany).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView).text?.toString() == savedCompanyText
        val isNotDirty = jobHasSaved && companyHasSaved
        return if (shouldConfirmDiscard && !isNotDirty) {
            showDiscardDialog()
            true
        } else {
            false
        }
    }

    private val tag: String? = WorkQuestionEditFragment::class.java.simpleName

    private fun populateEssay(
        essay: Essay?,
        editText: EditText,
        searchView: MatchSearchView,
        attribute: Int
    ) {
        // Only non-null text fills the field. Empty text is replaced by the profile_edit_no_answer
        // string, and the snapshot is read back from the field afterwards. So an untouched
        // placeholder counts as unchanged. Any attribute other than 204 goes to the company
        // snapshot.
        essay?.getPendingOrApprovedText()?.let { text ->
            if (text.isNotEmpty()) {
                editText.setText(text)
            } else {
                editText.setText(getString(R.string.profile_edit_no_answer))
            }
            if (attribute == 204) {
                savedJobText = editText.getText().toString()
            } else {
                savedCompanyText = editText.getText().toString()
            }
        }
        // These run even when the essay or its text is null.
        searchView.clearError()
        searchView.animateLabelUp()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_edit_profile_save, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.save)
        if (item != null) {
            // Each time the menu is prepared, the button is re-wired and disabled; the next text
            // change lets updateSaveState enable it.
            saveButton = item.actionView as AppCompatButton
            saveButton?.run {
                setBackgroundResource(R.color.transparent)
                setText(R.string.save)
                setOnClickListener(View.OnClickListener {
                    save()
                })
                this@WorkQuestionEditFragment.setSaveEnabled(false)
            }
        }
    }

    /**
     * Example: saved job "Chef" and company "Acme", fields "  Cook " and "". The job gives
     * saveSummary("Cook", 204) and the pending banner; the company gives deleteFreeFormText(157).
     */
    private fun save() {
        PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfWork_SaveBtnTapped")

        val job = (view!!.findViewById<MatchSearchView>(R.id.searchViewJob).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView).text.toString()
        val company = (view!!.findViewById<MatchSearchView>(R.id.searchViewCompany).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView).text.toString()
        // Only a field that differs from its snapshot is sent. Blank text never reaches
        // saveSummary; deleteFreeFormText gets the attribute instead.
        if (job != savedJobText) {
            if (job.isNotBlank()) {
                editProfileViewModel.saveSummary(job.trim(), 204)
                showPendingBanner()
            } else {
                editProfileViewModel.deleteFreeFormText(204)
            }
        }
        if (company != savedCompanyText) {
            if (company.isNotBlank()) {
                editProfileViewModel.saveSummary(company.trim(), 157)
                showPendingBanner()
            } else {
                editProfileViewModel.deleteFreeFormText(157)
            }
        }
        // From here on handleBackPressed never prompts. The home-button path in onOptionsItemSelected
        // does not read this flag.
        shouldConfirmDiscard = false
        // Snapshots take the untrimmed field text, so both fields now equal their snapshots and
        // Save stays off until the next edit.
        savedJobText = job
        savedCompanyText = company
        setSaveEnabled(false)
        // Only the field that holds focus has its keyboard hidden; if neither has focus, the
        // keyboard is left alone.
        if ((view!!.findViewById<MatchSearchView>(R.id.searchViewJob).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView).hasFocus()) {
            hideKeyboard(view!!.findViewById<MatchSearchView>(R.id.searchViewJob).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView)
        } else if ((view!!.findViewById<MatchSearchView>(R.id.searchViewCompany).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView).hasFocus()) {
            hideKeyboard(view!!.findViewById<MatchSearchView>(R.id.searchViewCompany).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView)
        }
    }

    /**
     * Does nothing until onPrepareOptionsMenu has set saveButton. requireContext() needs the
     * fragment to be attached.
     */
    private fun setSaveEnabled(enabled: Boolean) {
        saveButton?.isEnabled = enabled
        if (enabled) {
            saveButton?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.style_guide_blue
                )
            )
        } else {
            saveButton?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.style_guide_black_disabled
                )
            )
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Unlike handleBackPressed, this branch ignores shouldConfirmDiscard. It returns
            // false, leaving the item unhandled here, only when both fields match their snapshots.
            android.R.id.home -> {
                val jobEquals =
                    (view!!.findViewById<MatchSearchView>(R.id.searchViewJob).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView).text?.toString() == savedJobText
                val companyEquals = (view!!.findViewById<MatchSearchView>(R.id.searchViewCompany).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView).text?.toString() == savedCompanyText
                if (jobEquals && companyEquals) {
                    false
                } else {
                    showDiscardDialog()
                    true
                }
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showDiscardDialog() {
        // Cancelling, whether by the negative button or by touching outside, only dismisses the
        // dialog and keeps the edits and the flag.
        val alert = AlertDialog.Builder(activity)
        alert.setTitle("")
        alert.setMessage(getString(R.string.discard_changes_text))
        alert.setPositiveButton(R.string.discard) { dialog, _ ->
            dialog.dismiss()
            // Cleared before onBackPressed so that handleBackPressed returns false for the back press
            // issued next.
            shouldConfirmDiscard = false
            activity?.onBackPressed()
        }
        alert.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = alert.create()
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Setting isFocusable to false drops focus from the field. Setting isFocusableInTouchMode to
     * true makes it focusable again, so the next tap can still edit it.
     */
    private fun hideKeyboard(view: EditText) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.isFocusable = false
        view.isFocusableInTouchMode = true
    }

    /**
     * Save is enabled only when each field is blank or fully matches the pattern, and at least one
     * field differs from its snapshot. Example: company "<Acme>" against saved "Acme" is changed
     * but invalid, so Save is disabled. Company "" against "Acme" is valid and changed, so Save is
     * enabled, and save() turns it into a delete.
     */
    private fun updateSaveState() {
        val job =
            view!!.findViewById<MatchSearchView>(R.id.searchViewJob).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView
        val isJobEmpty = job.text.isNullOrBlank()
        val isJobValid = if (isJobEmpty) {
            true
        } else {
            pattern.matcher(job.text).matches()
        }
        val company =
            view!!.findViewById<MatchSearchView>(R.id.searchViewCompany).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView
        val isCompanyEmpty = company.text.isNullOrBlank()
        val isCompanyValid = if (isCompanyEmpty) {
            true
        } else {
            pattern.matcher(company.text).matches()
        }
        val jobHasChange = (view!!.findViewById<MatchSearchView>(R.id.searchViewJob).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView).text?.toString() != savedJobText
        val companyHasChange = (view!!.findViewById<MatchSearchView>(R.id.searchViewCompany).findViewById<View>(R.id.searchView) as MatchAutoCompleteTextView).text?.toString() != savedCompanyText
        val hasChanges = jobHasChange || companyHasChange
        setSaveEnabled(isJobValid && isCompanyValid && hasChanges)
    }

    override fun onDestroy() {
        // Pairs with the trackPageView call in onActivityCreated and runs before super.onDestroy.
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

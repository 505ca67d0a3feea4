/*
 * Lets the user edit their first name, which is stored as the profile handle, and save it through
 * the activity-scoped EditProfileViewModel. onCreate asks the view model for the name rules and
 * the profile. onActivityCreated observes both results: settingsStatus fills the field and records
 * originalName, and pendingStatus builds the pattern and attaches a validating text watcher. That
 * watcher drives the enabled state of the save button, which is built in onPrepareOptionsMenu, and
 * the field's error text. Back and home presses compare the trimmed text with originalName and
 * show a discard dialog. The nameChanged flag lets the fragment's own back press pass through
 * after a save or discard.
 */
package com.zentafen.matchlocal.flows.edit

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zentafen.android.networklib.model.response.LengthRulesResponse
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.widget.MatchAutoCompleteTextView
import com.zentafen.matchlocal.widget.MatchSearchView
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import java.util.regex.Pattern
import javax.inject.Inject

class EditFirstNameFragment : BaseFragment(), AvailabilityCheck {

    companion object {
        /**
         * The id travels in the fragment arguments under "ENCRYPTED_USER", the same key onCreate
         * reads. Arguments are restored when Android recreates the fragment, unlike constructor
         * parameters.
         */
        fun newInstance(encryptedUserID: String): EditFirstNameFragment {
            val fragment = EditFirstNameFragment()
            val bundle = Bundle().apply { putString("ENCRYPTED_USER", encryptedUserID) }
            fragment.arguments = bundle
            return fragment
        }
    }

    private val logTag = EditFirstNameFragment::class.java.simpleName

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var editProfileViewModel: EditProfileViewModel
    private lateinit var nameConstraints: LengthRulesResponse
    private lateinit var namePattern: Pattern

    /**
     * Falls back to the default when the argument is absent, and is then passed as is to
     * loadProfileById.
     */
    private var encryptedUserId: String = ""
    private var saveButton: AppCompatButton? = null
    /**
     * Set only by the settingsStatus observer, from the text actually shown in the field. The
     * watcher and both back paths compare the trimmed current text against it.
     */
    private var originalName: String = ""
    /**
     * Starts true so that back presses are checked. It is set false only right before saveProfile
     * or the discard button triggers a back press.
     */
    private var nameChanged: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called,
        // so no save button would exist.
        setHasOptionsMenu(true)

        encryptedUserId = arguments?.getString("ENCRYPTED_USER") ?: ""
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity. loadFirstnameConstraints fetches the first-name rules before the profile load.
        editProfileViewModel = ViewModelProviders
            .of(requireActivity(), viewModelFactory)
            .get(EditProfileViewModel::class.java)

        editProfileViewModel.loadFirstnameConstraints()
        editProfileViewModel.loadProfileById(encryptedUserId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_firstname_question, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfName_Viewed")

        // The cached profile in AppPreferences takes precedence over the loaded payload. The first
        // payload entry is used only when no profile is cached, so a handle saved by saveProfile
        // is shown even before the server reflects it.
        editProfileViewModel.settingsStatus.observe(this, Observer {
            val currentUserProfile = AppPreferences.getCurrentUserProfile()
            if (currentUserProfile != null) {
                (requireView().findViewById<MatchSearchView>(R.id.searchViewName)
                    .findViewById<MatchAutoCompleteTextView>(R.id.searchView) as TextView).setText(currentUserProfile.handle)
            } else {
                val profileSettings = it.payload.get(0)
                (requireView().findViewById<MatchSearchView>(R.id.searchViewName)
                    .findViewById<MatchAutoCompleteTextView>(R.id.searchView) as TextView).setText(profileSettings.handle)
            }
            val searchView =
                requireView().findViewById<MatchSearchView>(R.id.searchViewName)
            // Read back from the field after setText, so originalName matches exactly what the
            // user sees.
            originalName = (searchView.findViewById<MatchAutoCompleteTextView>(R.id.searchView) as TextView).text.toString()
            searchView.clearError()
            searchView.animateLabelUp()
        })
        editProfileViewModel.pendingStatus.observe(this, Observer {
            nameConstraints = it
            // Compiled once per emission. The watcher reads the namePattern and nameConstraints
            // fields each time the text changes, so it uses the latest rules.
            namePattern = Pattern.compile(nameConstraints.characterAllowedRegex)
            requireView().findViewById<MatchSearchView>(R.id.searchViewName).addTextWatcher(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Trimming means leading and trailing spaces count neither toward the length
                    // nor against the regex. matches() requires the whole trimmed string to fit
                    // the pattern.
                    val string = editable.toString().trim()
                    val inCharRegex = namePattern.matcher(string).matches()
                    val minLength = nameConstraints.minLength
                    val maxLength = nameConstraints.maxLength
                    val length = string.length

                    // Both bounds are inclusive: with minLength 2 and maxLength 20, lengths 2 and
                    // 20 pass while 1 and 21 fail.
                    val inLengthRegex = !(minLength > length || maxLength < length)
                    val isValid = inCharRegex && inLengthRegex

                    // A valid name equal to the loaded one still disables save. For example,
                    // editing "Ana" to "Anna" and back to "Ana" turns the button off again.
                    updateSaveButton(isValid && string != originalName)

                    if (isValid) {
                        requireView().findViewById<MatchSearchView>(R.id.searchViewName).clearError()
                    } else {
                        val errorTv =
                            requireView().findViewById<TextView>(R.id.error)
                        // When both checks fail, the length message wins over the character
                        // message.
                        if (!inLengthRegex) {
                            errorTv.text = getResources().getString(
                                R.string.edit_profile_firstname_length_error,
                                nameConstraints.minLength,
                                nameConstraints.maxLength
                            )
                        } else {
                            errorTv.text = getResources().getString(R.string.edit_profile_firstname_valid_error)
                        }
                        requireView().findViewById<MatchSearchView>(R.id.searchViewName).setError()
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_edit_profile_save, menu)
    }

    /**
     * Each call rebuilds the button's look and listener and disables it. The watcher's next valid
     * change then re-enables it. Clicks on the action view go straight to saveProfile rather than
     * through onOptionsItemSelected.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.save)
        if (item != null) {
            saveButton = (item.actionView as AppCompatButton)
            saveButton?.let { button ->
                button.setBackgroundResource(R.color.transparent)
                button.setText(R.string.save)
                button.setOnClickListener {
                    saveProfile()
                }
                updateSaveButton(false)
            }
        }
    }

    /**
     * Returns true when the discard dialog is shown, so the press is consumed. Otherwise it
     * returns false and normal back handling proceeds.
     */
    override fun handleBackPressed():Boolean {
        if(nameChanged) {
            val searchView = requireView().findViewById<MatchSearchView>(R.id.searchViewName)
            val newName =
                (searchView.findViewById<MatchAutoCompleteTextView>(R.id.searchView) as TextView).text.toString()
            if (newName.trim() != originalName) {
                showDiscardDialog()
                return true
            }
        }
        return false
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Uses the same trimmed comparison as handleBackPressed, but does not consult
            // nameChanged. Returning false lets home be handled elsewhere.
            android.R.id.home -> {
                val searchView = requireView().findViewById<MatchSearchView>(R.id.searchViewName)
                val newName = (searchView.findViewById<MatchAutoCompleteTextView>(R.id.searchView) as TextView).text.toString()
                if (newName.trim() != originalName) {
                    showDiscardDialog()
                    true
                } else {
                    false
                }
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showDiscardDialog(){
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("")
        builder.setMessage(getString(R.string.discard_changes_text))
        // Discarding simply leaves without calling updateFirstname, so the view model and cached
        // profile keep the old name.
        builder.setPositiveButton(R.string.discard) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            // Cleared before onBackPressed so that handleBackPressed lets this back press through
            // instead of reopening the dialog.
            nameChanged = false
            activity?.onBackPressed()
        }
        builder.setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        // Cancelling by back press only closes the dialog; the edited text stays in the field.
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Reachable only through the save button, which the watcher enables only for a valid name that
     * differs from originalName.
     */
    private fun saveProfile() {
        PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_SelfName_SaveBtnTapped")
        val searchView = requireView().findViewById<MatchSearchView>(R.id.searchViewName)
        // The name is trimmed the same way as during validation, so what is sent is the string
        // that passed the length and regex checks.
        editProfileViewModel.updateFirstname((searchView.findViewById<MatchAutoCompleteTextView>(R.id.searchView) as TextView).text.toString().trim())
        //update current user of profile screen to display right name
        val currentUserProfile = AppPreferences.getCurrentUserProfile()
        if(currentUserProfile != null) {
            currentUserProfile.handle =
                (searchView.findViewById<MatchAutoCompleteTextView>(R.id.searchView) as TextView).text.toString().trim()
            AppPreferences.saveCurrentUserProfile(currentUserProfile)
        }
        // Same reason as the discard path: the following back press must not be held by
        // handleBackPressed.
        nameChanged = false
        activity?.onBackPressed()
    }

    /**
     * Does nothing until onPrepareOptionsMenu has set saveButton, so early watcher calls leave no
     * state behind.
     */
    private fun updateSaveButton(isEnable: Boolean) {
        saveButton?.let { button ->
            button.isEnabled = isEnable
            if (isEnable) {
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_blue))
            } else {
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.style_guide_black_disabled))
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so viewModelFactory is set before onCreate uses
        // it to build the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {
        // Counterpart to the trackPageView call in onActivityCreated, run before the fragment is
        // destroyed.
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroy()
    }
}

/*
 * Shows the profile-edit list of essay prompts and lets the user add, update or replace them,
 * using view models scoped to the host activity. When the answered-items LiveData emits, its items
 * are merged into the view model's unanswered-items list, which is also the adapter's backing
 * list. The list is then padded to three slots, the add button and two banners are refreshed, and
 * the adapter is notified. Adapter callbacks and the toolbar add button open picker or input
 * dialogs. Each dialog result updates the adapter and stores the list's answerValues, joined by
 * commas, as the essay order in AppPreferences.
 */
package com.zentafen.matchlocal.flows.edit.essay

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.matchlatam.ourtimeapp.R
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.flows.edit.EditProfileViewModel
import com.zentafen.matchlocal.flows.edit.photos.URLActivity
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.EssayInputDialogFragment
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.EssayItem
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.PromptIntroAdapter
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.PromptSelectionDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Needs options-menu callbacks and an injected factory, so it must be attached through dagger
 * injection before onCreate runs.
 */
class EditEssayListFragment : BaseFragment() {
    companion object {
        /**
         * Takes no arguments and sets no arguments bundle, so nothing is carried in the fragment's
         * arguments.
         */
        fun newInstance(): EditEssayListFragment {
            return EditEssayListFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in setupRecyclerView; the answered-items observer calls notifyDataSetChanged on it,
     * so it must exist before the first emission reaches this fragment.
     */
    private lateinit var essayListAdapter: PromptIntroAdapter

    private lateinit var editProfileViewModel: EditProfileViewModel

    private lateinit var essayItemViewModel: EssayItemViewModel

    /**
     * Stays null until onPrepareOptionsMenu finds the R.id.add item; every use goes through a
     * null-safe call, so state updates made before the menu exists change nothing.
     */
    private var addButton: AppCompatImageButton? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before onCreate asks for
        // the view models.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called and the add
        // button is never bound.
        setHasOptionsMenu(true)

        // Both view models are fetched from the activity's store, so other fragments of the same
        // activity using this factory get the same instances and share the lists.
        essayItemViewModel =
            ViewModelProviders.of(requireActivity(), viewModelFactory).get(EssayItemViewModel::class.java)
        editProfileViewModel =
            ViewModelProviders.of(requireActivity(), viewModelFactory).get(EditProfileViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_essay_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PageViewTracker.trackPageView("_profileedit_miniessays_promptpage_viewed")

        // Observing with viewLifecycleOwner delivers values only once the view is started, which
        // is after setupRecyclerView below has created the adapter.
        essayItemViewModel.getAnsweredItems().observe(viewLifecycleOwner, object : Observer<ArrayList<EssayItem>> {
            override fun onChanged(it: ArrayList<EssayItem>) {
                // Appends each emitted item unless an item with an equal answerValue is already in
                // the unanswered list. For example, existing values 5 and 9 with an emission of 9
                // and 12 append only 12, so repeated emissions add no duplicates.
                for (item in it) {
                    var alreadyAdded = false
                    for (addedItem in essayItemViewModel.getUnansweredItems()) {
                        if (addedItem.answerValue == item.answerValue) {
                            alreadyAdded = true
                        }
                    }
                    if (!alreadyAdded) {
                        essayItemViewModel.getUnansweredItems().add(item)
                    }
                }

                // Padding runs before updateAddButtonState because that method's size check
                // depends on the padded list.
                padEssayList()
                updateAddButtonState()
                showRejectionBanner()
                showPendingBanner()
                essayListAdapter.notifyDataSetChanged()
            }
        })

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        // The adapter is built on the view model's unanswered-items list, the list the observer
        // and the padding mutate before calling notifyDataSetChanged.
        essayListAdapter = PromptIntroAdapter(requireContext(), essayItemViewModel.getUnansweredItems())
        essayListAdapter.listener = createAdapterListener()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = essayListAdapter
    }

    private fun createAdapterListener(): PromptIntroAdapter.ItemActionListener {
        return object : PromptIntroAdapter.ItemActionListener {
            /**
             * Opens the essay picker through showDeleteEssayDialog, which replaces the tapped item
             * with the chosen prompt.
             */
            override fun onAddEssay(item: EssayItem) {
                PageViewTracker.trackUserAction("_profileedit_miniessays_promptpage_tapped")
                showDeleteEssayDialog(
                    item, essayItemViewModel.availablePrompts
                )
            }

            override fun onUpdateEssay(item: EssayItem) {
                PageViewTracker.trackUserAction("_profileedit_miniessays_update_tapped")
                showEditEssayDialog(item)
            }

            override fun onReplaceEssay(item: EssayItem) {
                PageViewTracker.trackUserAction("_profileedit_miniessays_replace_tapped")
                // A null or non-numeric answerValue becomes 0. For example, "12" opens the picker
                // with essay id 12, while null or "abc" opens it with no id.
                val itemId = item.answerValue?.toIntOrNull() ?: 0
                val dialogFragment: EssayPickerFragment = if (itemId > 0) {
                    EssayPickerFragment.newInstanceWithEssayId(itemId)
                } else {
                    EssayPickerFragment.newInstance()
                }

                dialogFragment.listener = object : EssayPickerFragment.Listener {
                    override fun onEssaySelected(itemSelected: EssayItem) {
                        // The adapter swaps in the selection, and the first available prompt with
                        // the same answerValue is removed through the view model. A copy of the
                        // old item with clearDraft set is then added back, and the order is saved.
                        val updatedItem = item.copy(clearDraft = true)
                        essayListAdapter.updateItem(item, itemSelected)
                        essayItemViewModel.availablePrompts.asSequence().filter {
                            it.answerValue.equals(itemSelected.answerValue)
                        }.firstOrNull()?.let { essayItemViewModel.removeItem(it) }
                        essayItemViewModel.addItem(updatedItem)
                        editProfileViewModel.profileResult
                        saveEssayIds()
                    }

                    override fun onDismiss() {
                    }
                }

                val manager = fragmentManager

                // When the fragment has no fragment manager, no dialog is shown and the tap has no
                // visible effect.
                if (manager != null) {
                    dialogFragment.show(
                        manager, PromptSelectionDialogFragment.tag()
                    )
                }

            }
        }
    }

    /**
     * Opens the input dialog for one item; a saved result replaces that item in the adapter and
     * the essay order is stored again.
     */
    private fun showEditEssayDialog(itemToReplace: EssayItem) {
        val dialogFragment = EditEssayInputDialogFragment.newInstance(itemToReplace)
        dialogFragment.listener = object : EssayInputDialogFragment.OnEssaySavedListener {
            override fun onEssaySaved(itemSelected: EssayItem) {
                essayListAdapter.updateItem(itemToReplace, itemSelected)
                editProfileViewModel.profileResult
                saveEssayIds()
            }
        }

        val manager = fragmentManager

        if (manager != null) {
            dialogFragment.show(
                manager, EditEssayInputDialogFragment.getTag()
            )
        }
    }

    /**
     * Despite its name, this opens the prompt picker. It removes the first matching prompt from
     * the given availablePrompts list directly, not through the view model, and then replaces
     * itemToReplace in the adapter.
     */
    private fun showDeleteEssayDialog(itemToReplace: EssayItem, availablePrompts: MutableList<EssayItem>) {
        val dialogFragment =
            EssayPickerFragment.newInstance()

        dialogFragment.listener = object : EssayPickerFragment.Listener {
            override fun onEssaySelected(itemSelected: EssayItem) {
                availablePrompts.remove(availablePrompts.asSequence().filter {
                    it.answerValue.equals(itemSelected.answerValue)
                }.firstOrNull())
                essayListAdapter.updateItem(itemToReplace, itemSelected)

                editProfileViewModel.profileResult
                saveEssayIds()
            }

            override fun onDismiss() {
            }
        }

        val manager = fragmentManager

        if (manager != null) {
            dialogFragment.show(
                manager,
                EssayPickerFragment.tag
            )
        }
    }

    /**
     * Joins the answerValues in list order and drops the trailing comma. For example, values 5, 9
     * and 12 give "5,9,12", and an empty list gives an empty string.
     */
    private fun saveEssayIds() {
        var essayOrder = ""

        essayItemViewModel.getUnansweredItems().forEach {
            essayOrder += (it.answerValue + ",")
        }

        essayOrder = essayOrder.removeSuffix(",")

        AppPreferences.setEditEssaysOrder(essayOrder)
    }

    // Fills the list up to three slots with empty items
    private fun padEssayList() {
        // Only grows the list and never trims it. For example, one item gets two EssayItem()
        // entries appended, while four items are left as they are.
        if (essayItemViewModel.getUnansweredItems().size < 3) {
            val essayCount = 3 - essayItemViewModel.getUnansweredItems().size

            for (i in 1..essayCount) {
                essayItemViewModel.getUnansweredItems().add(EssayItem())
            }
        }
    }

    private fun updateAddButtonState() {
        // Enabled when the list has fewer than three items or any item has a null answerValue;
        // after padding, the list always has at least three items, so the null check decides.
        var enableAddButton = if (essayItemViewModel.getUnansweredItems().size < 3) {
            true
        } else {
            var result = false
            essayItemViewModel.getUnansweredItems().forEach {
                if (it.answerValue == null) {
                    result = true
                }
            }
            result
        }

        if (enableAddButton) {
            addButton?.isEnabled = true
            addButton?.setImageResource(R.drawable.ic_add)
        } else {
            addButton?.isEnabled = false
            // When disabled, the image is set to a transparent color resource, so the button shows
            // no icon.
            addButton?.setImageResource(R.color.transparent)
        }
    }

    /**
     * Shown when any item reports isSingleSelect(). The display event is tracked each time the
     * observer runs while the banner is visible.
     */
    private fun showRejectionBanner() {
        requireView().findViewById<View>(R.id.banner).visibility =
            if (hasRejectedEssay()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (requireView().findViewById<View>(R.id.banner).visibility == View.VISIBLE) {
            PageViewTracker.trackInformation("_MyProfile_ProfileEdit_Nested_RejectionBanner_Displayed")
            val builder = SpannableStringBuilder()
            // Builds a bold title, a space, then the plain message in a single text view.
            builder.append(getString(R.string.essayRejected), StyleSpan(Typeface.BOLD), 33)
                    .append(" ")
                    .append(getString(R.string.resubmitEssay))

            requireView().findViewById<TextView>(R.id.errorMessage).text =
                builder

            // Sets a new click listener on each visible refresh, replacing the earlier one. The
            // listener opens URLActivity with the help-URL string resource id passed under
            // "KEY_URL_RES_ID".
            requireView().findViewById<TextView>(R.id.guideline).setOnClickListener {
                val intent = Intent(requireContext(), URLActivity::class.java)
                intent.putExtra("KEY_URL_RES_ID", R.string.approvalRejectedHelpUrl)
                startActivity(intent)
            }
        }
    }

    /**
     * Returns on the first match, so the result is true as soon as one item qualifies.
     */
    private fun hasRejectedEssay(): Boolean {
        essayItemViewModel.getUnansweredItems().forEach {
            if (it.isSingleSelect()) {
                return true
            }
        }

        return false
    }

    /**
     * Mirrors the rejection banner but keys on isMultiSelect() and sets no click handler.
     */
    private fun showPendingBanner() {
        requireView().findViewById<View>(R.id.pendingBanner).visibility =
            if (hasPendingEssay()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (requireView().findViewById<View>(R.id.pendingBanner).visibility == View.VISIBLE) {
            PageViewTracker.trackInformation("_MyProfile_ProfileEdit_Nested_PendingApprovalBanner_Displayed")
            val builder = SpannableStringBuilder()
            builder.append(getString(R.string.essayPendingApprovalTitle), StyleSpan(Typeface.BOLD), 33)
                    .append(" ")
                    .append(getString(R.string.essayPendingApprovalMessage))

            requireView().findViewById<TextView>(R.id.pendingMessage).text =
                builder
        }
    }

    private fun hasPendingEssay(): Boolean {
        essayItemViewModel.getUnansweredItems().forEach {
            if (it.isMultiSelect()) {
                return true
            }
        }

        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val menuItem = menu.findItem(R.id.add)

        if (menuItem != null) {
            // The menu's action view must be an AppCompatImageButton; the non-null cast throws if
            // it is missing or of another type.
            addButton = menuItem.actionView as AppCompatImageButton

            addButton?.let {
                it.setBackgroundResource(R.color.transparent)
                // The right padding is given in pixels, so its visual size varies with screen
                // density.
                it.setPadding(0, 0, 55, 0)
                it.setImageResource(R.drawable.ic_add)
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        PageViewTracker.trackUserAction("_profileedit_miniessays_update_tapped")
                        // Collects items whose draftText is null or empty and opens the picker for
                        // the first one; when every item has a draft, the click does nothing.
                        val list = ArrayList<EssayItem>()
                        essayItemViewModel.getUnansweredItems().forEach {
                            if (it.draftText.isNullOrEmpty()) {
                                list.add(it)
                            }
                        }

                        if (list.size > 0) {
                            showDeleteEssayDialog(
                                list[0], essayItemViewModel.availablePrompts
                            )
                        }
                    }

                })
            }

            // Syncs the new button with the current list, since the observer may already have run
            // while addButton was null.
            updateAddButtonState()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Supplies the R.id.add item that onPrepareOptionsMenu looks up.
        inflater.inflate(R.menu.menu_edit_profile_add, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears the current page-view event before the base class tears down the fragment.
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroy()
    }
}

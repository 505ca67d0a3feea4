/*
 * Shows a dialog listing essay prompts from an EssayItemViewModel that is scoped to the activity.
 * Tapping a prompt opens EditEssayInputDialogFragment, passing essayId when it is above zero. When
 * that dialog reports a save, this picker dismisses itself and forwards the item to its Listener;
 * the close button dismisses it and calls onDismiss instead. The "view all" button expands the
 * adapter and then smooth-scrolls the list. Injection in onAttach must run before onCreate reads
 * viewModelFactory.
 */
package com.zentafen.matchlocal.flows.edit.essay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseDialogFragment
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.EssayInputDialogFragment
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.EssayItem
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.PromptSelectionAdapter
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_edit_profile_essay_selection.*

class EssayPickerFragment : BaseDialogFragment() {

    // Set by AndroidSupportInjection in onAttach, which runs before onCreate uses it to build the
    // view model.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var essayItemViewModel: EssayItemViewModel

    private lateinit var essayAdapter: PromptSelectionAdapter

    // Zero means no existing essay. Only onCreate sets it from the arguments:
    // newInstanceWithEssayId(7) gives 7, while newInstance() leaves it at 0.
    var essayId: Int = 0
        private set

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Taking the view model from the activity's provider lets other fragments of the same
        // activity share the same availablePrompts.
        essayItemViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EssayItemViewModel::class.java)

        val args = arguments
        // Missing arguments and a missing key both fall back to 0.
        essayId = args?.getInt(ESSAY_ID, 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_edit_profile_essay_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PageViewTracker.trackPageView("_profileedit_miniessays_promptpickerpage_viewed")

        setupRecyclerView()

        viewAll.setOnClickListener { view ->
            onViewAll(view)
        }

        closeButton.setOnClickListener {
            onDismiss()
        }
    }

    private fun onDismiss() {
        PageViewTracker.trackUserAction("_profileedit_miniessays_promptpickerpage_dismissed")
        // The dismiss is tracked first and then the dialog closes; with no listener set, the
        // picker just closes.
        dismiss()
        listener?.onDismiss()
    }

    private fun onViewAll(view: View) {
        PageViewTracker.trackUserAction("_profileedit_miniessays_promptpickerpage_viewalltapped")
        // INVISIBLE rather than GONE keeps the button's layout space. The scroll is posted so that
        // it runs on a later pass of the main thread, after the adapter change above.
        essayAdapter.setShowAll(true)
        view.visibility = View.INVISIBLE
        recyclerView.post {
            val mainLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
            // This position is read when the posted block runs, not when the button was tapped.
            val lastVisibleItem = mainLayoutManager.findLastVisibleItemPosition()

            val getToTheEndScroller = object : LinearSmoothScroller(context) {
                // snap the target item to the start of the list
                override fun getVerticalSnapPreference(): Int {
                    // -1 is LinearSmoothScroller.SNAP_TO_START, so the target item ends up at the
                    // top of the list rather than just coming into view.
                    return -1
                }
            }
            getToTheEndScroller.targetPosition = lastVisibleItem
            mainLayoutManager.startSmoothScroll(getToTheEndScroller)
        }
    }

    private fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        essayAdapter =
                PromptSelectionAdapter(requireContext(), essayItemViewModel.availablePrompts)
                        .apply {
                            itemClickListener = object : PromptSelectionAdapter.ItemClickListener {
                                override fun onItemClick(item: EssayItem) {
                                    PageViewTracker.trackUserAction("_profileedit_miniessays_promptpickerpage_tapped")
                                    // A positive id opens the input dialog for that existing
                                    // essay; 0 or a negative id uses the factory without an id.
                                    val dialog = if (essayId > 0) {
                                        EditEssayInputDialogFragment.newInstance(item, essayId)
                                    } else {
                                        EditEssayInputDialogFragment.newInstance(item)
                                    }
                                    // Each read of inputListener builds a new listener object.
                                    dialog.listener = inputListener
                                    // If fragmentManager is null, the tap is tracked but no dialog
                                    // is shown.
                                    fragmentManager?.also { manager ->
                                        dialog.show(manager, EditEssayInputDialogFragment.getTag())
                                    }
                                }
                            }
                        }
        recyclerView.adapter = essayAdapter
    }

    private val inputListener: EssayInputDialogFragment.OnEssaySavedListener
        get() = object : EssayInputDialogFragment.OnEssaySavedListener {
            // Dismisses the picker first, then hands the saved item to the optional listener.
            override fun onEssaySaved(essayItem: EssayItem) {
                dismiss()
                listener?.onEssaySelected(essayItem)
            }
        }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so the injected fields are ready for every later lifecycle
        // call.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDetach() {
        // Clears the page view event tracked in onViewCreated.
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Listener {
        fun onDismiss()
        fun onEssaySelected(essayItem: EssayItem)
    }

    companion object Factory {
        private val TAG = EssayPickerFragment::class.java.simpleName
        const val ESSAY_ID = "ESSAY_ID_KEY"

        fun newInstance(): EssayPickerFragment {
            return EssayPickerFragment()
        }

        /**
         * Stores the id under ESSAY_ID so that onCreate can read it back.
         */
        fun newInstanceWithEssayId(essayId: Int): EssayPickerFragment {
            val args = Bundle()
            args.putInt(ESSAY_ID, essayId)
            val fragment = EssayPickerFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Returns the class's simple name for use as a fragment tag.
         */
        val tag: String
            get () {
                return TAG
            }
    }
}

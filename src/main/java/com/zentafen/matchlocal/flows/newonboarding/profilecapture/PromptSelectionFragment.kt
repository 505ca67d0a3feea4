/*
 * Shows a list of essay prompts during onboarding and lets the user pick one to answer, return to
 * the intro screen, skip the step, or expand the list to every prompt. The prompts come from an
 * EssayItemViewModel scoped to the activity, so the same list is shared with the activity's other
 * fragments. Tapping a prompt opens EssayInputDialogFragment, and once it reports a save the
 * parent EssayPromptFragment swaps in PromptIntroFragment carrying the saved essay. Both the close
 * button and the save callback cast parentFragment to EssayPromptFragment, so this fragment has to
 * be hosted inside one. onCreate has to run before onCreateView, because setupRecyclerView reads
 * the view model.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.zentafen.matchlocal.abtest.provider.AbTests
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.matchlatam.ourtimeapp.R

class PromptSelectionFragment : BaseOnboardingProfileFragment() {

    private lateinit var essayAdapter: PromptSelectionAdapter

    private lateinit var essayItemViewModel: EssayItemViewModel

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.skip)
    lateinit var skipButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() rather than to this fragment returns the same
        // EssayItemViewModel instance to any fragment of the activity that asks for it.
        essayItemViewModel = ViewModelProviders.of(requireActivity())
            .get(EssayItemViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateView(inflater, container, R.layout.fragment_newonboarding_prompt_selection)
        // Under the topics test the skip button is GONE, so it takes no space at all rather than
        // just being hidden.
        skipButton.visibility = if (AbTests.isTopicsTest()) View.GONE else View.VISIBLE
        setupRecyclerView()
        return view
    }

    /**
     * Goes back to the intro screen through the no-argument newInstance, so no essay is handed
     * over.
     */
    @OnClick
    fun onCloseButtonClicked() {
        (parentFragment as EssayPromptFragment)
            .showFragment(PromptIntroFragment.newInstance(),
                PromptIntroFragment.getTag())

        PageViewTracker.trackUserAction("_Onboarding_TopicPicker_x_tapped")
    }

    @OnClick
    fun onSkipClick() {
        PageViewTracker.trackUserAction("_Onboarding_TopicPicker_skipped")
        completeAndProceed()
    }

    @OnClick
    fun onViewAllClicked(view: View) {
        // The adapter keeps the same item list and only changes how much of it is shown.
        essayAdapter.setShowAll(true)
        // INVISIBLE keeps the control's layout space, so the rows around it do not shift when it
        // disappears.
        view.visibility = View.INVISIBLE

        val loggingTag = "_Android_onboarding_miniessays_promptpickerpage_viewalltapped"
        PageViewTracker.trackUserAction(loggingTag)

        // Posted so the scroll runs after the RecyclerView has handled the adapter change; the
        // item that is then first visible, possibly cut off at the top, is scrolled until it sits
        // flush with the top edge.
        recyclerView.post(object : Runnable {
            override fun run() {
                var layoutManager = recyclerView.layoutManager as LinearLayoutManager
                var curr = layoutManager.findFirstVisibleItemPosition()
                var smoothScroller = object : LinearSmoothScroller(context) {
                    // -1 snaps the target item to the start
                    override fun getVerticalSnapPreference(): Int = -1
                }
                smoothScroller.targetPosition = curr
                layoutManager.startSmoothScroll(smoothScroller)
            }
        })
    }

    private fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is built over the view model's item list, which is why the view model must
        // already be set in onCreate.
        essayAdapter = PromptSelectionAdapter(requireContext(), essayItemViewModel.getEssayItems())
        essayAdapter.setItemClickListener(object : PromptSelectionAdapter.ItemClickListener {
            override fun onItemClick(item: EssayItem) {
                val loggingTag = "_Android_onboarding_miniessays_promptpickerpage_tapped"
                PageViewTracker.trackUserAction(loggingTag)

                // The listener is attached before the dialog is shown, so a save can never arrive
                // without a callback.
                EssayInputDialogFragment.newInstance(item).apply {
                    listener = (
                        object : EssayInputDialogFragment.OnEssaySavedListener {
                            // Requires this fragment to be hosted by an EssayPromptFragment.
                            // Otherwise the cast throws. After a save, the intro screen is shown
                            // with the saved essay.
                            override fun onEssaySaved(essayItem: EssayItem) {
                                (this@PromptSelectionFragment.parentFragment as EssayPromptFragment)
                                    .showFragment(PromptIntroFragment.newInstance(essayItem),
                                        PromptIntroFragment.getTag())
                            }
                        })
                }.also {
                    // When fragmentManager is null the dialog is not shown, but the tap has
                    // already been logged.
                    fragmentManager?.let{
                        manager -> it.show(
                            manager,
                        EssayInputDialogFragment.tag) }
                }
            }
        })
        recyclerView.adapter = essayAdapter
    }

    companion object {
        /**
         * The class's simple name, which callers use as the fragment transaction tag through
         * getTag().
         */
        private val TAG = PromptSelectionFragment::class.java.simpleName

        fun getTag(): String = TAG

        fun newInstance(): PromptSelectionFragment = PromptSelectionFragment()
    }
}

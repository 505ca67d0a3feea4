/*
 * Lists the essays already written on the mini-essay page, taken from the activity-scoped
 * EssayItemViewModel that the prompt picker shares, plus any item handed in through newInstance.
 * The adapter's add and replace actions ask the parent EssayPromptFragment to show
 * PromptSelectionFragment. Update opens EssayInputDialogFragment for that item. Continue and skip
 * hand off to the base fragment's completeAndProceed and skipAndProceed.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.flows.newonboarding.profile.BaseOnboardingProfileFragment
import com.matchlatam.ourtimeapp.R

/**
 * Shows the essays written so far on the mini-essay page (the prompts of the shared
 * [EssayItemViewModel]); adding or replacing one goes back to the prompt picker, editing opens the
 * input dialog. Continue and skip both leave the page.
 */
class PromptIntroFragment : BaseOnboardingProfileFragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var mQuestionView: TextView
    lateinit var questionTitle: TextView

    private lateinit var essayItemViewModel: EssayItemViewModel
    /**
     * Set only by newInstance(essayItem) and not kept in the arguments, so a fragment the
     * framework rebuilds starts with it null.
     */
    private var savedItem: EssayItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment of the same activity gets this one view model
        // and sees the same essay items.
        essayItemViewModel = ViewModelProviders.of(requireActivity()).get(EssayItemViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateView(inflater, container, R.layout.fragment_newonboarding_prompt_intro)
        val host = parentFragment as? EssayPromptFragment
        // Without an EssayPromptFragment parent, the title keeps its layout text.
        host?.let { questionTitle.text = it.getQuestionTitle() }
        // Items with no draft text are left out, and savedItem joins at the end unless an equal
        // item is already there. For example, items A (draft) and B (no draft) with savedItem B
        // give [A, B]; with savedItem A they give just [A].
        val written = ArrayList(essayItemViewModel.getEssayItems().filter { it.draftText != null })
        savedItem?.let { if (!written.contains(it)) written.add(it) }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = PromptIntroAdapter(requireContext(), written).apply {
            listener = object : PromptIntroAdapter.ItemActionListener {
                override fun onAddEssay(item: EssayItem) = showPicker()
                override fun onReplaceEssay(item: EssayItem) = showPicker()
                override fun onUpdateEssay(item: EssayItem) {
                    EssayInputDialogFragment.newInstance(item).also { dialog ->
                        fragmentManager?.let { dialog.show(it, EssayInputDialogFragment.tag) }
                    }
                }
            }
        }
        return view
    }

    private fun showPicker() {
        (parentFragment as? EssayPromptFragment)
            ?.showFragment(PromptSelectionFragment.newInstance(), PromptSelectionFragment.getTag())
    }

    fun onContinueClick() {
        completeAndProceed()
    }

    fun onSkipClick() {
        skipAndProceed()
    }

    companion object {
        private val TAG = PromptIntroFragment::class.java.simpleName

        fun getTag(): String = TAG

        fun newInstance(): PromptIntroFragment = PromptIntroFragment()

        fun newInstance(essayItem: EssayItem): PromptIntroFragment =
            PromptIntroFragment().apply { savedItem = essayItem }
    }
}

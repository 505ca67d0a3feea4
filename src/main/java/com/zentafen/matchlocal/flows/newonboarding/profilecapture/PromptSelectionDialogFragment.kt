/*
 * Offers essay prompts from the activity-scoped EssayItemViewModel in a dialog, collapsed to the
 * adapter's first rows until view all is tapped. Picking a prompt shows EssayInputDialogFragment
 * for it on the same fragment manager and then dismisses this dialog. Close and skip only dismiss.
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
import butterknife.ButterKnife
import com.zentafen.matchlocal.appbase.BaseDialogFragment
import com.matchlatam.ourtimeapp.R

/**
 * The prompt picker as a dialog: the prompts of the activity's [EssayItemViewModel], a "view all"
 * switch, and close/skip, which both dismiss it. A tap on a prompt opens the essay input dialog.
 */
class PromptSelectionDialogFragment : BaseDialogFragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var skipButton: TextView

    private lateinit var essayAdapter: PromptSelectionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_newonboarding_prompt_selection, container, false)
        // The views are read just below, so this bind must assign them.
        ButterKnife.bind(this, view)
        val viewModel = ViewModelProviders.of(requireActivity()).get(EssayItemViewModel::class.java)
        recyclerView.layoutManager = LinearLayoutManager(context)
        essayAdapter = PromptSelectionAdapter(requireContext(), viewModel.getEssayItems())
        essayAdapter.setItemClickListener(object : PromptSelectionAdapter.ItemClickListener {
            override fun onItemClick(item: EssayItem) {
                // With a null fragment manager, the input dialog is not shown, but this dialog
                // still dismisses.
                fragmentManager?.let { EssayInputDialogFragment.newInstance(item).show(it, EssayInputDialogFragment.tag) }
                dismiss()
            }
        })
        recyclerView.adapter = essayAdapter
        return view
    }

    fun onSkipClick() {
        dismiss()
    }

    fun onCloseButtonClicked() {
        dismiss()
    }

    fun onViewAllClicked(view: View) {
        essayAdapter.setShowAll(true)
        // INVISIBLE keeps the button's space in the layout; nothing here collapses the list again.
        view.visibility = View.INVISIBLE
    }

    companion object {
        private val TAG = PromptSelectionDialogFragment::class.java.simpleName

        /**
         * Lets Java callers write PromptSelectionDialogFragment.tag() without going through
         * Companion.
         */
        @JvmStatic
        fun tag(): String = TAG
    }
}

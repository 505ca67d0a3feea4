/*
 * Shows one multiple-choice question in a list and sends its answers through EditProfileViewModel.
 * setupViews records the values selected when the list is built, and submitAnswers compares them
 * with the adapter's current selection.
 */
package com.zentafen.matchlocal.flows.edit.seek

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.flows.edit.MultipleChoiceAdapter
import com.zentafen.matchlocal.flows.newonboarding.QuestionIndexMap

/**
 * One of the member's own multiple-choice questions, read from the edit-profile sections like the
 * seek questions. The answers are sent, only when they changed, through submitAnswers(index, ids).
 */
abstract class MultipleChoiceFragment : BaseEditSeekFragment() {

    private lateinit var questionAdapter: MultipleChoiceAdapter
    /**
     * Snapshot of the selected answer values at setup, cleared and refilled on each setupViews;
     * non-numeric values are left out.
     */
    private val selectedValues = ArrayList<Int>()

    override fun setupViews() {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.questionsRecyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Without an answer list the adapter stays uninitialised, and submitAnswers returns at
        // once.
        val answerList = editProfileQuestion.answerList ?: return
        selectedValues.clear()
        answerList.filter { it.isSelected }.forEach { answer -> answer.answerValue.toIntOrNull()?.let { selectedValues.add(it) } }
        questionAdapter = MultipleChoiceAdapter(requireContext(), answerList)
        recyclerView.adapter = questionAdapter
    }

    override fun setMustHave(mustHave: Boolean) {
    }

    override fun submitAnswers(encryptedUserID: String) {
        if (!this::questionAdapter.isInitialized) return
        val answers = ArrayList<Int>()
        questionAdapter.getAnswers().filter { it.isSelected }.forEach { answer -> answer.answerValue.toIntOrNull()?.let { answers.add(it) } }
        // Order is ignored: a snapshot of [3, 5] against a selection of [5, 3] sends nothing,
        // while [3] differs in size and is sent.
        if (selectedValues.size != answers.size || answers.any { !selectedValues.contains(it) }) {
            // A null form key sends nothing.
            editProfileQuestion.formKey?.let { submitAnswers(QuestionIndexMap.getIndex(it), answers) }
        }
    }

    protected open fun submitAnswers(singleSelectedAnswerId: Int, answerIds: List<Int>) {
        editProfileViewModel.saveAnswers(singleSelectedAnswerId, answerIds)
    }
}

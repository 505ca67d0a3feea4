package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.content.Context
import com.zentafen.android.networklib.model.Answer
import com.zentafen.matchlocal.flows.newonboarding.profile.self.MultiChoiceAdapter

/**
 * Checkbox list of the V2 onboarding pages: the self multi-choice list with a selection listener.
 * Subclasses react to a toggle in [onAnswerSelected]; the listener hears every toggle after that.
 */
open class MultiChoiceAdapterV2(context: Context, items: List<Answer>, text: String?) :
    MultiChoiceAdapter(context, items, text) {

    interface OnAnswerSelectedListener {
        fun onAnswerSelected(item: Answer)
    }

    private var answerSelectedListener: OnAnswerSelectedListener? = null

    fun setOnAnswerSelectedListener(listener: OnAnswerSelectedListener?) {
        answerSelectedListener = listener
    }

    fun getItems(): List<Answer> = answers

    fun getSelectedAnswerValues(): String = getSelectedValues()

    fun getSelectedValue(): String = getSelectedValues()

    open fun onAnswerSelected(answer: Answer) {
    }

    override fun onAnswerToggled(answer: Answer) {
        onAnswerSelected(answer)
        answerSelectedListener?.onAnswerSelected(answer)
    }
}

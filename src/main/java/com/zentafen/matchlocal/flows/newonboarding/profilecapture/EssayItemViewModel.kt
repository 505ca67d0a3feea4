/*
 * Keeps one list of essay items for a screen scope. The list is filled by converting each answer
 * of a Question and then grown or shrunk by addItem and removeItem. The getter hands out the live
 * list, so every caller sees and can change the same data.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import androidx.lifecycle.ViewModel

import com.zentafen.android.networklib.model.Answer
import com.zentafen.android.networklib.model.Question

open class EssayItemViewModel : ViewModel() {
    private val essayItems: ArrayList<EssayItem> = ArrayList()

    fun getEssayItems(): ArrayList<EssayItem> {
        return essayItems
    }

    /** The prompts still open to pick: the same list as [getEssayItems]. */
    val availablePrompts: ArrayList<EssayItem>
        get() = essayItems

    /**
     * Appends without clearing, so calling it twice lists each answer twice.
     */
    fun populateFromQuestion(question: Question) {
        val selections = question.answerList

        for (item in selections) {
            essayItems.add(item.toEssayItem())
        }
    }

    /**
     * EssayItem does not override equals, so only the same instance is removed; a copy() of it is
     * not.
     */
    fun removeItem(item: EssayItem) {
        essayItems.remove(item)
    }

    fun addItem(item: EssayItem) {
        essayItems.add(item)
    }

    private fun Answer.toEssayItem(): EssayItem {
        val item = EssayItem()
        item.answerValue = (answerValue)
        item.hintText =(hintText)
        item.answerText = (answerText)
        return item
    }
}

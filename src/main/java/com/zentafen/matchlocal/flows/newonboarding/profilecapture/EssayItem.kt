/*
 * Mutable record of one essay prompt: its value, text, hint, the user's draft and a numeric type.
 * copy makes an independent item, optionally without the draft, and a type of 3 or 2 marks it as
 * single-select or multi-select.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

class EssayItem {
    var answerValue: String? = null
        get() = field
        set(answerValue) {
            field = answerValue
        }
    var answerText: String? = null
        get() = field
        set(answerText) {
            field = answerText
        }

    var hintText: String? = null
        get() = field
        set(hintText) {
            field = hintText
        }
    var draftText: String? = null
        get() = field
        set(draftText) {
            field = draftText
        }

    /**
     * Starts at 0, which matches neither select check; the view model's conversion from Answer
     * never sets it.
     */
    var type = 0
        get() = field
        set(type) {
            field = type
        }

    /**
     * Copies all five fields; with clearDraft true, the copy's draftText is null.
     */
    fun copy(clearDraft: Boolean): EssayItem {
        val item = EssayItem()
        item.answerValue = this.answerValue
        item.hintText = this.hintText
        item.draftText = if (clearDraft) null else draftText
        item.answerText = this.answerText
        item.type = this.type

        return item
    }

    fun isSingleSelect(): Boolean {
        return type == 3
    }

    fun isMultiSelect(): Boolean {
        return type == 2
    }
}

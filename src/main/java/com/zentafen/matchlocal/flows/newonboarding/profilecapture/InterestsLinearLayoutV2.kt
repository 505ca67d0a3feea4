package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.content.Context
import android.util.AttributeSet
import com.zentafen.android.networklib.model.Answer
import com.zentafen.matchlocal.flows.newonboarding.profile.AnswerStateListener
import com.zentafen.matchlocal.flows.newonboarding.profile.self.InterestsLinearLayout

/**
 * The interest chips of the V2 interests page: the V1 chip layout under the names that page uses.
 */
class InterestsLinearLayoutV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InterestsLinearLayout(context, attrs, defStyleAttr) {

    fun setMOnAnswerStateChangedListener(listener: AnswerStateListener) {
        setOnAnswerStateChangedListener(listener)
    }

    fun setAnswers(context: Context, answers: List<Answer>) {
        populateAnswers(context, answers)
    }
}

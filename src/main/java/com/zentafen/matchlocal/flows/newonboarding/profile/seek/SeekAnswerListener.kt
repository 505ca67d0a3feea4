/*
 * Callback through which a seek dialog reports a question's comma-separated answers.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek

interface SeekAnswerListener {
    fun onAnswerChanged(formKey: String, commaSeparatedAnswers: String)
}

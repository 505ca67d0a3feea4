/*
 * Request event carrying one onboarding survey answer, made up of a question id, an answer id and
 * free text, plus a selected index that is set separately.
 */
package com.zentafen.matchlocal.events;

public class NewOnboardingSurveyRequestEvent extends RequestEvent<NewOnboardingSurveyResponseEvent>{

	private final int questionId;
	private final int answerId;
	private final String answerText;
	/**
	 * Stays 0 until setSelectedIndex is called, because the constructor does not set it.
	 */
	private int selectedIndex;

	public int getAnswerId()
	{
		return answerId;
	}

	public String getAnswerText()
	{
		return answerText;
	}

	public NewOnboardingSurveyRequestEvent(int questionId, int answerId, String answerText) {
		this.questionId = questionId;
		this.answerId = answerId;
		this.answerText = answerText;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
}

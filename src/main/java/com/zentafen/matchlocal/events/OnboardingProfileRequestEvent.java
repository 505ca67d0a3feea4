/*
 * Request event collecting a user's onboarding answers as question and answer pairs, plus a flag
 * saying whether onboarding is completed. Callers build it with the flag and then add answers one
 * at a time, and the answers keep the order they were added in.
 */
package com.zentafen.matchlocal.events;

import java.util.ArrayList;
import java.util.List;

/**
 * Request event that sends all the user's answers to onboarding questions
 */
public class OnboardingProfileRequestEvent extends RequestEvent<OnboardingProfileResponseEvent> {


  private boolean completed;
  /**
   * Starts empty and never null, so getAnswers is safe to iterate even before any addAnswer call.
   */
  private List<OnboardingAnswer> answers = new ArrayList<>();

  public OnboardingProfileRequestEvent(boolean completed) {
    this.completed = completed;
  }

  public boolean getCompleted() {
    return completed;
  }

  public void addAnswer(OnboardingAnswer answer) {
    answers.add(answer);
  }

  /**
   * Returns the held list itself, so changes a caller makes to it change what this event carries.
   */
  public List<OnboardingAnswer> getAnswers() {
    return answers;
  }

  public static class OnboardingAnswer {

    private final String question;
    private final String answer;

    public OnboardingAnswer(String question, String answer) {
      this.question = question;
      this.answer = answer;
    }

    public String getQuestion() {
      return question;
    }

    public String getAnswer() {
      return answer;
    }
  }
}

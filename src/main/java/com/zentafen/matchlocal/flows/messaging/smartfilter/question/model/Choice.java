package com.zentafen.matchlocal.flows.messaging.smartfilter.question.model;

import com.zentafen.matchlocal.flows.messaging.smartfilter.SmartFilterStore;

/**
 * One answer of a lifestyle question. Its selection lives in SmartFilterStore's background
 * answers, so it survives the screen and goes into the next filter request.
 */
public class Choice {

    private final int answerId;
    private final String label;

    public Choice(int answerId, String label) {
        this.answerId = answerId;
        this.label = label;
    }

    public int getAnswerId() {
        return answerId;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return SmartFilterStore.getInstance().getBackgroundAnswers().contains(String.valueOf(answerId));
    }

    public void select() {
        SmartFilterStore.getInstance().addBackgroundAnswer(answerId);
    }

    public void deselect() {
        SmartFilterStore.getInstance().removeBackgroundAnswer(answerId);
    }
}

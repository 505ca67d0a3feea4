package com.zentafen.matchlocal.flows.newonboarding.profile;

/**
 * Notified when the answered state of a question changes.
 */
public interface AnswerStateListener {
    /**
     * The caption accompanies the new answered state on each change.
     */
    void onAnswerStateChanged(final boolean answered, final String caption);
}

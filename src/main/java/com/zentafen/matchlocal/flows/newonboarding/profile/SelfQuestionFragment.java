package com.zentafen.matchlocal.flows.newonboarding.profile;

import android.os.Bundle;

import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache;

/**
 * Restores the question index, page number and cached question only when the index key is present.
 * Otherwise they keep their defaults.
 */
public class SelfQuestionFragment extends BaseOnboardingProfileFragment {
    protected int questionIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);

        if (savedInstanceState != null && savedInstanceState.containsKey("SELF_QUESTION_INDEX")) {
            questionIndex = savedInstanceState.getInt("SELF_QUESTION_INDEX");
            pageNumber = savedInstanceState.getInt("KEY_PAGE_NUMBER");
            question = OnboardingSurveyCache.getSurveyQuestion(questionIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in b.
        outState.putInt("SELF_QUESTION_INDEX", questionIndex);
        outState.putInt("KEY_PAGE_NUMBER", pageNumber);
        super.onSaveInstanceState(outState);
    }
}

package com.zentafen.matchlocal.flows.messaging.smartfilter.question.model;

import android.content.Context;
import android.text.TextUtils;

import com.zentafen.matchlocal.appbase.MatchApplication;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A lifestyle question of the smart inbox filter (smoking, drinking, ...). The type is the code
 * ChoiceSelectActivity receives as QUESTION_TYPE; each answer's id is type * 100 + its position
 * from 1, e.g. 20101 for the first drinking answer.
 */
public abstract class LifestyleQuestion {

    private final int questionType;
    private final int titleRes;
    private final List<Choice> choices = new ArrayList<>();

    protected LifestyleQuestion(int questionType, int titleRes, int choicesArrayRes) {
        this.questionType = questionType;
        this.titleRes = titleRes;
        String[] labels = MatchApplication.getInstance().getResources().getStringArray(choicesArrayRes);
        for (int i = 0; i < labels.length; i++) {
            choices.add(new Choice(questionType * 100 + i + 1, labels[i]));
        }
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getTitle() {
        return titleRes;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    /** The selected answers joined by commas, or "Any" when none is selected. */
    public String getSubtitle(Context context) {
        List<String> selected = new ArrayList<>();
        for (Choice choice : choices) {
            if (choice.isSelected()) {
                selected.add(choice.getLabel());
            }
        }
        return selected.isEmpty() ? context.getString(R.string.smartfilter_any) : TextUtils.join(", ", selected);
    }
}

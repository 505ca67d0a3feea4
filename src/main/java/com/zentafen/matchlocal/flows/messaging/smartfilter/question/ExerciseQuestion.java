/*
 * Builds the exercise question with type 209, so its answers get ids 20901, 20902 and onward,
 * following the order of the choices array.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter.question;

import com.zentafen.matchlocal.flows.messaging.smartfilter.question.model.LifestyleQuestion;
import com.matchlatam.ourtimeapp.R;

/** Smart filter question on exercise (type 209). */
public class ExerciseQuestion extends LifestyleQuestion {

    public ExerciseQuestion() {
        super(209, R.string.smartfilter_exercise_title, R.array.smartfilter_exercise_choices);
    }
}

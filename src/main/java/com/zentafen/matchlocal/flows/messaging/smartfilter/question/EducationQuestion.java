/*
 * Builds the education question with type 208, so its answers get ids 20801, 20802 and onward,
 * following the order of the choices array.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter.question;

import com.zentafen.matchlocal.flows.messaging.smartfilter.question.model.LifestyleQuestion;
import com.matchlatam.ourtimeapp.R;

/** Smart filter question on education (type 208). */
public class EducationQuestion extends LifestyleQuestion {

    public EducationQuestion() {
        super(208, R.string.smartfilter_education_title, R.array.smartfilter_education_choices);
    }
}

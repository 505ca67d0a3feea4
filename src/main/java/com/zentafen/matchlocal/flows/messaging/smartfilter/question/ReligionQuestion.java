/*
 * Builds the religion question with type 205, so its answers get ids 20501, 20502 and onward,
 * following the order of the choices array.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter.question;

import com.zentafen.matchlocal.flows.messaging.smartfilter.question.model.LifestyleQuestion;
import com.matchlatam.ourtimeapp.R;

/** Smart filter question on religion (type 205). */
public class ReligionQuestion extends LifestyleQuestion {

    public ReligionQuestion() {
        super(205, R.string.smartfilter_religion_title, R.array.smartfilter_religion_choices);
    }
}

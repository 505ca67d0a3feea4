/*
 * Builds the smoking question with type 203, so its answers get ids 20301, 20302 and onward,
 * following the order of the choices array.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter.question;

import com.zentafen.matchlocal.flows.messaging.smartfilter.question.model.LifestyleQuestion;
import com.matchlatam.ourtimeapp.R;

/** Smart filter question on smoking (type 203). */
public class SmokingQuestion extends LifestyleQuestion {

    public SmokingQuestion() {
        super(203, R.string.smartfilter_smoking_title, R.array.smartfilter_smoking_choices);
    }
}

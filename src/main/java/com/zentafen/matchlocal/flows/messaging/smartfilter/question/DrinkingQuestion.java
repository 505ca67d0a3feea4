/*
 * Builds the drinking question with type 201, so its answers get ids 20101, 20102 and onward,
 * following the order of the choices array.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter.question;

import com.zentafen.matchlocal.flows.messaging.smartfilter.question.model.LifestyleQuestion;
import com.matchlatam.ourtimeapp.R;

/** Smart filter question on drinking (type 201). */
public class DrinkingQuestion extends LifestyleQuestion {

    public DrinkingQuestion() {
        super(201, R.string.smartfilter_drinking_title, R.array.smartfilter_drinking_choices);
    }
}

/*
 * Builds the kids question with type 204, so its answers get ids 20401, 20402 and onward,
 * following the order of the choices array.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter.question;

import com.zentafen.matchlocal.flows.messaging.smartfilter.question.model.LifestyleQuestion;
import com.matchlatam.ourtimeapp.R;

/** Smart filter question on kids (type 204). */
public class KidsQuestion extends LifestyleQuestion {

    public KidsQuestion() {
        super(204, R.string.smartfilter_kids_title, R.array.smartfilter_kids_choices);
    }
}

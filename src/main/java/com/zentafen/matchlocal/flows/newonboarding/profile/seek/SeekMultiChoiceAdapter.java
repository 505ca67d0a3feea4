/*
 * Extends the shared multi-choice adapter with a default-answer rule for seek questions. The
 * constructor remembers the first answer flagged as default, and pre-selects it only when no
 * country code is given. Each toggle first runs the parent's handling and then adjusts the
 * selection. Choosing the default clears every other choice. Choosing anything else deselects the
 * default. The listener is then told which answer was toggled, and the whole list is redrawn.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentafen.android.networklib.model.Answer;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.MultiChoiceAdapter;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

public class SeekMultiChoiceAdapter extends com.zentafen.matchlocal.flows.newonboarding.profile.self.MultiChoiceAdapter {


    public interface AnswerSelectedListener {
        void onAnswerSelected(Answer answer);
    }

    /**
     * The first default answer found in the list, or null when none is flagged. It is fixed for
     * the life of the adapter.
     */
    private Answer defaultAnswer;
    private AnswerSelectedListener listener;

    public SeekMultiChoiceAdapter(Context context, List<Answer> answers, String countryCode) {
        super(context, answers, countryCode);
        defaultAnswer = findDefaultAnswer();
        // With a non-empty country code, the default starts unselected and only the answers' own
        // state applies.
        if (TextUtils.isEmpty(countryCode) && defaultAnswer != null) {
            defaultAnswer.setSelected(true);
        }

    }

    public void setListener(AnswerSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    public MultiChoiceAdapter.ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates the seek item layout but reuses the parent's holder class, so rows are bound
        // the same way as in the parent adapter.
        View view = LayoutInflater.from(context).inflate(R.layout.newonboarding_multi_choice_seek_item_v2, parent, false);
        return new MultiChoiceAdapter.ItemViewHolder(view);
    }


    /**
     * Iterate over the list and return the answer if isDefault is true.
     */
    private Answer findDefaultAnswer() {
        // Returns on the first match, so with several defaults only the earliest is tracked. An
        // empty list yields null.
        for(Answer a : answers) {
            if (a.isDefault()) {
                return a;
            }
        }
        return null;
    }

    @Override
    protected void onAnswerToggled(Answer answer) {
        // The parent runs first, and the lines below then override the selection state it leaves.
        super.onAnswerToggled(answer);
        boolean isDefault = answer.isDefault();

        // Example: answers A (default), B and C, with B selected. Toggling A clears all three and
        // then reselects A. Toggling C leaves B and C as the parent set them and deselects A.
        if (isDefault) {
            for (Answer a : answers) {
                a.setSelected(false);
            }
        }
        if (defaultAnswer != null) {
            defaultAnswer.setSelected(isDefault);
        }
        if(listener != null) listener.onAnswerSelected(answer);
        // A full refresh is needed because toggling one answer can change the state of every row.
        notifyDataSetChanged();
    }

    /**
     * Changes only the flag on the default answer and does not notify, so rows redraw only on the
     * next refresh.
     */
    public void clearDefaultSelection() {
        if (defaultAnswer != null) {
            defaultAnswer.setSelected(false);
        }

    }
}

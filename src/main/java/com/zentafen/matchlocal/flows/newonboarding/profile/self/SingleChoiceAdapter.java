/*
 * Lists answers as buttons where at most one is selected, tracking the choice by position in
 * selectedPosition rather than on the Answer objects. A click moves that position, redraws the
 * previous and new rows, and passes the chosen Answer to OnAnswerSelectedListener.
 * getSelectedAnswer later returns the chosen answer, or null when none is chosen. A null answer
 * list gives an empty adapter.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.Answer;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SingleChoiceAdapter.class.getSimpleName();

    protected final Context context;
    private final List<Answer> answers = new ArrayList<>();
    private LayoutInflater inflater;
    private OnAnswerSelectedListener listener;

    /**
     * -1 means nothing has been chosen yet.
     */
    private int selectedPosition = -1;

    public SingleChoiceAdapter(Context context, List<Answer> answerList, OnAnswerSelectedListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // A null list is allowed and leaves the adapter with zero items.
        if (answerList != null) {
            this.answers.addAll(answerList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createButtonViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindButtonViewHolder((ButtonViewHolder) holder, position);
    }

    public ButtonViewHolder createButtonViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.newonboarding_single_choice_item, parent, false);
        return new ButtonViewHolder(itemView);
    }

    public void bindButtonViewHolder(ButtonViewHolder holder, int position) {
        Answer answer = answers.get(position);
        holder.mButton.setText(answer.getAnswerText());
        // The highlight comes only from selectedPosition, so a row shows as selected only while it
        // holds that position.
        holder.mButton.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    private void setSelectedPosition(int position) {
        // The old row is redrawn before the position moves so that its highlight clears. Clicking
        // the same row again notifies that row twice.
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            // The listener fires on every click, including a repeat click on the row that is
            // already selected.
            listener.onAnswerSelected(answers.get(position));
        }
    }

    public Answer getSelectedAnswer() {
        // The range check returns null both for the initial -1 and for a position past the end of
        // the list.
        if (selectedPosition >= 0 && selectedPosition < answers.size()) {
            return answers.get(selectedPosition);
        }
        return null;
    }

    public interface OnAnswerSelectedListener {

        void onAnswerSelected(Answer answer);

    }

    protected class ButtonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.button)
        Button mButton;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onItemClicked() {
            // Uses the holder's current adapter position, so the selection follows the row even
            // after items move.
            setSelectedPosition(getAdapterPosition());
        }

    }

}

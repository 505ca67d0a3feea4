/*
 * Shows answers as checkbox rows that the user can toggle independently, and keeps each choice on
 * the Answer objects themselves. The constructor copies the caller's answers and can restore an
 * earlier selection from a string. Each row click flips that answer's selected flag and redraws
 * the row. It then tells the AnswerStateListener whether any non-default answer is still selected.
 * getSelectedValues joins the values of the selected non-default answers, which is what callers
 * submit, and subclasses can react to each toggle through onAnswerToggled.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.Answer;
import com.zentafen.matchlocal.analytics.StringUtils;
import com.zentafen.matchlocal.flows.newonboarding.profile.AnswerStateListener;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = MultiChoiceAdapter.class.getSimpleName();

    protected final Context context;
    /**
     * ArrayList.addAll copies references, so this list is the adapter's own, but toggling a row
     * changes the same Answer instances the caller passed in.
     */
    protected final List<Answer> answers = new ArrayList<>();
    private LayoutInflater inflater;
    private AnswerStateListener answerStateListener;

    public MultiChoiceAdapter(Context context, List<Answer> answerList, String initialSelectedValues) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // answerList must not be null, because addAll throws NullPointerException on a null
        // collection.
        this.answers.addAll(answerList);
        // Runs after the copy so that any marking applies to the answers this adapter displays.
        restoreSelection(initialSelectedValues);
    }

    public void setAnswerStateListener(AnswerStateListener answerStateListener) {
        this.answerStateListener = answerStateListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place that creates holders, and
        // it always returns an ItemViewHolder.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.newonboarding_multi_choice_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        Answer answer = answers.get(position);
        // The checked state is set from the model on every bind, so a recycled row never keeps the
        // check mark of the answer it showed before.
        holder.mCheckBox.setChecked(answer.isSelected());
        holder.mAnswerView.setText(answer.getAnswerText());
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    private void restoreSelection(String initialSelectedValues) {
        // A null string means there is nothing to restore, so the answers keep whatever selected
        // flags they arrived with.
        if (initialSelectedValues != null) {
            StringUtils.markSelectedAnswers(initialSelectedValues, answers);
        }
    }

    /**
     * Example: answers with values 1 (selected), 2 (default, selected) and 3 (selected) give "1,
     * 3". With no qualifying answers the result is the empty string.
     */
    public String getSelectedValues() {
        StringBuilder selectedValues = new StringBuilder();
        for (int i = 0, size = answers.size(); i < size; i++) {
            Answer answer = answers.get(i);
            // Default answers never count, even when selected, so they cannot enable saving or be
            // submitted.
            if (!answer.isDefault() && answer.isSelected()) {
                if (selectedValues.length() > 0) {
                    selectedValues.append(", ");
                }
                selectedValues.append(answer.getAnswerValue());
            }
        }
        return selectedValues.toString();
    }

    /**
     * Runs after the flag flips and before the row is redrawn, so an override sees the new state.
     */
    protected void onAnswerToggled(Answer answer) {
        // called after an answer's selection has been toggled; does nothing here
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.answerText)
        TextView mAnswerView;

        @BindView(R.id.checkBox)
        CheckBox mCheckBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onItemClick() {
            int position = getAdapterPosition();
            // getAdapterPosition is negative while the holder is not tied to a position, so such
            // clicks and any out-of-range index are ignored.
            if (position < 0 || position >= answers.size()) {
                return;
            }

            Answer answer = answers.get(position);
            answer.setSelected(!answer.isSelected());
            onAnswerToggled(answer);
            // Rebinding the row makes the checkbox show the flipped model value.
            notifyItemChanged(position);
            if (answerStateListener != null) {
                // The flag is true when at least one non-default answer is selected, by reusing
                // getSelectedValues. The second argument is always the empty string.
                answerStateListener.onAnswerStateChanged(!TextUtils.isEmpty(getSelectedValues()), "");
            }
        }

    }

}

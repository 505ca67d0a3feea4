/*
 * Lists a question's choices as rows with a label and a checkbox, taking the selection state from
 * each Choice. The question's choice list is both the data source and the place where selections
 * are stored. Ticking the box or tapping the row flips the choice and updates the text's selected
 * state, so the highlight and the box stay in step with the model.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zentafen.matchlocal.flows.messaging.smartfilter.question.model.Choice;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.model.LifestyleQuestion;
import com.matchlatam.ourtimeapp.R;

public class ChoiceSelectAdapter extends RecyclerView.Adapter<ChoiceSelectAdapter.ViewHolder> {

    /**
     * This is the same object the activity created, so selection changes are visible to anything
     * else holding it.
     */
    private LifestyleQuestion question;

    ChoiceSelectAdapter(LifestyleQuestion question) {
        this.question = question;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smartfilter_choice_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(question.getChoices().get(position).getLabel());
        holder.text.setSelected(question.getChoices().get(position).isSelected());
        // When this changes the box's state, the checked-change listener runs onCheckboxToggle,
        // which writes the same selection back to the choice.
        holder.checkBox.setChecked(question.getChoices().get(position).isSelected());
    }

    @Override
    public int getItemCount() {
        // An empty choice list shows no rows.
        return question.getChoices().size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.text)
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnCheckedChanged(R.id.checkbox)
        void onCheckboxToggle(CheckBox checkBox, boolean checked) {
            // getAdapterPosition finds the row's current choice. This lets the handler work after
            // the holder is recycled, instead of relying on a position captured at bind time.
            Choice choice = question.getChoices().get(getAdapterPosition());
            if (checked) {
                choice.select();
                text.setSelected(true);
            } else {
                choice.deselect();
                text.setSelected(false);
            }
        }

        @OnClick(R.id.item)
        void onTextClicked() {
            Choice choice = question.getChoices().get(getAdapterPosition());
            // The box's current state decides the direction. Example: an unchecked row becomes
            // checked, highlighted and selected.
            if (checkBox.isChecked()) {
                text.setSelected(false);
                // setChecked also triggers onCheckboxToggle, which updates the choice and text
                // too. The explicit calls here keep the same result.
                checkBox.setChecked(false);
                choice.deselect();
            } else {
                text.setSelected(true);
                checkBox.setChecked(true);
                choice.select();
            }
        }
    }

}

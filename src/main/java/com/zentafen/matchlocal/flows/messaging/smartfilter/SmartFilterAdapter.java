/*
 * Shows the lifestyle questions as a vertical list of rows, each with a title and a subtitle taken
 * from its question, and reports a tapped row's question to a listener. One view type is used, so
 * creating and binding each row goes through the helper methods, and the holder reads the
 * adapter's list and listener when a row is clicked.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.model.LifestyleQuestion;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

/**
 * The adapter is a raw RecyclerView.Adapter, so the framework hands back plain ViewHolders and
 * onBindViewHolder has to cast them.
 */
public class SmartFilterAdapter extends RecyclerView.Adapter {

    private List<LifestyleQuestion> questions;
    private OnQuestionSelectedListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a LifestyleViewHolder for every
        // viewType.
        this.bindLifestyleViewHolder( (LifestyleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createLifestyleViewHolder(parent, viewType);
    }



    interface OnQuestionSelectedListener {
        void onQuestionSelected(LifestyleQuestion question);
    }

    /**
     * The caller's list is kept by reference, so the rows show later changes to it only after a
     * notify call.
     */
    SmartFilterAdapter(List<LifestyleQuestion> questions, OnQuestionSelectedListener listener) {
        this.questions = questions;
        this.listener = listener;
    }

    public SmartFilterAdapter.LifestyleViewHolder createLifestyleViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smartfilter_lifestyle_item, parent, false);
        return new LifestyleViewHolder(view);
    }

    public void bindLifestyleViewHolder(SmartFilterAdapter.LifestyleViewHolder holder, int position) {
        LifestyleQuestion question = this.questions.get(position);
        holder.titleView.setText(question.getTitle());
        // The subtitle is built with the application instance as context, so it does not depend on
        // the hosting activity.
        holder.subtitleView.setText(question.getSubtitle(MatchApplication.getInstance()));
    }

    @Override
    public int getItemCount() {
        return this.questions.size();
    }

    /**
     * This is an inner class rather than a static one, so onClick can read the enclosing adapter's
     * questions and listener.
     */
    public class LifestyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView subtitleView;

        public LifestyleViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.subtitleView = itemView.findViewById(R.id.subtitle);
            itemView.setOnClickListener(this);
        }

        /**
         * Taps are forwarded only when a listener was supplied and the row has a known adapter
         * position; the question comes from the same
         * list the rows were bound from.
         */
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onQuestionSelected(questions.get(position));
            }
        }
    }
}

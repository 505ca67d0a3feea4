/*
 * Lists title and text pairs, one row each, with the text in an expandable view capped at four
 * lines when bound. Rows are created by inflateHolder and filled by bindHolder, and the
 * RecyclerView callbacks only forward to them.
 */
package com.zentafen.matchlocal.flows.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.matchlocal.widget.ExpandableTextView;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;

public class OwnWordsRecyclerAdapter extends RecyclerView.Adapter<OwnWordsRecyclerAdapter.OwnWordsVH> {
    /**
     * Each pair's first is the row title and its second the body text. The list is kept by
     * reference and must not be null, because getItemCount reads its size directly.
     */
    private final ArrayList<androidx.core.util.Pair<String, String>> words;

    public OwnWordsRecyclerAdapter(ArrayList<androidx.core.util.Pair<String,String>> words) {
        this.words = words;
    }

    public OwnWordsVH inflateHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.profile_own_words_item, parent, false);
        return new OwnWordsVH(itemView);
    }

    public void bindHolder(OwnWordsVH holder, int position) {
        androidx.core.util.Pair<String, String> entry = words.get(position);
        holder.mOwnWordsTitle.setText(entry.first);
        // The cap is set on every bind, not once at creation, so a recycled holder starts again at
        // four lines before its new text is set.
        holder.mOwnWordsValue.setMaxLines(4);
        holder.mOwnWordsValue.setText(entry.second);
    }

    @Override
    public OwnWordsRecyclerAdapter.OwnWordsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OwnWordsRecyclerAdapter.OwnWordsVH holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    public class OwnWordsVH extends RecyclerView.ViewHolder {
        @BindView(R.id.ownWordsTitle)
        TextView mOwnWordsTitle;
        @BindView(R.id.ownWordsValue)
        ExpandableTextView mOwnWordsValue;

        public OwnWordsVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

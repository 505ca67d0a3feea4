package com.zentafen.matchlocal.flows.messaging.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

/**
 * Binds the row click for every holder type. Subclass bindings call this constructor first, so
 * each layout needs a conversation_list_item view.
 */
public class ConversationsListAdapter$BaseViewHolder_ViewBinding implements Unbinder {
    private ConversationsListAdapter.BaseViewHolder target;
    private View itemClickView;

    public ConversationsListAdapter$BaseViewHolder_ViewBinding(final ConversationsListAdapter.BaseViewHolder baseViewHolder, View view) {
        this.target = baseViewHolder;
        View findRequiredView = Utils.findRequiredView(view, R.id.conversation_list_item, "method 'onItemClicked'");
        this.itemClickView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                baseViewHolder.onItemClicked(view);
            }
        });
    }

    /**
     * Works only once. A second call throws, because target has already been cleared.
     */
    public void unbind() {
        if (this.target != null) {
            this.target = null;
            this.itemClickView.setOnClickListener(null);
            this.itemClickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

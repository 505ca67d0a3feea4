package com.zentafen.matchlocal.flows.resubwow;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.matchlocal.databinding.ResubWowItemBinding;

/**
 * The binding passed in must be a ResubWowItemBinding, because getBinding casts it and would throw
 * otherwise.
 */
class ResubViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    ResubViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This acts on whichever item is bound at tap time, so after recycling a tap
                // toggles the current profile.
                getBinding().getItem().toggleSelected();
            }
        });
    }

    ResubWowItemBinding getBinding() {
        return (ResubWowItemBinding) binding;
    }
}

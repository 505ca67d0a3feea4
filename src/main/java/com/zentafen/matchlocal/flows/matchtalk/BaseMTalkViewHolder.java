package com.zentafen.matchlocal.flows.matchtalk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base class for Universal MTalk View Holder.
 */
public abstract class BaseMTalkViewHolder extends RecyclerView.ViewHolder {

    /**
     * Subclasses supply the inflated row view.
     */
    public BaseMTalkViewHolder(View itemView){
        super(itemView);
    }

}

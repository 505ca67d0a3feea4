package com.zentafen.matchlocal.flows.matchtalk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base class for Universal MTalk View Holder.
 */
public abstract class MTalkViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * Subclasses supply the inflated row view.
     */
    public MTalkViewHolder2(View itemView){
        super(itemView);
    }

}

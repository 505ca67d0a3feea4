/*
 * Routes a tap anywhere on an empty essay row to the holder's onItemClick, through butterknife's
 * debouncing listener, which drops repeated quick taps; unbind undoes this.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds a tap on an empty essay row.
 */
public class PromptIntroAdapter$EmptyHolder_ViewBinding implements Unbinder {
    private PromptIntroAdapter.EmptyHolder target;
    private View rowView;

    public PromptIntroAdapter$EmptyHolder_ViewBinding(final PromptIntroAdapter.EmptyHolder target, View source) {
        this.target = target;
        rowView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null. Removing the row listener stops
        // the row from calling the released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        rowView.setOnClickListener(null);
        rowView = null;
    }
}

/*
 * Wires one card's icon, title and frame views into a ProfileG4AddOnView.CardViewHolder and sends
 * frame clicks to its onFrameClicked; unbind removes the listener and the references.
 */
package com.zentafen.matchlocal.flows.profile.addon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileG4AddOnView$CardViewHolder_ViewBinding implements Unbinder {
    private ProfileG4AddOnView.CardViewHolder holder;
    private View frameView;

    /**
     * Each required lookup throws an exception naming the field when the id is missing or the view
     * has the wrong type.
     */
    public ProfileG4AddOnView$CardViewHolder_ViewBinding(final ProfileG4AddOnView.CardViewHolder holder, View view) {
        this.holder = holder;
        holder.mIconView = Utils.findRequiredViewAsType(view, R.id.icon, "field 'mIconView'", ImageView.class);
        holder.mViewTitle = Utils.findRequiredViewAsType(view, com.matchlatam.ourtimeapp.R.id.status, "field 'mViewTitle'", TextView.class);
        View frame = Utils.findRequiredView(view, com.matchlatam.ourtimeapp.R.id.thumbFrame, "field 'mFrame' and method 'onFrameClicked'");
        holder.mFrame = Utils.castView(frame, com.matchlatam.ourtimeapp.R.id.thumbFrame, "field 'mFrame'", LinearLayout.class);
        frameView = frame;
        // The debouncing listener ignores clicks that come right after one it has just handled, so
        // a rapid double tap gives a single toggle.
        frameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.onFrameClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileG4AddOnView.CardViewHolder holder = this.holder;
        // A second call throws, because holder is set to null on the first.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.mIconView = null;
        holder.mViewTitle = null;
        holder.mFrame = null;
        // Removing the listener lets go of the anonymous class that keeps a reference to the
        // holder.
        frameView.setOnClickListener(null);
        frameView = null;
    }
}

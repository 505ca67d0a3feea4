/*
 * Wires a WowAdapterViewHolder's mUserImage to the picture view inside its item, and lets the
 * binding be released once.
 */
package com.zentafen.matchlocal.flows.ftue;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class WowAdapter$WowAdapterViewHolder_ViewBinding implements Unbinder {
    private WowAdapter.WowAdapterViewHolder target;

    public WowAdapter$WowAdapterViewHolder_ViewBinding(com.zentafen.matchlocal.flows.ftue.WowAdapter.WowAdapterViewHolder target, View source) {
        this.target = target;

        // Throws if the item layout lacks a picture view or that view is not an ImageView.
        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mUserImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}

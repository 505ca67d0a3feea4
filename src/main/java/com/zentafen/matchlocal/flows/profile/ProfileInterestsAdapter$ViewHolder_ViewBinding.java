/*
 * Assigns the item layout's icon button and selection image to the fields of a
 * ProfileInterestsAdapter.ViewHolder, and clears them again when unbound.
 */
package com.zentafen.matchlocal.flows.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class ProfileInterestsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProfileInterestsAdapter.ViewHolder target;

    /**
     * Throws during construction if either id is missing from view or has the wrong type.
     */
    public ProfileInterestsAdapter$ViewHolder_ViewBinding(ProfileInterestsAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.interestIcon = Utils.findRequiredViewAsType(view, R.id.interests_icon, "field 'interestIcon'", Button.class);
        viewHolder.selectedView = Utils.findRequiredViewAsType(view, R.id.selected_item, "field 'selectedView'", ImageView.class);
    }

    /**
     * Allowed only once; the target field acts as the already-unbound flag.
     */
    public void unbind() {
        ProfileInterestsAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.interestIcon = null;
            viewHolder.selectedView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

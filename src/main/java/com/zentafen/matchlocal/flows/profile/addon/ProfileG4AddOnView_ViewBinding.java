/*
 * Finds the scroll container and the card row inside a ProfileG4AddOnView by id and assigns them
 * to its fields. unbind clears them again and drops the reference to the view.
 */
package com.zentafen.matchlocal.flows.profile.addon;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class ProfileG4AddOnView_ViewBinding implements Unbinder {
    private ProfileG4AddOnView target;

    public ProfileG4AddOnView_ViewBinding(ProfileG4AddOnView profileG4AddOnView, View view) {
        this.target = profileG4AddOnView;
        // Each lookup throws if the id is absent or the view found has a different type.
        profileG4AddOnView.mHorizontalScrollView = Utils.findRequiredViewAsType(view, R.id.addOnContainer, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
        profileG4AddOnView.mLinearLayout = Utils.findRequiredViewAsType(view, R.id.addOnLayout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProfileG4AddOnView target = this.target;
        // Calling unbind a second time throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHorizontalScrollView = null;
        target.mLinearLayout = null;
    }
}

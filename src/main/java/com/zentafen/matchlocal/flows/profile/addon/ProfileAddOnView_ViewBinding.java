/*
 * Finds the scroll container and the card row of a ProfileAddOnView by id and stores them in its
 * fields. unbind clears both fields and drops this binding's reference to the view.
 */
package com.zentafen.matchlocal.flows.profile.addon;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class ProfileAddOnView_ViewBinding implements Unbinder {
    private ProfileAddOnView target;

    public ProfileAddOnView_ViewBinding(ProfileAddOnView profileAddOnView, View view) {
        this.target = profileAddOnView;
        // Either lookup throws if the id is missing or the view found there has a different type.
        profileAddOnView.mHorizontalScrollView = Utils.findRequiredViewAsType(view, R.id.addOnContainer, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
        profileAddOnView.mLinearLayout = Utils.findRequiredViewAsType(view, R.id.addOnLayout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProfileAddOnView target = this.target;
        // Unbinding twice throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHorizontalScrollView = null;
        target.mLinearLayout = null;
    }
}

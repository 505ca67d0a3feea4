/*
 * Looks up RegistrationActivity's view pager and coordinator layout by id, assigns them to its
 * @BindView fields, and clears them again on unbind.
 */
package com.zentafen.matchlocal.flows.registration;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.newonboarding.CustomViewPager;
import com.matchlatam.ourtimeapp.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
    private RegistrationActivity target;

    public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has the wrong type, naming the field in the
        // message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        RegistrationActivity target = this.target;
        // A second unbind throws. The target is nulled before the fields are cleared, so the
        // binding keeps no reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mCoordinatorLayout = null;
    }
}

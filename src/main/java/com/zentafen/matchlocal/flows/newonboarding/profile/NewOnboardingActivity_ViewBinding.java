/*
 * Binds NewOnboardingActivity's view pager and coordinator layout from a root view and later
 * clears them. The constructor looks up both views by id and type, and fails with the quoted field
 * name if either one is missing or is of the wrong class.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.newonboarding.CustomViewPager;
import com.matchlatam.ourtimeapp.R;

public class NewOnboardingActivity_ViewBinding implements Unbinder {
  private NewOnboardingActivity target;

  public NewOnboardingActivity_ViewBinding(NewOnboardingActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    NewOnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call to unbind throws instead of touching
    // the activity again.
    this.target = null;

    target.mViewPager = null;
    target.mCoordinatorLayout = null;
  }
}

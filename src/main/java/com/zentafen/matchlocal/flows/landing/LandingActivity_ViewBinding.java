/*
 * Fills a LandingActivity's bottom bar and pager fields from the inflated view; unbind releases
 * only the activity reference and leaves those fields set.
 */
package com.zentafen.matchlocal.flows.landing;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

/**
 * Binds mBottomBar to bottomBarContainer, which must be a BottomBarLayout in the layout, and
 * mLandingViewPager to view_pager.
 */
public class LandingActivity_ViewBinding implements Unbinder {
    private LandingActivity target;


    public LandingActivity_ViewBinding(LandingActivity target, View source) {
        this.target = target;
        // Either lookup throws if its id is missing or the view has another type.
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBarContainer, "field 'mBottomBar'", BottomBarLayout.class);
        target.mLandingViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mLandingViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Throws on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}

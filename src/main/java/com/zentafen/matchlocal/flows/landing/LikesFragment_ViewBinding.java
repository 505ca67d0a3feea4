/*
 * Binds LikesFragment's pager and tab layout to the pager and tabLayout views, failing at bind
 * time if either is missing or of the wrong type. Unbinding clears both fields along with the
 * target, and a second unbind throws.
 */
package com.zentafen.matchlocal.flows.landing;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zentafen.android.designlib.widget.MatchTabLayout;
import com.matchlatam.ourtimeapp.R;

import butterknife.internal.Utils;

public class LikesFragment_ViewBinding implements Unbinder {
    private LikesFragment target;

    public LikesFragment_ViewBinding(LikesFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager,
                "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout,
                "field 'mTabLayout'", MatchTabLayout.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so both fields can still be cleared after the target reference is
        // dropped.
        LikesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}

package com.zentafen.matchlocal.flows.messaging.list;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.android.designlib.widget.MatchTabLayout;
import com.matchlatam.ourtimeapp.R;

/**
 * View binding for the fragment. Both views are required, so the layout must contain pager and
 * tabLayout.
 */
public class RegTabbedFragment_ViewBinding implements Unbinder {
    private RegTabbedFragment target;

    public RegTabbedFragment_ViewBinding(RegTabbedFragment regTabbedFragment, View view) {
        this.target = regTabbedFragment;
        regTabbedFragment.viewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'viewPager'", ViewPager.class);
        regTabbedFragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", MatchTabLayout.class);
    }

    /**
     * Clears the view fields. A second call throws, since target is already null.
     */
    public void unbind() {
        RegTabbedFragment regTabbedFragment = this.target;
        if (regTabbedFragment != null) {
            this.target = null;
            regTabbedFragment.viewPager = null;
            regTabbedFragment.tabLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

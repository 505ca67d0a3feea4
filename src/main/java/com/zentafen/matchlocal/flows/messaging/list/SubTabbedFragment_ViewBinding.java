/*
 * Binds SubTabbedFragment's pager, tab layout and filter icon from the given view and sends
 * filter-icon clicks to onFilterIconClicked; unbind clears them again.
 */
package com.zentafen.matchlocal.flows.messaging.list;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.android.designlib.widget.MatchTabLayout;
import com.matchlatam.ourtimeapp.R;

public class SubTabbedFragment_ViewBinding implements Unbinder {
    private SubTabbedFragment target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View viewFilterIcon;

    public SubTabbedFragment_ViewBinding(final SubTabbedFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the view or the view has the wrong type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MatchTabLayout.class);
        view = Utils.findRequiredView(source, R.id.filterIcon, "field 'filterIcon' and method 'onFilterIconClicked'");
        target.filterIcon = Utils.castView(view, R.id.filterIcon, "field 'filterIcon'", ImageView.class);
        viewFilterIcon = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks on the icon.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFilterIconClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SubTabbedFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.filterIcon = null;

        viewFilterIcon.setOnClickListener(null);
        viewFilterIcon = null;
    }
}

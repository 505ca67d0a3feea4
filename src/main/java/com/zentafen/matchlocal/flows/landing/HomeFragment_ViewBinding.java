/*
 * Assigns the zero-state layout and the daily matches container to a HomeFragment and routes
 * clicks on zeroStateSearchButton to onEditSearch. unbind clears both fields, detaches the click
 * listener and drops the button reference, and may only run once.
 */
package com.zentafen.matchlocal.flows.landing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept only so unbind can remove the click listener set here.
     */
    private View zeroStateButton;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.mixer_zero_state, "field 'zeroStateLayout'", RelativeLayout.class);
        target.dailyMatchesFragment = Utils.findRequiredViewAsType(source, R.id.daily_matches_fragment, "field 'dailyMatchesFragment'", FrameLayout.class);
        View view;
        // The button must exist, but it is not stored on the fragment, so any view type works.
        view = Utils.findRequiredView(source, R.id.zeroStateSearchButton, "method 'onEditSearch'");
        zeroStateButton = view;
        // DebouncingOnClickListener drops clicks that follow another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEditSearch();
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zeroStateLayout = null;
        target.dailyMatchesFragment = null;

        zeroStateButton.setOnClickListener(null);
        zeroStateButton = null;
    }
}

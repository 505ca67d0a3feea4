/*
 * Wires the views of a SmartInboxInterstitialFragment into its fields and connects its action
 * button to onGotItClicked. The constructor looks up each view by id in the given root and assigns
 * it. unbind later clears the same fields and may run only once per binding.
 */
package com.zentafen.matchlocal.flows.tutorials.smartinbox;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class SmartInboxInterstitialFragment_ViewBinding implements Unbinder {
    private SmartInboxInterstitialFragment target;

    /**
     * Kept so that unbind can drop the reference to the button view that carries the click
     * listener.
     */
    private View action_button;

    public SmartInboxInterstitialFragment_ViewBinding(final SmartInboxInterstitialFragment target, View source) {
        this.target = target;

        target.mInterstitialViewPager = Utils.findRequiredViewAsType(source, R.id.interstitial_view_pager, "field 'mInterstitialViewPager'", ViewPager.class);
        target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
        action_button = Utils.findRequiredView(source, R.id.action_button, "method 'onGotItClicked$mobile_ourTimeBrasilRelease'");
        // The button is looked up once as a plain View for the listener, then cast to Button for
        // the fragment's field.
        target.mActionButton = Utils.castView(action_button, R.id.action_button, "field 'mActionButton'", Button.class);

        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // call onGotItClicked twice.
        action_button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View pView) {
                target.onGotItClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SmartInboxInterstitialFragment target = this.target;
        // A second unbind finds target already null and throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInterstitialViewPager = null;
        target.mCirclePageIndicator = null;
        target.mActionButton = null;

        action_button = null;
    }
}

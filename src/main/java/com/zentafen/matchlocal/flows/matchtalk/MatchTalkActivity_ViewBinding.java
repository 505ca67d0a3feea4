/*
 * Binds four view fields of MatchTalkActivity and sends debounced clicks on the verify-phone
 * toolbar view to onVerifyPhoneIconClicked. unbind reverses all of this: it nulls each field and
 * detaches the listener. A second unbind throws.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.matchlatam.ourtimeapp.R;

public class MatchTalkActivity_ViewBinding implements Unbinder {
	private MatchTalkActivity target;

	/**
	 * Kept after binding so that unbind can remove the click listener it attached.
	 */
	private View verifyPhoneView;

	public MatchTalkActivity_ViewBinding(MatchTalkActivity target, View source) {
		this.target = target;

		target.mLandingViewPager = Utils.findRequiredViewAsType(source, R.id.landingViewPager, "field 'mLandingViewPager'", ViewPager.class);
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.match_toolbar, "field 'mToolbar'", Toolbar.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
		// A single lookup serves both the field and the click handler. The description names both,
		// for the error raised if the view is absent.
		View view = Utils.findRequiredView(source, R.id.verify_phone_toolbar, "field 'mPhoneVerifyIcon' and method 'onVerifyPhoneIconClicked'");
		target.mPhoneVerifyIcon = Utils.castView(view, R.id.verify_phone_toolbar, "field 'mPhoneVerifyIcon'", TextView.class);
		verifyPhoneView = view;
		verifyPhoneView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onVerifyPhoneIconClicked();
			}
		});
	}

  @Override
  public void unbind() {
    // The local copy lets the binding drop its own reference first while still clearing the
    // activity's fields.
    MatchTalkActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLandingViewPager = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mPhoneVerifyIcon = null;

    // Removing the listener frees the anonymous listener, which holds the activity reference
    // captured at bind time.
    verifyPhoneView.setOnClickListener(null);
    verifyPhoneView = null;
  }
}

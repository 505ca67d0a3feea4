/*
 * Shown after a successful first-name update, and closes the tutorial from either of its two
 * buttons. It records a page view when created and keeps the parent fragment. Each button tracks
 * its own action name and then calls dismiss on that parent rather than on itself.
 */
package com.zentafen.matchlocal.flows.tutorials.firstname;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseDialogFragment;
import com.matchlatam.ourtimeapp.R;

public class LegacyDialogFragment extends BaseDialogFragment {

    public static final String TAG = "LegacyDialogFragment";
    private UsernameTutorialFragment flowListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageViewTracker.trackPageView("_legacy_page_viewed");
        // The getParentFragment() result must be a UsernameTutorialFragment, or the cast throws when the fragment
        // is created.
        flowListener = (UsernameTutorialFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_dialog_legacy_interstitial);
    }

    @OnClick(R.id.continue_button)
    void onContinueButtonClicked() {
        PageViewTracker.trackUserAction("_legacypage_okay_tapped");
        // Both handlers end the same way and differ only in the tracked action.
        flowListener.dismiss();
    }

    @OnClick(R.id.close_button)
    void onCloseButtonClicked() {
        PageViewTracker.trackUserAction("_legacypage_close_tapped");
        flowListener.dismiss();
    }
}

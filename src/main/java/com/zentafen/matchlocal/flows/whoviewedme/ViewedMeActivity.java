/*
 * Runs the who-viewed-me screen by returning a new ViewedMeFragment from getFragment() and setting
 * the single-fragment layout. It records a page view in onCreate and removes it again in
 * onDestroy. On every resume it asks for the top spot status. The banner button posts a
 * ViewedMeToken, and ViewedMeFragment handles that token.
 */
package com.zentafen.matchlocal.flows.whoviewedme;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.events.TopSpotStatusRequestEvent;
import com.zentafen.matchlocal.flows.browse.SingleFragmentActivity;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

public class ViewedMeActivity extends SingleFragmentActivity {

	private static final String TAG = ViewedMeActivity.class.getSimpleName();
    @BindView(R.id.rootLayout)
    View rootLayout;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        PageViewTracker.trackPageView("_WhosViewedYouPage_Viewed");
		setLayout(R.layout.activity_single_fragment);
        setupToolbar();
	}

	@Override
	protected BaseFragment getFragment() {
		return new ViewedMeFragment();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posted on every resume. ViewedMeFragment handles the TopSpotStatusResponseEvent and
		// passes the credits to its TopSpotCard.
		EventBus.getDefault().post(new TopSpotStatusRequestEvent());
	}

    @Override
    protected void onDestroy() {
        // Pairs with the trackPageView call in onCreate.
        PageViewTracker.removeCurrentPageViewEvent();
        super.onDestroy();
    }

    public void onTopSpotButtonClick(View view) {
        PageViewTracker.trackUserAction("_BOOST_VIEWEDME_BOOST_CLICKED");
        // ViewedMeFragment.onMessageEvent(ViewedMeToken) receives this and passes the
        // "_From_Banner" token to BoostManager.
        EventBus.getDefault().post(new ViewedMeToken("_From_Banner"));
    }

}

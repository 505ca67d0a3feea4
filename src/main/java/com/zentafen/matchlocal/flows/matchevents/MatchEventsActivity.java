/*
 * Shows an events web page in a web view with JavaScript turned on, under a toolbar with an up
 * arrow. onCreate builds the page URL from a string resource and the current user's auth token.
 * The inner web view client shows the loading overlay and progress when a page starts and hides
 * both when it finishes. The up arrow steps back through the web history before it leaves the
 * screen. A page view is tracked in onCreate and its event removed in onDestroy.
 */
package com.zentafen.matchlocal.flows.matchevents;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.widget.MatchWebView;
import com.zentafen.matchlocal.widget.TelLinkWebViewClient;
import com.matchlatam.ourtimeapp.R;

public class MatchEventsActivity extends BaseActivity {

    private static final String TAG = MatchEventsActivity.class.getSimpleName();

    @BindView(R.id.match_toolbar)
    Toolbar mMatchToolbar;

    @BindView(R.id.progressWebView)
    ViewGroup mLoading;

    @BindView(R.id.webView)
    MatchWebView mWebView;

    /**
     * Ties the loading overlay and the progress indicator to page loads; anything it does not
     * override keeps TelLinkWebViewClient's behaviour.
     */
    private class MatchEventsWebViewClient extends TelLinkWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            mLoading.setVisibility(View.GONE);
            setProgressVisible(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mLoading.setVisibility(View.VISIBLE);
            setProgressVisible(true);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_match_webview);
        setupToolbar();
        PageViewTracker.trackPageView("_EventsPage_Viewed");

        // The toolbar must become the action bar before getSupportActionBar is read; the null
        // check skips setup when no action bar is present.
        setSupportActionBar(mMatchToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The title is set even though the action bar is told not to show titles.
        setTitle(this.getResources().getString(R.string.menu_match_events));

        // JavaScript is enabled and the client attached before the first loadUrl, so both apply to
        // the events page.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MatchEventsWebViewClient());

        SessionUser user = CurrentUserHelper.getCurrentUser();
        String url = this.getResources().getString(R.string.match_events_URL);

        // The URL resource is a format string taking the auth token as its only argument. Any
        // exception here, including one from a null current user, is logged and hides the loading overlay.
        try {
            String eventsUrl = String.format(url, user.getAuthToken());
            mWebView.loadUrl(eventsUrl);
            AppLogger.logDebug(TAG, "Loading events page");
        } catch (Exception e) {
            AppLogger.logError(TAG, "Could not load the events page: " + e);
            mLoading.setVisibility(View.GONE);
            setProgressVisible(false);
        }
    }

    @Override
    protected void onResume () {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the page view event tracked in onCreate before the base teardown.
        PageViewTracker.removeCurrentPageViewEvent();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) { //if clicked on back arrow
            // Web history is used first; only when the web view cannot go back does the up arrow
            // act as a back press.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
        // Every item, the home item included, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
}

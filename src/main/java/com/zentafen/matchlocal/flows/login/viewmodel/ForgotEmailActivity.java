/*
 * Screen that shows the forgot-email web page in a JavaScript-enabled web view, under a toolbar
 * whose up arrow closes the screen. onCreate shows a loading overlay and a progress indicator
 * before starting the load. The private WebClient hides both when the page finishes, so the
 * overlay covers the web view until loading completes.
 */
package com.zentafen.matchlocal.flows.login.viewmodel;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.widget.MatchWebView;
import com.zentafen.matchlocal.widget.TelLinkWebViewClient;
import com.matchlatam.ourtimeapp.R;

public class ForgotEmailActivity extends BaseActivity {

    private static final String TAG = "ForgotEmailActivity";

    @BindView(R.id.match_toolbar)
    Toolbar mMatchToolbar;
    @BindView(R.id.webView)
    MatchWebView mWebView;
    @BindView(R.id.progressWebView)
    ViewGroup mLoading;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_forgot_email);

        setupToolbar();

        setSupportActionBar(mMatchToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The SetJavaScriptEnabled lint warning for this call is suppressed on onCreate.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Set before loadUrl so that onPageFinished is delivered for the first load and can clear
        // the overlay.
        mWebView.setWebViewClient(new WebClient());

        mLoading.setVisibility(View.VISIBLE);
        setProgressVisible(true);
        mWebView.loadUrl(MatchClient.getForgotEmailUrl());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // The home item still falls through to the superclass, and its result is returned for
        // every item.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Inner (non-static) class so it can reach mLoading and setProgressVisible of the enclosing
     * activity.
     */
    private class WebClient extends TelLinkWebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Repeated finish callbacks leave the same hidden state, since this only sets GONE and
            // false.
            mLoading.setVisibility(View.GONE);
            setProgressVisible(false);
        }

    }

}

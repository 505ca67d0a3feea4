/*
 * Subclasses supply a title and a URL as string resources, and onCreate sets up the toolbar with
 * an up arrow, loads that URL and hides the progress view once a page finishes. The up arrow is
 * routed through onBackPressed, so both it and the system back button step back through the web
 * view's history before the screen is left.
 */
package com.zentafen.matchlocal.flows.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.zentafen.matchlocal.appbase.BaseActivity;
import com.matchlatam.ourtimeapp.R;

/**
 * A settings page that only shows one web page under a toolbar: the cookie policy and the dating
 * safety tips. Back goes through the page's history first.
 */
abstract class WebPageActivity extends BaseActivity {

    /**
     * Null until onCreate inflates the layout, which is why onBackPressed checks it before asking
     * for history.
     */
    private WebView webView;

    protected abstract int getTitleRes();

    protected abstract int getUrlRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_web_page);
        Toolbar toolbar = findViewById(R.id.match_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getTitleRes());
        }
        final View loading = findViewById(R.id.progressWebView);
        webView = findViewById(R.id.webView);
        // The progress view is hidden on every finished page, and nothing here shows it again, so
        // it only covers the first load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getString(getUrlRes()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed rather than finish, so it also walks back the page history
        // first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Shows a help page in a WebView with JavaScript on. The URL comes from the current user's help
 * URL or, failing that, from a string resource picked by site code, and its scheme is forced to
 * https. A loading view and progress indicator stay on from onCreate until HelpWebViewClient sees
 * a page finish. In Latin America it also installs a WebChromeClient that opens the system file
 * chooser; the chooser's callback is held in filePathCallback until onActivityResult hands back
 * the picked files. The toolbar's up button walks back through web history before leaving.
 */
package com.zentafen.matchlocal.flows.help;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.widget.MatchWebView;
import com.zentafen.matchlocal.widget.TelLinkWebViewClient;
import com.matchlatam.ourtimeapp.R;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.progressWebView)
    ViewGroup mLoading;

    @BindView(R.id.match_toolbar)
    Toolbar mMatchToolbar;

    @BindView(R.id.webView)
    MatchWebView mWebView;
    /**
     * Read only by the pre-Lollipop branch of onActivityResult, which passes it one picked URI and
     * then clears it.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Set when the WebView asks for files and cleared after the result is delivered or the chooser
     * fails to open; a new request replaces any callback still held.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_terms_and_conditions);
        setupToolbar();
        setSupportActionBar(mMatchToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new HelpWebViewClient());

        // Resolution order: the signed-in user's help URL, then the sc2 resource for site code 2,
        // else the default resource.
        String domainUrl = null;
        if (CurrentUserHelper.getCurrentUser() != null) {
            domainUrl = CurrentUserHelper.getCurrentUser().getHelpUrl();
        }
        if (domainUrl == null) {
            if (SiteUtils.getCurrentSiteCode() == 2) {
                domainUrl = getString(R.string.terms_and_conditions_url_sc2);
            } else {
                domainUrl = getString(R.string.terms_and_conditions_url);
            }
        }

        domainUrl = domainUrl.replace("http://", "https://");

        // Both indicators are hidden again in HelpWebViewClient.onPageFinished.
        mLoading.setVisibility(View.VISIBLE);
        setProgressVisible(true);

        if (SiteUtils.isLatinAmerica()) {
            // Outside Latin America no WebChromeClient is set here, so file inputs on the page get
            // no chooser from this activity.
            installFileChooser();
        }

        mWebView.loadUrl(domainUrl);
    }

    private void installFileChooser() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                HelpActivity.this.filePathCallback = filePathCallback;

                // Builds a picker intent from the params the WebView supplies.
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 is the one onActivityResult checks before delivering to
                    // filePathCallback.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // Dropping the callback and returning false tells the WebView that no chooser
                    // was shown, so it does not wait for a result.
                    HelpActivity.this.filePathCallback = null;
                    Toast.makeText(MatchApplication.getInstance(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != 100 || this.filePathCallback == null) {
                return;
            }

            // parseResult returns the picked URIs, or null when the picker was cancelled.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);

            filePathCallback.onReceiveValue(results);
            // Cleared so each callback receives exactly one value.
            filePathCallback = null;
        } else {
            if (requestCode != 1) {
                Toast.makeText(MatchApplication.getInstance().getApplicationContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
                return;
            }
            if (fileCallback == null) {
                return;
            }

            Uri result = null;

            // A cancelled pick or a missing intent leaves result null, and null is still delivered
            // so the callback gets an answer.
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }

            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes back one web page when history exists; only with no history does it fall through
        // to the activity's back handling. super.onOptionsItemSelected still runs in both cases.
        if (item.getItemId() == android.R.id.home) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the loading indicators once a page finishes; onPageStarted has an empty body, so
     * nothing shows them again on later navigations.
     */
    private class HelpWebViewClient extends TelLinkWebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // no implementation
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Runs for every finished page, including later navigations; repeated calls just keep
            // the views hidden.
            mLoading.setVisibility(View.GONE);
            setProgressVisible(false);
        }
    }
}

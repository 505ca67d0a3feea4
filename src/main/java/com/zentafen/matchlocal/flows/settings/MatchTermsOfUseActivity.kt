/*
 * Shows the terms of use in a JavaScript-enabled web view below a toolbar with an up arrow.
 * onCreate binds the layout, picks the action bar title by site region, installs
 * TermsOfUseWebClient and then loads the URL from string resources. The client shows the loading
 * overlay and progress indicator when each page starts and hides them when it finishes. The up
 * arrow goes back through the web view's history before it closes the screen.
 */
package com.zentafen.matchlocal.flows.settings

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.widget.MatchWebView
import com.zentafen.matchlocal.widget.TelLinkWebViewClient
import com.matchlatam.ourtimeapp.R

/**
 * Terms of use web view.
 */
class MatchTermsOfUseActivity : BaseActivity() {

    @BindView(R.id.webView)
    lateinit var mWebView: MatchWebView

    @BindView(R.id.progressWebView)
    lateinit var mLoading: ViewGroup

    @BindView(R.id.match_toolbar)
    lateinit var mMatchToolbar: Toolbar

    /**
     * Sets up the toolbar and loads the terms of use URL into the web view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLayout(R.layout.activity_match_webview)
        setupToolbar()


        setSupportActionBar((mMatchToolbar as Toolbar?)!!)
        // The title resource depends on SiteUtils.isLatinAmerica(). The page that is loaded comes
        // from match_terms_of_use_URL in both cases.
        val actionBarTitle = if (SiteUtils.isLatinAmerica())
            R.string.title_activity_terms_of_use
        else
            R.string.title_activity_privacy_policy

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // With show-title off, the chosen title is set on the bar but not displayed.
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setTitle(getString(actionBarTitle))
        }
        mWebView.settings.javaScriptEnabled = true
        // The client is set before loadUrl so that the first page load already toggles the
        // overlay.
        mWebView.webViewClient = TermsOfUseWebClient()
        val url = resources.getString(R.string.match_terms_of_use_URL)
        try {
            AppLogger.logError(className, "mWebView.loadUrl: $url")
            mWebView.loadUrl(url)
        } catch (e: Exception) {
            // Intentionally ignored
        }

    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The web view's back history is used first. Only when it is empty does up fall
            // through to back-key behaviour, and the item still reaches the superclass handler.
            android.R.id.home -> if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                super.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class TermsOfUseWebClient : TelLinkWebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            mLoading.visibility = View.GONE
            setProgressVisible(false)
        }

        /**
         * Runs on every page start, including pages reached through links, so the overlay
         * reappears for each navigation.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            mLoading.visibility = View.VISIBLE
            setProgressVisible(true)
        }
    }

    companion object {
        /**
         * Log tag for the load message written in onCreate.
         */
        private val className = MatchTermsOfUseActivity::class.java.simpleName
    }
}

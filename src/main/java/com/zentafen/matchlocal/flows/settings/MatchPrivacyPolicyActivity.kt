/*
 * Shows the privacy statement in a JavaScript-enabled web view below a toolbar with an up arrow.
 * onCreate binds the layout, sets up the action bar, installs PrivacyPolicyWebClient and then
 * loads the URL from string resources. The client shows the loading overlay and progress indicator
 * when a page starts and hides both when it finishes. The up arrow walks back through the web
 * view's history first, and leaves the screen only when no history remains.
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
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.widget.MatchWebView
import com.zentafen.matchlocal.widget.TelLinkWebViewClient
import com.matchlatam.ourtimeapp.R

/**
 * Privacy policy web view.
 */
class MatchPrivacyPolicyActivity : BaseActivity() {

    @BindView(R.id.webView)
    lateinit var mWebView: MatchWebView

    @BindView(R.id.progressWebView)
    lateinit var mLoading: ViewGroup

    @BindView(R.id.match_toolbar)
    lateinit var mMatchToolbar: Toolbar

    /**
     * Sets up the toolbar and loads the privacy statement URL into the web view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLayout(R.layout.activity_match_webview)

        setupToolbar()

        // The bound toolbar becomes the support action bar. Because show-title is turned off, the
        // title set below is stored on the bar but not drawn.
        setSupportActionBar((mMatchToolbar as Toolbar?)!!)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setTitle(getString(R.string.title_activity_privacy_policy))
        }
        mWebView.settings.javaScriptEnabled = true
        // The client is attached before loadUrl so that the first page's start and finish
        // callbacks already drive the overlay.
        mWebView.webViewClient = PrivacyPolicyWebClient()
        val url = resources.getString(R.string.match_privacy_statement_URL)

        try {
            AppLogger.logError(className, "mWebView.loadUrl: $url")
            mWebView.loadUrl(url)
        } catch (e: Exception) {
            // Intentionally ignored
        }

    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // If the web view has history, up moves back one page inside it; otherwise it acts
            // like the back key. In both cases the item is still passed on to the superclass
            // handler afterwards.
            android.R.id.home -> if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                super.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class PrivacyPolicyWebClient : TelLinkWebViewClient() {

        /**
         * Hides both the in-layout overlay and the activity's own progress indicator.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            mLoading.visibility = View.GONE
            setProgressVisible(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            mLoading.visibility = View.VISIBLE
            setProgressVisible(true)
        }
    }

    companion object {
        /**
         * Log tag for the load message written in onCreate.
         */
        private val className = MatchPrivacyPolicyActivity::class.java.simpleName
    }
}

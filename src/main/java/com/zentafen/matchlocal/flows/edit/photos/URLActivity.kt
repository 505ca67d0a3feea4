/*
 * Shows a web page on a screen with a toolbar, taking the page URL and the title as string
 * resource IDs from the launching intent's extras. onCreate reads the extras, sets up the action
 * bar, enables JavaScript and starts loading the page. The inner web view client shows the loading
 * overlay and the progress indicator when a page starts, and hides both when it finishes. The Up
 * button steps back through the web view history before it leaves the screen.
 */
package com.zentafen.matchlocal.flows.edit.photos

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

class URLActivity : BaseActivity() {
    @BindView(R.id.match_toolbar)
    lateinit var mMatchToolbar: Toolbar

    @BindView(R.id.webView)
    lateinit var mWebView: MatchWebView

    @BindView(R.id.progressWebView)
    lateinit var mLoading: ViewGroup

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_match_webview)
        setupToolbar()

        // Zero stands for an extra that was not supplied, matching the getIntExtra defaults, and a
        // zero title gives an empty action bar title.
        var titleResId = 0
        var urlResId = 0
        intent?.let { intent ->
            titleResId = intent.getIntExtra("KEY_TITLE_RES_ID", 0)
            urlResId = intent.getIntExtra("KEY_URL_RES_ID", 0)
        }

        setSupportActionBar(mMatchToolbar)
        val actionBar = supportActionBar
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            title = if (titleResId != 0) getString(titleResId) else ""
        }

        mWebView.settings.setJavaScriptEnabled(true)
        mWebView.webViewClient = UrlWebViewClient()

        val urlToLoad = resources.getString(urlResId)
        try {
            AppLogger.logError(tag, "mWebView.loadUrl: $urlToLoad")
            mWebView.loadUrl(urlToLoad)
        } catch (e: Exception) {
        }
    }

    /**
     * Only the home item is handled here. Every item still goes on to super, and its return value
     * is what this method returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                // Once no page history is left, Up acts like the Back key.
                super.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class UrlWebViewClient : TelLinkWebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            mLoading.visibility = View.GONE
            setProgressVisible(false)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            mLoading.visibility = View.VISIBLE
            setProgressVisible(true)
        }
    }

    companion object {
        private val tag = URLActivity::class.java.simpleName
    }
}

/*
 * Shows the contact page in a MatchWebView and picks the URL resource from the current site code.
 * Views are looked up with findViewById each time they are used instead of being kept in fields.
 * ContactWebViewClient shows and hides the progress overlay as pages start and finish. The toolbar
 * home button steps back through web history before it closes the screen.
 */
package com.zentafen.matchlocal.flows.settings

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.widget.MatchWebView
import com.zentafen.matchlocal.widget.TelLinkWebViewClient
import com.matchlatam.ourtimeapp.R

class MatchContactUsActivity : BaseActivity() {

    companion object {
        private val TAG = MatchContactUsActivity::class.java.simpleName
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_webview)
        setupToolbar()

        val toolbar = findViewById<Toolbar>(ViewIds.match_toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.title = getString(R.string.title_activity_privacy_policy)

        val webSettings = findViewById<MatchWebView>(ViewIds.webView).settings
        webSettings.javaScriptEnabled = true
        findViewById<MatchWebView>(ViewIds.webView).webViewClient = ContactWebViewClient()
        val contactUrl: String?
        val siteId = SiteUtils.getCurrentSiteCode()

        @SuppressLint("VisibleForTests")
        contactUrl = if (siteId == 2) {
            getString(R.string.match_contact_us_URL_SC2)
        } else {
            getString(R.string.match_contact_us_URL)
        }
        try {
            // The whole URL is logged, because nothing is appended to the resource string.
            AppLogger.logError(TAG, "webView.loadUrl: $contactUrl")
            findViewById<MatchWebView>(ViewIds.webView).loadUrl(contactUrl)
        } catch (e: Exception) {
            // loading errors are ignored
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // No activity result is set here, so closing is just onBackPressed. The hardware back
            // key is not intercepted on this screen.
            android.R.id.home -> if (findViewById<MatchWebView>(ViewIds.webView).canGoBack()) {
                findViewById<MatchWebView>(ViewIds.webView).goBack()
            } else {
                super.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class ContactWebViewClient : TelLinkWebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // The overlay is looked up again on every page event as a RelativeLayout. The layout's
            // progressWebView view must therefore be that type or a subclass of it, or the cast
            // fails.
            val rl = findViewById<RelativeLayout>(ViewIds.progressWebView)
            rl.visibility = View.GONE
            setProgressVisible(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            val rl = findViewById<RelativeLayout>(ViewIds.progressWebView)
            rl.visibility = View.VISIBLE
            setProgressVisible(true)
        }
    }
}

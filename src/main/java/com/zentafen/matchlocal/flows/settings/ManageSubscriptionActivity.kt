/*
 * Shows the subscription management web page in a MatchWebView and tracks whether the user has
 * reached the resignation confirmation page. SubscriptionWebViewClient toggles the loading overlay
 * and sets subscriptionChanged. The back key and the toolbar home button first step back through
 * web history. Only when no history is left do they close the screen, setting result code 2 when
 * subscriptionChanged is true.
 */
package com.zentafen.matchlocal.flows.settings

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.widget.MatchWebView
import com.zentafen.matchlocal.widget.TelLinkWebViewClient
import com.matchlatam.ourtimeapp.R

class ManageSubscriptionActivity : BaseActivity() {

    companion object {
        private val TAG = ManageSubscriptionActivity::class.java.simpleName
    }

    @BindView(ViewIds.match_toolbar)
    lateinit var mMatchToolbar: Toolbar

    @BindView(ViewIds.webView)
    lateinit var mWebView: MatchWebView

    @BindView(ViewIds.progressWebView)
    lateinit var mLoading: ViewGroup

    /**
     * Becomes true once any finished page URL contains resignconf.aspx. Nothing in this class sets
     * it back to false.
     */
    var subscriptionChanged = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_match_webview)
        setupToolbar()
        setSupportActionBar(mMatchToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.title = getString(R.string.title_activity_manage_subscription)

        mWebView.settings.javaScriptEnabled = true
        mWebView.webViewClient = SubscriptionWebViewClient()
        // The auth token is joined with "&". This only forms a valid query if the resource URL
        // already contains a query string.
        val subscriptionUrl = resources.getString(R.string.match_manage_subscription_URL) + "&MobileToken=" + CurrentUserHelper.getAuthToken()

        try {
            // the mobile token is left out of the log
            AppLogger.logError(TAG, "mWebView.loadUrl: " + subscriptionUrl.substringBefore("&MobileToken="))
            mWebView.loadUrl(subscriptionUrl)
        } catch (e: Exception) {
            // loading errors are ignored
        }

        // Acts only on back key-down events and reports every back event as handled; other keys
        // go to the page. Back with web history steps back inside the page instead of leaving.
        mWebView.setOnKeyListener { v, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && mWebView.canGoBack()) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        mWebView.goBack()
                    }
                } else {
                    // When the subscription has changed, the result is set and finish is called.
                    // onBackPressed still runs afterwards in both cases.
                    if (subscriptionChanged) {
                        setResult(2, intent)
                        finish()
                    }
                    super@ManageSubscriptionActivity.onBackPressed()
                }
            }
            true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Mirrors the back-key handling in onCreate, without the key-event filtering.
            android.R.id.home -> if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                if (subscriptionChanged) {
                    setResult(2, intent)
                    finish()
                }
                super.onBackPressed()
            }
        }
        // The superclass result is returned even when home was handled here.
        return super.onOptionsItemSelected(item)
    }


    private inner class SubscriptionWebViewClient : TelLinkWebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            if (url != null) {
                // This is a substring match, so any URL containing this fragment anywhere,
                // including in its query, counts as the confirmation page.
                if (url.contains("resignconf.aspx")) {
                    subscriptionChanged = true
                }
            }
            // Hides both the layout's progress overlay and the progress shown through
            // setProgressVisible. onPageStarted shows them again for the next page.
            mLoading.visibility = View.GONE
            setProgressVisible(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            mLoading.visibility = View.VISIBLE
            setProgressVisible(true)
        }
    }
}

/*
 * Shows a subscription renewal terms page in a web view and reacts to the choice the user makes
 * there. onCreate reads the intent extras, builds the page address from the base URL's scheme and
 * host plus the user's auth token, loads it, and installs a console listener. The page's console
 * messages then decide whether to show a confirmation dialog or leave the screen. PageLoadClient
 * hides the loading overlay once a page finishes. Every way out runs through onBackPressed, whose
 * outcome depends on web history, network state and the over24hours extra.
 */
package com.zentafen.matchlocal.flows.upsell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zentafen.matchlocal.abtest.provider.AppEnvironment;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.TacCookieStore;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.UpsellRequestEvent;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.widget.MatchWebView;
import com.zentafen.matchlocal.widget.TelLinkWebViewClient;
import com.matchlatam.ourtimeapp.R;

import java.net.MalformedURLException;
import java.net.URL;

public class RenewalTACActivity extends BaseActivity {


    public static final String TAG = RenewalTACActivity.class.getSimpleName();
    @BindView(R.id.progress_web_view)
    ViewGroup mLoading;
    private Toolbar toolbar;
    @BindView(R.id.tac_web_view)
    MatchWebView mWebView;
    /**
     * Read from the "over24hours" extra. When true, leaving uses the normal back behaviour instead
     * of finishing with result code 657.
     */
    private boolean isOver24Hours = false;
    private String source;

    /**
     * Only the value 1 selects the confirmation branch of the console switch; any other value
     * falls to the default branch.
     */
    int tacStatus = 0;


    @Override
    public void onBackPressed() {
        // Three outcomes, checked in order. With web history and a reachable network, the web view
        // steps back. Otherwise, in the over-24-hours case, the activity closes normally. In every
        // other case it finishes with result code 657. With no network, a page that has history
        // still closes the activity instead of going back.
        if(mWebView != null && mWebView.canGoBack() && isNetworkAvailable(this)){
            mWebView.goBack();
        }else if(isOver24Hours){
            super.onBackPressed();
        }else {
            setResult(657);
            finish();
        }


    }

    /**
     * Returns true as soon as any WIFI or MOBILE network reports being connected or merely
     * available. Other network types are ignored, and an empty list yields false.
     */
    private boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if ((networkInfo.isConnected() || networkInfo.isAvailable()))
                    return true;
            }
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if ((networkInfo.isConnected() || networkInfo.isAvailable()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Every menu item, including the home/up arrow enabled in onCreate, is routed through
     * onBackPressed and reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_renewal_tac);
        AppLogger.logDebug("A1","RODA2");
        // A toolbar from the layout is installed only when the theme supplied no action bar, so
        // the up-arrow setup below then has an action bar to act on.
        if (getSupportActionBar() == null) { // pro-actively check first
            toolbar = (Toolbar) findViewById(R.id.match_toolbar);
            setSupportActionBar(toolbar);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        setTitle(R.string.get_top_spot);



        String userCountryCode = CurrentUserHelper.getUserLocation();
        String userID = CurrentUserHelper.getAuthToken();
        mWebView.setWebViewClient(new PageLoadClient());
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Extras are read before the page loads. Without extras, isOver24Hours stays false and
        // source stays null.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            isOver24Hours = intent.getExtras().getBoolean("over24hours", false);
            source = intent.getExtras().getString("SOURCE", "");
        }
        // Without a user location, nothing is loaded and no console listener is set.
        if (userCountryCode != null) {

            try {
                // Only the base URL's protocol and host are reused, so any port or path in the
                // base URL is not carried into the loaded address.
                URL url = new URL(AppEnvironment.getBaseUrl());
                AppLogger.logDebug("A2", AppEnvironment.getBaseUrl());
                AppLogger.logDebug(TAG, url.getProtocol() + "://"+ url.getHost() +
                        String.format("/subscribe/offers/topspotratecardmobile/?MobileToken=%s", userID));


                // The overlay and progress indicator shown here are hidden again by
                // PageLoadClient.onPageFinished.
                mLoading.setVisibility(View.VISIBLE);
                setProgressVisible(true);
                mWebView.loadUrl(url.getProtocol() + "://"+ url.getHost() +
                        String.format("/subscribe/renewals/upsell2/openpopupfromupsellandroidbanner/2/true?mobiletoken=%s", userID));

                // The page reports the user's TAC decision through console messages
                mWebView.setWebChromeClient(new WebChromeClient() {
                    // Matching is a case-insensitive substring search on the message. A message
                    // containing both phrases counts as confirmed, because "tac confirmed" is
                    // tested first. Returning true marks every message as handled by this client.
                    public boolean onConsoleMessage(ConsoleMessage cm) {
                        Boolean tacConfirmed = false;
                        Boolean tacRefused = false;
                        AppLogger.logError(TAG, "Message: " + cm.message());
                        AppLogger.logError(TAG, "Source ID: " + cm.sourceId());
                        AppLogger.logError(TAG, "Line Number: " + cm.lineNumber());


                        tacRefused = cm.message().toLowerCase().contains("refused tac");
                        tacConfirmed = cm.message().toLowerCase().contains("tac confirmed");

                        if(tacConfirmed){
                            mWebView.clearCache(true);
                            AppLogger.logError(TAG, "Aceitou o TAC");
                            // tacStatus is reset once case 1 has been handled, so later console
                            // messages do not repeat the dialog, cookie refresh or delayed event.
                            tacStatus = 1;
                        }else if(tacRefused){
                            mWebView.clearCache(true);
                            AppLogger.logError(TAG, "Recusou o TAC");
                        }

                        // With tacStatus 1, the confirmation steps run and the refusal check is
                        // skipped. Otherwise a refusal goes through onBackPressed, which may only
                        // step back in web history rather than close the screen.
                        switch (tacStatus){
                            case 1:
                                showDiscountKeptDialog();
                                TacCookieStore.INSTANCE.refreshCookie(false);
                                // The Handler is tied to the looper of the thread running this
                                // callback. The UpsellRequestEvent is posted 300000 ms, that is
                                // five minutes, later.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        eventBus.post(new UpsellRequestEvent());
                                    }
                                }, 300000);
                                tacStatus = 0;
                                break;
                            default:
                                if(tacRefused) {
                                    onBackPressed();
                                }
                        }


                        return true;
                    }
                });

            } catch (MalformedURLException ex) {
                AppLogger.logVerbose(TAG, "could not parse url");
                ex.printStackTrace();
            }
        }
    }

    /**
     * While the web view is visible, it receives every key press and its result is returned, so
     * the activity's own key handling runs only when the web view is hidden.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebView.getVisibility() == View.VISIBLE) {
            return mWebView.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The current page-view event is removed before the base class tears down.
        PageViewTracker.removeCurrentPageViewEvent();
        super.onDestroy();
    }

    /**
     * Extends the tel-link client so its page handling still runs; this subclass adds only the
     * hiding of the loading overlay.
     */
    private class PageLoadClient extends TelLinkWebViewClient {
        @Override
        public void onPageFinished(WebView pView, String pUrl) {
            AppLogger.logError(TAG, "URL = "+pUrl);
            super.onPageFinished(pView, pUrl);

            // Runs for every finished page. Nothing here shows the overlay again for later
            // navigations inside the web view.
            mLoading.setVisibility(View.GONE);
            setProgressVisible(false);

        }

        @Override
        public void onPageStarted(WebView pView, String pUrl, Bitmap pFavicon) {
            super.onPageStarted(pView, pUrl, pFavicon);
        }
    }

    /**
     * On API 21 and above the builder uses the DialogAboveAndroid6 style; older devices get the
     * default dialog theme. Pressing OK leaves through onBackPressed, so the same history, network
     * and over-24-hours rules decide what happens.
     */
    private void showDiscountKeptDialog(){
        AlertDialog dialog;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new AlertDialog.Builder(this, R.style.DialogAboveAndroid6).create();
        }else{
            dialog = new AlertDialog.Builder(this).create();
        }
        dialog.setTitle("Ótima Escolha");
        dialog.setMessage("Você optou por manter seu desconto.");
        dialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();
            }
        });

        dialog.show();
    }
}

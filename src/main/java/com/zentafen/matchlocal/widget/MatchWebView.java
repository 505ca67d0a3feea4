package com.zentafen.matchlocal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view for its web pages (rate cards, terms, help). Screens set the settings and
 * clients they need themselves.
 */
public class MatchWebView extends WebView {

    public MatchWebView(Context context) {
        super(context);
    }

    public MatchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

// Stand-in for the AppDynamics EUM agent's instrumentation callbacks (com.appdynamics.eumagent.runtime,
// minified name c_2), which no registry serves. Each member does the call the agent wraps, without the agent.
package com.appdynamics.eumagent.runtime;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

public final class c_2 {
    private c_2() {
    }

    /** Instrumented View.setOnClickListener. */
    public static void a(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Instrumented AdapterView.setOnItemClickListener. */
    public static void a(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    /** Instrumented View.setOnFocusChangeListener. */
    public static void a(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    /** Web view instrumentation hook before a page load: the agent only records it. */
    public static void a(WebView webView) {
    }

    /** WebViewClient.onPageFinished hook: the agent only records the page. */
    public static void a(WebViewClient client, WebView webView, String url) {
    }
}

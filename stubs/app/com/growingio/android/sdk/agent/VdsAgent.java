package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stand-in for GrowingIO's VdsAgent (the analytics SDK is not available here). Clicks and new
 * intents are not tracked; the two calls that carry app behaviour do what the app relies on.
 */
public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void setWebChromeClient(Object webView, WebChromeClient client) {
        ((WebView) webView).setWebChromeClient(client);
    }
}

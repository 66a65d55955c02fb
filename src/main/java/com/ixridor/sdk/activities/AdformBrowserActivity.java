/*
 * Shows the page given by the url extra of the launch intent in a full-window WebView with
 * JavaScript and DOM storage enabled and caching bypassed. Default web clients are installed so
 * that links open inside this WebView rather than in another app.
 */
package com.ixridor.sdk.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdformBrowserActivity extends Activity {

    private WebView createWebView() {

        WebView wv = new WebView(this);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wv.setFocusable(true);
        wv.setFocusableInTouchMode(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE fetches every resource from the network, so each visit shows current
        // content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);

        wv.setWebChromeClient(new WebChromeClient() {
        });

        wv.setWebViewClient(new WebViewClient() {
        });
        return wv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getExtras().getString("url");
        WebView wv = createWebView();
        setContentView(wv);
        wv.loadUrl(url);
    }
}

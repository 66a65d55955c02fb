/*
 * Adapts a PlacementWebView to WebViewProvider, returning the view itself as the WebView and its
 * hostContext as the Context.
 */
package app.promo;

import android.content.Context;
import android.webkit.WebView;

import app.core.PlacementWebView;
import app.core.WebViewProvider;

public final class WebViewHost extends WebViewProvider {
    public final PlacementWebView webView;

    public WebViewHost(PlacementWebView webView) {
        this.webView = webView;
    }

    @Override
    public final Context getContext() {
        return this.webView.hostContext;
    }

    @Override
    public final WebView getWebView() {
        return this.webView;
    }

    public WebViewHost(PlacementWebView webView, int flags) {
        this(webView);
    }
}

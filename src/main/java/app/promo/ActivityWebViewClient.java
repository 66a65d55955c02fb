/*
 * Routes a WebView's callbacks back into its TJWebViewActivity. The activity's d method decides
 * URL loads. A load error blanks the page and then calls c. A finished page calls g and then e on
 * the activity's i field.
 */
package app.promo;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tapjoy.TJWebViewActivity;

public final class ActivityWebViewClient extends WebViewClient {
  public final TJWebViewActivity activity;

  public ActivityWebViewClient(TJWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
    // Both overloads delegate, so older and newer WebView versions get the same decision;
    // returning true keeps the WebView from loading the URL itself.
    return this.activity.d(request.getUrl().toString());
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
    return this.activity.d(url);
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    if (view != null) {
      // Swaps the failed page's error content for a blank page before the activity is notified.
      view.loadUrl("about:blank");
    }
    this.activity.c();
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    this.activity.i.g();
    this.activity.i.e();
  }
}

/*
 * Runnable for a TJWebViewActivity. It logs a message and finishes the activity only when the
 * activity's i field is non-null and that object's h field is true; otherwise it does nothing.
 */
package app.promo;

import com.tapjoy.TJWebViewActivity;

/**
 * Closes the activity if the content has not called back yet.
 */
public final class WebViewTimeoutTask implements Runnable {
    public final TJWebViewActivity activity;

    public WebViewTimeoutTask(TJWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final com.tapjoy.b_2 content = activity.i;
        if (content != null && content.h) {
            com.tapjoy.h_2.c("TJWebViewActivity", "Did not receive callback from content. Closing ad.");
            activity.finish();
        }
    }
}

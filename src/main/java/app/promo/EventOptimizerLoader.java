/*
 * Builds the shared EventOptimizer for a context and then counts down its latch. The countdown
 * also runs after a caught Exception, which leaves instance unchanged and passes the message to
 * h_2.i, so threads awaiting the latch are released either way.
 */
package app.promo;

import android.content.Context;

import app.core.EventOptimizer;

/**
 * Creates the shared event optimizer and releases anyone waiting for it.
 */
public final class EventOptimizerLoader implements Runnable {

    public final Context context;

    public EventOptimizerLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            EventOptimizer.instance = new EventOptimizer(context);
        } catch (Exception e) {
            com.tapjoy.h_2.i("TJEventOptimizer", e.getMessage());
        }
        EventOptimizer.latch.countDown();
    }
}

/*
 * Runnable that passes a stored code and message to the shared callback f_2.h, then calls its
 * onComplete.
 */
package app.promo;

import callbacks.ResultCallback;
import com.tapjoy.f_2;

public final class ReportTask implements Runnable {

    public final int code;

    public final String message;

    public ReportTask(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        ResultCallback callback = f_2.h;
        // Nothing is reported when no callback is registered.
        if (callback != null) {
            callback.onResult(this.code, this.message);
            f_2.h.onComplete();
        }
    }
}

/*
 * Adapts a PromoListener to the StatusListener interface by forwarding each status code to it
 * unchanged.
 */
package app.promo;

import callbacks.StatusListener;

public final class DelegatingListener
        implements StatusListener {

    public final StatusListener delegate;

    public DelegatingListener(PromoListener listener) {
        this.delegate = listener;
    }

    @Override
    public final void onStatus(int status) {
        this.delegate.onStatus(status);
    }
}

/*
 * Starts ad requests and races each one against a timeout. Each load builds a request from the
 * AdLoadResult, records it with the tracker, stores the new call in activeCall, attaches a
 * callback that parses the response, and schedules a task on the shared timer. The callback and
 * the timer task both run under this AdLoader's monitor. The callback clears activeCall only if it
 * still refers to its own call. The timer cancels and reports a timeout only if activeCall is
 * still that same uncanceled call. cancelActiveCall lets the owner drop the pending call at any
 * time.
 */
package ads.network.call;

import android.content.Context;
import android.util.Pair;

import com.smartadserver.android.library.exception.SASAdTimeoutException;
import com.smartadserver.android.library.ui.b_2.h0_2;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import ads.model.AdFormat;
import ads.model.AdLoadResult;
import ads.model.NativeAdListeners;

import tracking.AdTracker;

import pc.a0_2;
import pc.c0_2;
import pc.e_2;
import pc.y_2;

import http.HttpClientProvider;
import config.AppConfig;
import logging.LogManager;

public class AdLoader {

    private static final String TAG = "c";

    /**
     * Holds the most recently started call, and each load replaces it, so only the latest call can
     * be cancelled or timed out through this field.
     */
    private e_2 activeCall;
    /**
     * One Timer serves every load; its single background thread runs all timeout tasks one after
     * another.
     */
    private Timer timer = new Timer();
    private RequestBuilder requestBuilder;
    private Context context;
    private y_2 httpClient;
    private AdTracker tracker = new AdTracker();

    public AdLoader(Context context) {
        this.context = context;
        requestBuilder = new RequestBuilder(context);
    }

    /**
     * Synchronized so it cannot interleave with a callback or timer task touching the same field;
     * nulling the field makes a pending timer see a mismatch and log "Cancel timer dropped"
     * instead of reporting a timeout.
     */
    public synchronized void cancelActiveCall() {
        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
        }
    }

    public long getTimeoutMillis() {
        return requestBuilder.getTimeoutMillis();
    }

    public synchronized void loadAd(final AdLoadResult result, final h0_2 listener, AdFormat format) {
        // The builder returns the request together with a string that is passed to trackRequest
        // alongside the URL.
        Pair<a0_2, String> combo = requestBuilder.build(result);

        a0_2 request = combo.first;
        LogManager.get().info("Will load ad from URL: "+request.i().r());

        // Falls back to the shared client from HttpClientProvider whenever no client has been set
        // on this instance.
        y_2 httpClient = (this.httpClient==null) ?  HttpClientProvider.get() : this.httpClient;
        tracker.trackRequest(result.getAdUnit(), result.getFormat(), "" + request.i().r(), combo.second, result.getRequestFlag());
        activeCall = httpClient.a(request);

        // The deadline is absolute: with a configured timeout of 10000 ms at time T it is T+10000,
        // which the callback turns into the remaining time handed to the parser.
        BaseAdCallback callback = new BaseAdCallback(context, listener, System.currentTimeMillis() + AppConfig.get().getAdTimeoutMillis(), tracker, format) {
            @Override
            public void onFailure(e_2 call, IOException exception) {
                // Locking on the AdLoader keeps the clearing of activeCall from racing the timer
                // task's identity check.
                synchronized(AdLoader.this) {
                    super.onFailure(call, exception);
                    // Identity comparison ensures a late result from an older call never clears a
                    // newer call stored by a later load.
                    if (activeCall == call) activeCall = null;
                }
            }

            @Override
            public void onResponse(e_2 call, c0_2 response) throws IOException {
                synchronized(AdLoader.this) {
                    super.onResponse(call, response);
                    if (activeCall == call) activeCall = null;
                }
            }
        };

        activeCall.p(callback);

        final long timeoutMillis = AppConfig.get().getAdTimeoutMillis();
        // Captures this specific call so the timer task can tell whether a later load has replaced
        // activeCall in the meantime.
        final e_2 call = activeCall;

        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                synchronized (AdLoader.this) {
                    // call is still active
                    if (call == activeCall && !activeCall.isCanceled()) {
                        LogManager.get().debug(TAG, "Cancelling ad call");
                        // Cancelling first makes the callback's isCanceled checks skip reporting,
                        // so the listener hears only the timeout below.
                        activeCall.cancel();

                        SASAdTimeoutException exception = new SASAdTimeoutException("Ad request timeout ("+timeoutMillis+" ms)");
                        listener.b(exception);
                        tracker.trackTimeout(exception, result.getAdUnit(), result.getFormat());
                    }
                    else {
                        // Reached when the call already finished, was cancelled, or was replaced
                        // by a newer load.
                        LogManager.get().debug(TAG, "Cancel timer dropped");
                    }
                }
            }

        }, timeoutMillis);
    }

    /**
     * Follows the same flow as loadAd, but always tracks the request with a false flag and reports
     * the outcome to a native listener.
     */
    public synchronized void loadNativeAd(final AdLoadResult result, final NativeAdListeners.Listener listener) {
        Pair<a0_2, String> combo = requestBuilder.build(result);
        final a0_2 request = combo.first;

        LogManager.get().info("Will load native ad from URL: " + request.i().r());
        tracker.trackRequest(result.getAdUnit(), result.getFormat(), "" + request.i().r(), combo.second, false);
        
        y_2 httpClient = (this.httpClient == null) ? HttpClientProvider.get() : this.httpClient;
        activeCall = httpClient.a(request);

        NativeAdCallback callback = new NativeAdCallback(context, listener, System.currentTimeMillis() + AppConfig.get().getAdTimeoutMillis(), tracker) {
            @Override
            public void onFailure(e_2 call, IOException exception) {
                synchronized (AdLoader.this) {
                    super.onFailure(call, exception);
                    if (activeCall == call) activeCall = null;
                }
            }

            @Override
            public void onResponse(e_2 call, c0_2 response) throws IOException {
                synchronized (AdLoader.this) {
                    super.onResponse(call, response);
                    if (activeCall == call) activeCall = null;
                }
            }
        };

        activeCall.p(callback);

        final long timeoutMillis = AppConfig.get().getAdTimeoutMillis();
        final e_2 call = activeCall;

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (AdLoader.this) {
                    // call is still active
                    if (call == activeCall && !activeCall.isCanceled()) {
                        LogManager.get().debug(TAG, "Cancelling ad call");
                        activeCall.cancel();

                        SASAdTimeoutException exception = new SASAdTimeoutException("Ad request timeout (" + timeoutMillis + " ms)");
                        listener.onNativeAdFailedToLoad(exception);
                        tracker.trackTimeout(exception, result.getAdUnit(), result.getFormat());
                    } else {
                        LogManager.get().debug(TAG, "Cancel timer dropped");
                    }
                }
            }
        }, timeoutMillis);
    }
}

/*
 * Base class for requesters that keep at most one PlacementRequest cached at a time. startRequest
 * creates a request with Timeout(10000L), caches it and starts it, but only when isUnavailable is
 * true and nothing is cached. clearRequest removes the cached request only if it is still the one
 * given. awaitReady lets a caller wait on observable state changes through an Observer.
 */
package app.promo;

import android.content.Context;

import com.tapjoy.TJPlacement;

import java.util.Observable;
import java.util.Observer;

import app.core.PlacementListener;

public abstract class PlacementRequester {
    /**
     * Volatile so that reads outside the lock see the latest value. Both the check-and-set and the
     * clear run under this requester's monitor.
     */
    public volatile PlacementRequest cachedRequest;

    /**
     * Compare-and-clear: a stale request that finishes late cannot remove a newer cached one.
     */
    public static void clearRequest(PlacementRequester requester, PlacementRequest request) {
        synchronized (requester) {
            if (requester.cachedRequest == request) {
                requester.cachedRequest = null;
            }
        }
    }

    public abstract TJPlacement createPlacement(Context context, PlacementListener listener, Object v);

    public abstract String getName(Object v);

    public boolean isUnavailable() {
        return true ^ com.tapjoy.f_2.M();
    }

    // Returns true when ready; otherwise registers the observer and returns false.
    public boolean awaitReady(Observer observer) {
        if (com.tapjoy.f_2.M()) {
            Observable connection = SdkObservables.connectionChanged;
            // The observer is registered before the state is checked again, so a change between
            // the two checks is not missed. If the condition still holds, the observer stays
            // registered and false is returned. Otherwise the observer is removed and checking
            // continues.
            connection.addObserver(observer);
            if (com.tapjoy.f_2.M()) {
                return false;
            }
            connection.deleteObserver(observer);
        }
        SdkState state = SdkState.INSTANCE;
        SessionState session = state.session;
        // Same pattern for the session: the caller waits on sessionStarted until a session exists
        // and its started flag is set.
        if (!(session != null && session.started.get())) {
            Observable sessionObservable = SdkObservables.sessionStarted;
            sessionObservable.addObserver(observer);
            SessionState session2 = state.session;
            if (!(session2 != null && session2.started.get())) {
                return false;
            }
            sessionObservable.deleteObserver(observer);
        }
        return true;
    }

    public PlacementRequest createRequest() {
        return new PlacementRequest(this, new Timeout(10000L));
    }

    public final boolean startRequest() {
        if (!isUnavailable()) {
            return false;
        }
        PlacementRequest newRequest;
        // The check-and-set happens under the lock, so concurrent callers create at most one
        // request, and start() runs after the lock is released.
        synchronized (this) {
            if (cachedRequest == null) {
                newRequest = createRequest();
                cachedRequest = newRequest;
            } else {
                newRequest = null;
            }
        }
        if (newRequest != null) {
            newRequest.start();
            return true;
        }
        // False means a request is already cached, or the check at the top returned early.
        return false;
    }
}

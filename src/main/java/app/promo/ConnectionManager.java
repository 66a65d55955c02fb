/*
 * Coordinates requests under a reentrant lock. start queues the caller's callback and then,
 * depending on the current state, sends the request, replaces the stored request, or wakes a
 * thread parked in waitForRetry. Queued callbacks are drained as a batch by dispatchReady
 * (onSuccess) or by dispatchError (onFailure then onFinish). The stateChanged condition links
 * start with waitForRetry, whose timed wait can be cut short by start's signal.
 */
package app.promo;

import android.app.Application;
import android.content.Context;

import app.core.RequestCallback;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class ConnectionManager {

    public final RequestClient client;
    public final ReentrantLock lock;
    public final Condition stateChanged;
    /**
     * Starts at 1 and is written under the lock. start branches on Ordinals.ordinal of this value;
     * waitForRetry sets it to 4 while waiting and leaves it at 3.
     */
    public volatile int state;
    public ConnectionRequest      pendingRequest;
    public ConnectionRequest      activeRequest;
    public ConnectionListener        listener;
    public final LinkedList<RequestCallback> callbacks;
    /**
     * In milliseconds; set back to 1000 when a wait is signalled and when start wakes the waiting
     * thread.
     */
    public long                     retryDelay;

    public ConnectionManager(final RequestClient client) {
        this.client = client;
        this.lock = new ReentrantLock();
        this.stateChanged = lock.newCondition();
        this.state = 1;
        callbacks = new LinkedList<RequestCallback>();
        retryDelay = 1000L;
    }

    /**
     * Returns the application context of the given context, or the given
     * context itself if it has none.
     */
    public static Context toApplicationContext(final ConnectionManager manager, final Context context) {
        // A null context gives null. An Application is returned as it is, and a null application
        // context falls back to the given context.
        Context result;
        if (context != null) {
            result = (context instanceof Application) ? context : context.getApplicationContext();
        } else {
            result = null;
        }
        if (result == null) {
            result = context;
        }
        return result;
    }

    public void dispatchReady() {
        ArrayList<RequestCallback> list = null;
        lock.lock();
        try {
            if (callbacks.size() == 0) {
                return;
            }
            // The list is copied and cleared under the lock, and the callbacks run after the lock
            // is released, so a callback queued during dispatch waits for the next batch. Here
            // callbacks get only onSuccess, not onFinish.
            list = new ArrayList<RequestCallback>(callbacks);
            callbacks.clear();
        } finally {
            lock.unlock();
        }
        for (final RequestCallback callback : list) {
            callback.onSuccess();
        }
    }

    public static void dispatchError(final ConnectionManager cm, final int code, final String message) {
        ArrayList<RequestCallback> list = null;
        cm.lock.lock();
        try {
            if (cm.callbacks.size() == 0) {
                return;
            }
            list = new ArrayList<RequestCallback>(cm.callbacks);
            cm.callbacks.clear();
        } finally {
            cm.lock.unlock();
        }
        for (final RequestCallback callback : list) {
            callback.onFailure(code, message);
            callback.onFinish();
        }
    }

    public void setState(int expected) {
        lock.lock();
        try {
            state = expected;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Waits up to the given delay for a signal; the retry delay is reset when
     * signalled.
     * 
     * @param retryDelay the time to wait in milliseconds
     */
    public void waitForRetry(final long retryDelay) {
        lock.lock();
        try {
            setState(4);
            // await releases the lock while waiting, which lets start take it and signal. A true
            // result means the signal came before the delay ran out.
            if (stateChanged.await(retryDelay, TimeUnit.MILLISECONDS)) {
                this.retryDelay = 1000L;
            }
        } catch (InterruptedException e) {
            return;
        } finally {
            // Runs on timeout, on signal and on interrupt alike, so the state is 3 whenever this
            // method returns.
            setState(3);
            lock.unlock();
        }
    }

    public boolean start(final Context context, final String urlString, final Hashtable params, final RequestCallback callback) {
        lock.lock();
        try {
            if (callback != null) {
                callbacks.addLast(callback);
            }
            final ConnectionRequest request = new ConnectionRequest(this, context, urlString, params);
            switch (Ordinals.ordinal(state)) {
                case 0:
                    pendingRequest = request;
                    ObservableHub.observable.addObserver(new ConnectionObserver(this));
                    // If sending fails, every queued callback is dropped, including ones queued by
                    // earlier calls, and start returns false.
                    if (!RequestClient.send(client, pendingRequest.context, pendingRequest.url, pendingRequest.params, new ConnectionCallback(this))) {
                        callbacks.clear();
                        return false;
                    }
                    setState(2);
                    break;
                case 1:
                case 2:
                    activeRequest = request;
                    break;
                case 3:
                    // Locking again is allowed because the lock is reentrant. The signal wakes the
                    // thread waiting in waitForRetry.
                    activeRequest = request;
                    lock.lock();
                    try {
                        retryDelay = 1000L;
                        stateChanged.signal();
                    } finally {
                        lock.unlock();
                    }
                    break;
                case 4:
                    // dispatchReady takes the lock again, so on this path the callbacks run while
                    // start still holds it.
                    dispatchReady();
                    break;
                default:
                    setState(1);
                    return false;
            }
        } finally {
            lock.unlock();
        }
        return true;
    }

}

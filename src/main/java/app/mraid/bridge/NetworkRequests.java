/*
 * Starts a GET task for a URL with an empty anonymous response parser and the caller's listeners,
 * and returns the started task.
 */
package app.mraid.bridge;

import com.ixridor.sdk.network.network.ErrorListener;
import com.ixridor.sdk.network.network.NetworkRequest;
import com.ixridor.sdk.network.network.NetworkResponseParser;
import com.ixridor.sdk.network.network.SuccessListener;

import requests.NetworkTask;

public abstract class NetworkRequests {
    public static NetworkTask executeGet(
            String url, SuccessListener successListener, ErrorListener errorListener) {
        NetworkTask request = new NetworkTask(
                NetworkRequest.Method.GET, url);

        NetworkResponseParser parser = new NetworkResponseParser() {
        };

        // The parser and listeners are attached before execute starts the task.
        request.setParser(parser);
        request.setSuccessListener(successListener);
        request.setErrorListener(errorListener);
        request.execute();
        return request;
    }
}

/*
 * Network task typed to RawResponse; after the base constructor runs, it installs
 * RawResponse.responseParser as the task's parser.
 */
package adnetwork;

import com.ixridor.sdk.network.entities.RawResponse;
import com.ixridor.sdk.network.network.NetworkRequest;
import com.ixridor.sdk.network.network.NetworkTask;

public class RawRequestTask extends NetworkTask<RawResponse> {
    public RawRequestTask(NetworkRequest.Method method, String url) {
        super(method, url, RawResponse.class);
        setParser(RawResponse.responseParser);
    }
}

/*
 * Network task that decodes its response as PicEntity and keeps the caller's request id in a
 * private field.
 */
package adnetwork;

import com.ixridor.sdk.network.entities.PicEntity;
import com.ixridor.sdk.network.network.NetworkRequest;
import com.ixridor.sdk.network.network.NetworkTask;

public class PicRequestTask extends NetworkTask<PicEntity> {
    private String requestId;

    public PicRequestTask(NetworkRequest.Method method, String url, String requestId) {
        super(method, url, PicEntity.class);
        this.requestId = requestId;
    }
}

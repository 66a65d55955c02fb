/*
 * Holds an SdkCore config and two maps. entries is wrapped by Collections.synchronizedMap, so each
 * single call on it locks, while cache has no locking of its own.
 */
package app.promo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestStore {

    public final SdkCore config;
    public final Map entries;
    public final HashMap cache = new HashMap();

    public RequestStore(SdkCore config) {
        this.config = config;
        this.entries = Collections.synchronizedMap(new HashMap());
    }

    public final synchronized void sync() {
        // Only acquires and releases this object's lock
    }
}

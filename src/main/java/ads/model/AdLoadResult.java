/*
 * Carries the outcome of one ad load: request id, ad unit, JSON payload, format, success and retry
 * flags, network name and ad content. The constructor fixes every value except the payload, which
 * setPayload can replace afterwards.
 */
package ads.model;

import ads.loader.AdapterLoadEvent;
import org.json.JSONObject;

public class AdLoadResult {
    private String requestId;
    private AdUnit adUnit;
    private JSONObject payload;
    private AdFormat format;
    private boolean success;
    private boolean retry;
    private String networkName;
    private String adContent;

    public AdLoadResult(String requestId, AdUnit adUnit, JSONObject payload, AdFormat format, boolean success, AdapterLoadEvent loadEvent, boolean retry, String networkName, String adContent) {
        this.requestId = requestId;
        this.adUnit = adUnit;
        this.payload = payload;
        this.format = format;
        this.success = success;
        this.retry = retry;
        this.networkName = networkName;
        this.adContent = adContent;
    }

    public AdUnit getAdUnit() {
        return this.adUnit;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public AdapterLoadEvent getLoadEvent() {
        return null;
    }

    public String getNetworkName() {
        return this.networkName;
    }

    public AdFormat getFormat() {
        return this.format;
    }

    /**
     * Returns the held JSONObject itself, so changes a caller makes to it are seen by every other
     * holder of this result.
     */
    public JSONObject getPayload() {
        return this.payload;
    }

    public String getAdContent() {
        return this.adContent;
    }

    public boolean isRetry() {
        return this.retry;
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * Swaps the payload reference for a new one; it does not merge with the old payload.
     */
    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }
}

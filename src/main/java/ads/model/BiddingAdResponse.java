/*
 * Ad response whose constructor requires a non-empty bidderName in its JSON element and throws
 * JSONException when it is absent or empty. The implicit superclass constructor first sets all the
 * AdResponse defaults, and no other JSON field is read here.
 */
package ads.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BiddingAdResponse extends AdResponse {
    private String bidderName;

    public BiddingAdResponse(JSONObject json) throws JSONException {
        this.bidderName = "";
        String name = json.optString("bidderName", "");
        if (name.isEmpty()) {
            throw new JSONException("Missing required bidderName in ad element");
        } else {
            this.bidderName = name;
        }
    }

    public String getBidderName() {
        return this.bidderName;
    }
}

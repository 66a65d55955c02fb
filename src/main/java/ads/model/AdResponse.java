/*
 * Holds one ad response from the server as a mutable bean that also satisfies AdDetails: format,
 * markup, ads, bids, events, sizes, timing, flags and a text payload. Several getter and setter
 * pairs use fields with unrelated names: markup in expired, format in preloaded, events in
 * serverUrl, server URL in width, metadata in cached, and the cached flag in filled. The
 * accessors, not the field names, tell what each field holds. setBid links a MediationAdResponse
 * and may copy its rank and count into the size fields, and clone makes a shallow copy.
 */
package ads.model;

import ads.core.Ad;
import ads.metadata.AdMetadata;
import util.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AdResponse implements Serializable, Cloneable, AdDetails {
    private String content;
    private String expired;
    private ArrayList serverUrl;
    private Ad[] ads;
    private MediationAdResponse bid;
    private String width;
    private AdFormat preloaded;
    private HashMap extras;
    private String formatName;
    private int version;
    private int priceFloor;
    private int priority;
    private long expiresAt;
    private long loadTime;
    private int position;
    /**
     * Final buffer that setPayload reuses by clearing and refilling it rather than replacing it,
     * so a copy made by clone shares this same buffer.
     */
    private final StringBuffer payload;
    private int width2;
    private int height;
    private int minWidth;
    private int minHeight;
    private boolean test2;
    private boolean skippable2;
    private boolean preloaded2;
    private boolean expired2;
    private boolean filled2;
    private int responseCode;
    private long ttl;
    private String clickUrl;
    private String placementId;
    private MediationAdResponse[] bids;
    private AdMetadata cached;
    private String adId;
    private String networkName;
    private boolean filled;

    /**
     * priceFloor, priority, expiresAt, loadTime and position start at -1 until their setters run.
     * version starts at 1, the sizes at 0 and the format at UNKNOWN, and ttl starts at the same
     * 86400000 default that setTtl falls back to.
     */
    public AdResponse() {
        this.content = "";
        this.formatName = "";
        this.version = 1;
        this.priceFloor = -1;
        this.priority = -1;
        this.expiresAt = -1L;
        this.loadTime = -1L;
        this.position = -1;
        this.payload = new StringBuffer();
        this.width2 = 0;
        this.height = 0;
        this.minWidth = 0;
        this.minHeight = 0;
        this.skippable2 = false;
        this.expired2 = false;
        this.preloaded2 = false;
        this.ttl = 86400000L;
        this.preloaded = AdFormat.UNKNOWN;
    }

    public int getWidth() {
        return this.width2;
    }

    public String getAdId() {
        return this.adId;
    }

    public long getTtl() {
        return this.ttl;
    }

    /**
     * Reads the String field width, which only setServerUrl writes; it is separate from getWidth,
     * which reads the int width2.
     */
    public String getServerUrl() {
        return this.width;
    }

    public Ad[] getAds() {
        return this.ads;
    }

    public boolean isPreloaded() {
        return this.preloaded2;
    }

    public boolean isFilled() {
        return this.filled2;
    }

    public boolean isExpired() {
        return this.expired2;
    }

    /**
     * Backed by the field filled, which setCached writes; isFilled reads the separate field
     * filled2.
     */
    public boolean isCached() {
        return this.filled;
    }

    public boolean isTest() {
        return this.test2;
    }

    public boolean isSkippable() {
        return this.skippable2;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setPriceFloor(int priceFloor) {
        this.priceFloor = priceFloor;
    }

    /**
     * The events list is kept in the field serverUrl, returned by getEvents, and stored as the
     * given reference.
     */
    public void setEvents(ArrayList events) {
        this.serverUrl = events;
    }

    /**
     * Markup is stored in the field expired and returned by getMarkup; isExpired reads a different
     * field, expired2.
     */
    public void setMarkup(String markup) {
        this.expired = markup;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setMetadata(AdMetadata metadata) {
        this.cached = metadata;
    }

    public void setBids(MediationAdResponse[] bids) {
        this.bids = bids;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    /**
     * Clears the buffer, then appends the new text; a null argument appends the text null, as
     * StringBuffer.append does for a null String.
     */
    public void setPayload(String payload) {
        this.payload.delete(0, this.payload.length());
        this.payload.append(payload);
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded2 = preloaded;
    }

    public void setFilled(boolean filled) {
        this.filled2 = filled;
    }

    public void setExpired(boolean expired) {
        this.expired2 = expired;
    }

    public void setExtras(HashMap extras) {
        this.extras = extras;
    }

    @Override
    public MediationAdResponse getBid() {
        return this.bid;
    }

    /**
     * The format lives in the field preloaded, which getFormat reads; isPreloaded reads the
     * boolean preloaded2 instead.
     */
    public void setFormat(AdFormat format) {
        this.preloaded = format;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    @Override
    public HashMap getExtras() {
        return this.extras;
    }

    public void setCached(boolean cached) {
        this.filled = cached;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public AdFormat getFormat() {
        return this.preloaded;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getMarkup() {
        return this.expired;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    @Override
    public AdMetadata getMetadata() {
        return this.cached;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public long getLoadTime() {
        return this.loadTime;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public int getPriceFloor() {
        return this.priceFloor;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList getEvents() {
        return this.serverUrl;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public MediationAdResponse[] getBids() {
        return this.bids;
    }

    public void setWidth(int width) {
        this.width2 = width;
    }

    public String getFormatName() {
        return this.formatName;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getPayload() {
        return this.payload.toString();
    }

    /**
     * Stores the bid even when it is null; a null bid leaves the current width, height and
     * minimums as they were.
     */
    public void setBid(MediationAdResponse bid) {
        this.bid = bid;
        if (bid != null) {
            // rank feeds width and minWidth, and count feeds height and minHeight. For example,
            // rank 320 with count 50 gives width and minWidth 320 and height and minHeight 50.
            // Negative values are nonzero and are copied too.
            int rank = bid.getRank();
            int count = bid.getCount();
            // Only take over the bid's dimensions when both are set
            if (rank != 0 && count != 0) {
                this.setWidth(rank);
                this.setMinWidth(rank);
                this.setHeight(count);
                this.setMinHeight(count);
            }
        }

    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public void setTest(boolean test) {
        this.test2 = test;
    }

    public void setTtl(long ttl) {
        // Zero or negative input falls back to the default: setTtl(-5) and setTtl(0) both store
        // 86400000, while setTtl(1000) stores 1000.
        this.ttl = ttl <= 0L ? 86400000L : ttl;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Writes the String field width, which getServerUrl reads back.
     */
    public void setServerUrl(String serverUrl) {
        this.width = serverUrl;
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    public void setSkippable(boolean skippable) {
        this.skippable2 = skippable;
    }

    /**
     * Hands content directly to StringUtils2.split; content starts as an empty string and
     * setContent replaces it as given.
     */
    public String[] splitContent() {
        return StringUtils2.split(this.content);
    }

    public void setAds(Ad[] ads) {
        this.ads = ads;
    }

    public String getContent() {
        return this.content;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    public int getMinHeight() {
        return this.minHeight;
    }

    public int getMinWidth() {
        return this.minWidth;
    }

    public int getPosition() {
        return this.position;
    }

    public String getNetworkName() {
        return this.networkName;
    }

    public int getHeight() {
        return this.height;
    }
}

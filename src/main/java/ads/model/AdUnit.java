/*
 * Identifies an ad placement by account, placement id, type id, label, master flag and optional
 * extra info, and folds these into one string key during construction. equals, hashCode and
 * toString all use that key, so two units are equal exactly when their keys match, which lets them
 * serve as map keys. The static block builds a fixed set of predefined units that differ by
 * placement id, type id or label.
 */
package ads.model;

import java.net.URL;
import java.util.Map;

public class AdUnit {
    public static final AdUnit PLACEMENT_1;
    public static final AdUnit PLACEMENT_2;
    public static final AdUnit PLACEMENT_3;
    public static final AdUnit PLACEMENT_4;
    public static final AdUnit PLACEMENT_5;
    public static final AdUnit PLACEMENT_6;
    public static final AdUnit PLACEMENT_7;
    public static final AdUnit PLACEMENT_8;
    public static final AdUnit PLACEMENT_9;
    public static final AdUnit PLACEMENT_10;
    public static final AdUnit PLACEMENT_11;
    public static final AdUnit PLACEMENT_12;
    public static final AdUnit PLACEMENT_13;
    public static final AdUnit PLACEMENT_14;
    public static final AdUnit PLACEMENT_15;
    public static final AdUnit PLACEMENT_16;
    private final String label;
    private final String extraInfo;
    /**
     * Set to -1 in the constructor and included in the key.
     */
    private long revision;
    private String key;
    private long accountId;
    private boolean master;
    private URL url;
    private long typeId;
    private Map extras;
    private String placementId;

    /**
     * Short form that passes no extra info and sets master to true.
     */
    public AdUnit(long accountId, String placementId, long typeId, String label) {
        this(accountId, placementId, typeId, label, (String)null, true);
    }

    public AdUnit(long accountId, String placementId, long typeId, String label, String extraInfo, boolean master) {
        this.revision = -1L;
        this.key = "";
        this.url = null;
        this.accountId = accountId;
        this.placementId = placementId;
        this.typeId = typeId;
        this.label = label;
        this.master = master;
        this.extraInfo = extraInfo;
        // Must run last, after every field it reads has been assigned; extras and url are still
        // null at this point, so they add nothing to the key.
        this.buildKey();
    }

    /**
     * Joins fields with slashes and appends extraInfo, extras and url only when they are non-null.
     * With accountId 7, placementId "42", typeId 3, label "x" and master true, the key is
     * 7/-1/42/3/x/master; an empty label gives 7/-1/42/3//master, and a null placementId or label
     * appears as the text null.
     */
    private void buildKey() {
        this.key = this.accountId + "/" + this.revision + "/" + this.placementId + "/" + this.typeId + "/" + this.label + "/" + (this.master ? "master" : "slave") + (this.extraInfo != null ? "/" + this.extraInfo : "") + (this.extras != null ? "/" + this.extras.toString() : "") + (this.url == null ? "" : "/" + this.url.toString());
    }

    public URL getUrl() {
        return this.url;
    }

    public long getTypeId() {
        return this.typeId;
    }

    public String getLabel() {
        return this.label;
    }

    public Map getExtras() {
        return this.extras;
    }

    public long getRevision() {
        return this.revision;
    }

    /**
     * Compares only the precomputed keys; a null or non-AdUnit argument gives false because
     * instanceof fails. The key is built once in the constructor, so it reflects the fields as
     * they were at that point.
     */
    @Override
    public boolean equals(Object other) {
        boolean equal = false;
        if (other instanceof AdUnit) {
            AdUnit unit = (AdUnit)other;
            equal = this.key.equals(unit.key);
        }

        return equal;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    public long getAccountId() {
        return this.accountId;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    /**
     * Hashes the same key that equals compares, so equal units share a hash code.
     */
    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    public boolean isMaster() {
        return this.master;
    }

    /**
     * False both for a null id and for an empty id.
     */
    public boolean hasPlacementId() {
        return this.placementId != null && !this.placementId.isEmpty();
    }

    @Override
    public String toString() {
        return this.key;
    }

    static {
        // PLACEMENT_14, 15 and 16 share account, placement id and type id but have different
        // labels, so their keys differ and none of them equals another.
        PLACEMENT_1 = new AdUnit(104808L, "663262", 15140L, "", (String)null, true);
        PLACEMENT_2 = new AdUnit(104808L, "663530", 15140L, "", (String)null, true);
        PLACEMENT_3 = new AdUnit(104808L, "977588", 15140L, "", (String)null, true);
        PLACEMENT_4 = new AdUnit(104808L, "663531", 15140L, "", (String)null, true);
        PLACEMENT_5 = new AdUnit(104808L, "663264", 12167L, "", (String)null, true);
        PLACEMENT_6 = new AdUnit(104808L, "977590", 12167L, "", (String)null, true);
        PLACEMENT_7 = new AdUnit(104808L, "977595", 12167L, "", (String)null, true);
        PLACEMENT_8 = new AdUnit(104808L, "795153", 12167L, "rewardedvideo", (String)null, true);
        PLACEMENT_9 = new AdUnit(104808L, "977584", 15140L, "", (String)null, true);
        PLACEMENT_10 = new AdUnit(104808L, "977585", 15140L, "", (String)null, true);
        PLACEMENT_11 = new AdUnit(104808L, "720265", 15140L, "", (String)null, true);
        PLACEMENT_12 = new AdUnit(104808L, "977587", 15140L, "", (String)null, true);
        PLACEMENT_13 = new AdUnit(104808L, "692588", 15140L, "", (String)null, true);
        PLACEMENT_14 = new AdUnit(104808L, "1160279", 85867L, "banner-inapp-bidding", (String)null, true);
        PLACEMENT_15 = new AdUnit(104808L, "1160279", 85867L, "interstitial-inapp-bidding", (String)null, true);
        PLACEMENT_16 = new AdUnit(104808L, "1160279", 85867L, "rewarded-inapp-bidding", (String)null, true);
    }
}

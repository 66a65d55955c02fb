/*
 * Describes one mediation or bidding candidate: placement, format, priority, events, markup, ads,
 * source and network names, creative HTML, a mediation ad content object, and two integers, rank
 * and count. It implements AdDetails, and getBid returns the object itself, so AdDetails.getBid
 * works on this class as it does on an AdResponse. AdResponse.setBid reads rank and count as width
 * and height and copies them only when both are nonzero.
 */
package ads.model;

import ads.core.Ad;
import ads.metadata.AdMetadata;
import com.smartadserver.android.library.mediation.SASMediationAdContent;

import java.util.ArrayList;
import java.util.HashMap;

public class MediationAdResponse implements AdDetails {
    private String adUnitId;
    private AdFormat format;
    private int priority;
    private ArrayList events;
    private String markup;
    private Ad[] ads;
    private String sourceName;
    private HashMap extras;
    private SASMediationAdContent adContent;
    private String creativeHtml;
    private int rank;
    private int count;
    private String networkName;

    /**
     * rank and count start at 0, which AdResponse.setBid treats as unset; priority is not assigned
     * here, so it stays 0, unlike the -1 that AdResponse starts with.
     */
    public MediationAdResponse() {
        this.adUnitId = "";
        this.sourceName = "";
        this.format = AdFormat.UNKNOWN;
        this.events = null;
        this.markup = null;
        this.rank = 0;
        this.count = 0;
    }

    public void setExtras(HashMap extras) {
        this.extras = extras;
    }

    public void setAds(Ad[] ads) {
        this.ads = ads;
    }

    /**
     * rank becomes the width and minWidth in AdResponse.setBid.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Returning this makes every mediation response its own bid.
     */
    @Override
    public MediationAdResponse getBid() {
        return this;
    }

    public ArrayList getEvents() {
        return this.events;
    }

    @Override
    public HashMap getExtras() {
        return null;
    }

    @Override
    public AdFormat getFormat() {
        return this.format;
    }

    @Override
    public String getMarkup() {
        return this.markup;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    @Override
    public AdMetadata getMetadata() {
        return null;
    }

    public String getCreativeHtml() {
        return this.creativeHtml;
    }

    public int getCount() {
        return this.count;
    }

    public String getNetworkName() {
        return this.networkName;
    }

    public SASMediationAdContent getAdContent() {
        return this.adContent;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    /**
     * Reads the field adUnitId, which setPlacement writes.
     */
    public String getPlacement() {
        return this.adUnitId;
    }

    /**
     * Returns the map given to setExtras.
     */
    public HashMap getExtraData() {
        return this.extras;
    }

    public Ad[] getAds() {
        return this.ads;
    }

    public int getRank() {
        return this.rank;
    }

    public void setEvents(ArrayList events) {
        this.events = events;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public void setCreativeHtml(String creativeHtml) {
        this.creativeHtml = creativeHtml;
    }

    public void setFormat(AdFormat format) {
        this.format = format;
    }

    /**
     * count becomes the height and minHeight in AdResponse.setBid; leaving it at 0 stops both
     * dimensions from being copied.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setAdContent(SASMediationAdContent adContent) {
        this.adContent = adContent;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setPlacement(String placement) {
        this.adUnitId = placement;
    }
}

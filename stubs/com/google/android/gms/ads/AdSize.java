/*
 * Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here. It loads no real
 * ad: every load fails as with no fill, unless a test calls StandInAds.setFill(true).
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * The only size here; the SDK also defines BANNER and others.
     */
    public static final AdSize FULL_BANNER = new AdSize(468, 60);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

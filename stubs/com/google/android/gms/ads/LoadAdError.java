/*
 * Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here. It loads no real
 * ad: every load fails as with no fill, unless a test calls StandInAds.setFill(true).
 */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /**
     * Code only; the SDK's error also carries response info.
     */
    public LoadAdError(int code) {
        super(code);
    }
}

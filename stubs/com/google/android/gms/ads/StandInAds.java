/*
 * Part of the stand-in for Google Mobile Ads (not the SDK's API): whether a load has fill. By
 * default it has none, as on a device that is offline; only a test's own call may change that.
 */
package com.google.android.gms.ads;

public final class StandInAds {
    private static boolean fill;

    private StandInAds() {
    }

    /** For tests only: whether loads succeed (and a shown rewarded ad earns its reward). */
    public static void setFill(boolean fill) {
        StandInAds.fill = fill;
    }

    public static boolean hasFill() {
        return fill;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}

/*
 * Part of the stand-in for Google Mobile Ads (not the SDK's API): whether a load has fill. By
 * default it has none, as on a device that is offline; only a test's own call may change that.
 * Results are delivered on the main thread after the call, as the SDK delivers them.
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

    /** Results reach the app later on the main thread, as the SDK's do. */
    public static void deliver(Runnable result) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(result);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL);
    }
}

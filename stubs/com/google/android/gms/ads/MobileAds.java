/*
 * Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here. It loads no real
 * ad: every load fails as with no fill, unless a test calls StandInAds.setFill(true).
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /**
     * Unlike the SDK, starts nothing; the listener just gets an empty status later.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = Collections::emptyMap;
        StandInAds.deliver(() -> listener.onInitializationComplete(status));
    }
}

/*
 * Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here. It loads no real
 * ad: every load fails as with no fill, unless a test calls StandInAds.setFill(true).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

/** A banner's place; with fill it reports a load and an impression, and shows nothing. */
public abstract class BaseAdView extends ViewGroup {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener == null) {
            return;
        }
        boolean fill = StandInAds.hasFill();
        AdListener listener = adListener;
        StandInAds.deliver(() -> {
            if (fill) {
                listener.onAdLoaded();
                listener.onAdImpression();
            } else {
                listener.onAdFailedToLoad(StandInAds.noFill());
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}

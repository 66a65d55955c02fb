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
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Ignored here and never checked by loadAd; the SDK throws if no unit id is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // With no listener this stub loads nothing; the SDK still loads.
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

    /** Measures to the ad size, in dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.getWidth() * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.getHeight() * density), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}

/*
 * Relays events from the SDK banner view to the mediation banner listener, so the mediation layer
 * learns of loads, failures, clicks, opens, closes and departures from the app. One instance is
 * built per banner request and registered as all three kinds of listener on the same banner view.
 */
package com.ixridor.admob;

import adlisteners.AdClickListener;
import adlisteners.AdListener;
import adlisteners.AdStateListener;

import com.ixridor.sdk.pub.views.BannerView;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class AdformCustomBannerEventForwarder implements AdListener, AdStateListener, AdClickListener {
    private CustomEventBannerListener mBannerListener;

    private BannerView mAdView;

    public AdformCustomBannerEventForwarder(final CustomEventBannerListener listener, final BannerView bannerView) {
        mBannerListener = listener;
        mAdView = bannerView;
    }

    @Override
    public void onAdLoadSuccess(final BannerView adView) {
        // Passes the banner stored at construction, not the callback argument, as the loaded view.
        mBannerListener.onAdLoaded(mAdView);
    }

    @Override
    public void onAdLoadFail(final BannerView adView, final String error) {
        // The error text is dropped and every failure is reported with code 0.
        mBannerListener.onAdFailedToLoad(0);
    }

    @Override
    public void onAdClick(final BannerView adView) {
        mBannerListener.onAdClicked();
    }

    @Override
    public void onAdVisibilityChange(final BannerView adView, final boolean visible) {
    }

    @Override
    public void onAdOpen(final BannerView adView) {
        // Opening the ad is reported as a click followed by an open, in that order.
        mBannerListener.onAdClicked();
        mBannerListener.onAdOpened();
    }

    @Override
    public void onAdClose(final BannerView adView) {
        mBannerListener.onAdClosed();
    }

    @Override
    public void onAdLeftApplication(final BannerView adView) {
        mBannerListener.onAdLeftApplication();
    }
}

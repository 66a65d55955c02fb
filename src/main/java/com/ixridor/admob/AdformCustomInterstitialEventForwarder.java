/*
 * Adapts the overlay's load, state and click callbacks to the mediation interstitial listener,
 * turning each event into the matching listener call.
 */
package com.ixridor.admob;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import overlay.AdOverlay;

public class AdformCustomInterstitialEventForwarder implements AdOverlay.LoadListener,AdOverlay.StateListener, AdOverlay.ClickListener{
    private CustomEventInterstitialListener mInterstitialListener;

    public AdformCustomInterstitialEventForwarder(final CustomEventInterstitialListener listener){
        mInterstitialListener = listener;
    }

    @Override
    public void onLoadSuccess() {
        mInterstitialListener.onAdLoaded();
    }

    @Override
    public void onLoadError(String e) {
        // The error text is not passed on; every load failure is reported as code 0.
        mInterstitialListener.onAdFailedToLoad(0);
    }

    @Override
    public void onAdClick(final AdOverlay adOverlay) {
        mInterstitialListener.onAdClicked();
    }

    @Override
    public void onAdShown() {
        mInterstitialListener.onAdOpened();
    }

    public void onAdClose() {
        mInterstitialListener.onAdClosed();
    }

    /**
     * Show failures are received here but not reported to the mediation listener.
     */
    public void onShowError(final String error) {
    }

    @Override
    public void onAdLeftApplication(final AdOverlay adOverlay) {
        mInterstitialListener.onAdLeftApplication();
    }
}

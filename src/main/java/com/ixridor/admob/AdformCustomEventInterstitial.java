/*
 * Mediation adapter that builds an SDK overlay for each interstitial request, keys it by the
 * numeric label and configures it with keywords and string extras in the same way as the banner
 * adapter. It then loads the overlay with a forwarder relaying its events. showInterstitial,
 * onDestroy, onPause and onResume all act on the overlay from the latest request, so each requires
 * requestInterstitialAd to have run first, since the field is set only there.
 */
package com.ixridor.admob;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import overlay.AdOverlay;

import java.util.ArrayList;
import java.util.HashMap;

public class AdformCustomEventInterstitial implements CustomEventInterstitial{
    private AdOverlay mAdOverlay;


    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String label, MediationAdRequest mediationAdRequest, Bundle customEventExtras){
        mAdOverlay = new AdOverlay(context);
        // Integer.valueOf throws NumberFormatException if the label is not a decimal integer.
        mAdOverlay.setMasterTagId(Integer.valueOf(label));
        AdformCustomInterstitialEventForwarder forwarder = new AdformCustomInterstitialEventForwarder(listener);
        mAdOverlay.setListener(forwarder);
        mAdOverlay.setStateListener(forwarder);
        mAdOverlay.setAdClickListener(forwarder);

        if(mediationAdRequest!=null && mediationAdRequest.getKeywords() != null){
            ArrayList<String> keywords = new ArrayList<String>(mediationAdRequest.getKeywords());
            mAdOverlay.setKeywords(keywords);
        }

        if (customEventExtras != null) {
            HashMap<String, String> customData = new HashMap<String, String>();
            for (String key : customEventExtras.keySet()) {
                // Non-string and null extras are skipped, so only string key-value pairs reach the
                // overlay.
                if (customEventExtras.get(key) != null && customEventExtras.get(key) instanceof String) {
                    String value = (String) customEventExtras.get(key);
                    customData.put(key, value);
                }
            }
            mAdOverlay.setKeyValues(customData);
        }

        // Loading starts before the overlay is resumed; the load result arrives later through the
        // forwarder.
        mAdOverlay.loadAd();
        mAdOverlay.onResume();
    }

    @Override
    public void showInterstitial() {
        // The forwarder reports onAdOpened once the overlay signals that it was shown.
        mAdOverlay.showAd();
    }

    @Override
    public void onDestroy() {
        mAdOverlay.destroy();
    }

    @Override
    public void onPause() {
        mAdOverlay.onPause();
    }

    @Override
    public void onResume() {
        mAdOverlay.onResume();

    }

}

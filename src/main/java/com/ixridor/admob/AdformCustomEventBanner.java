/*
 * Mediation adapter that creates an SDK banner view for each banner request and configures it from
 * the request label, size, keywords and string extras. It wires one forwarder in as the view's
 * load, state and click listener, then starts loading. The lifecycle callbacks pass pause, resume
 * and destroy to the most recently created banner and do nothing before the first request.
 */
package com.ixridor.admob;

import android.content.Context;
import android.os.Bundle;

import com.ixridor.sdk.pub.views.BannerView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import java.util.ArrayList;
import java.util.HashMap;

public class AdformCustomEventBanner implements CustomEventBanner{

    private BannerView mAdInline;


    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String label,
                                AdSize adSize, MediationAdRequest mediationAdRequest,
                                Bundle customEventExtras){
        mAdInline = new BannerView(context);
        AdformCustomBannerEventForwarder forwarder = new AdformCustomBannerEventForwarder(listener,mAdInline);
        // The label must be a decimal integer tag id; otherwise Integer.valueOf throws
        // NumberFormatException before anything loads.
        mAdInline.setMasterTagId(Integer.valueOf(label));
        mAdInline.setAdSize(new com.ixridor.sdk.utils.AdSize(adSize.getWidth(), adSize.getHeight()));
        mAdInline.setEnabledAdditionalDimensions(true);
        mAdInline.setListener(forwarder);
        mAdInline.setStateListener(forwarder);
        mAdInline.setAdClickListener(forwarder);
        if(mediationAdRequest!=null && mediationAdRequest.getKeywords() != null){
            // Keywords are copied into a new list and are set only when both the request and its
            // keyword set exist.
            ArrayList<String> keywords = new ArrayList<String>(mediationAdRequest.getKeywords());
            mAdInline.setKeywords(keywords);
        }


        if (customEventExtras != null) {
            HashMap<String, String> customData = new HashMap<String, String>();
            for (String key : customEventExtras.keySet()) {
                // Only string-valued extras are kept; for example, an extra holding an Integer is
                // skipped, and a null value fails the instanceof test as well.
                if (customEventExtras.get(key) != null && customEventExtras.get(key) instanceof String) {
                    String value = (String) customEventExtras.get(key);
                    customData.put(key, value);
                }
            }
            mAdInline.setKeyValues(customData);
        }

        mAdInline.refreshAd();
        mAdInline.onResume2();
    }

    @Override
    public void onDestroy() {
        // The field is null only when no banner was ever requested, so each lifecycle call does
        // nothing before requestBannerAd.
        if(mAdInline!=null) {
            mAdInline.destroy();
        }
    }

    @Override
    public void onPause() {
        if(mAdInline!=null) {
            mAdInline.onPause2();
        }
    }

    @Override
    public void onResume() {
        if(mAdInline!=null) {
            mAdInline.onResume2();
        }
    }
}

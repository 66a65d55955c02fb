/*
 * Base view for ad hosts that keeps ad request data in an AdSizeController, caches screen,
 * full-screen and max sizes, and reads status-bar state when created. Sizes are computed lazily on
 * first get and recomputed eagerly by resetSizes after the status-bar values are reloaded.
 * SavedState carries the ad data and a view key across instance-state save and restore. The view
 * starts GONE until a subclass shows it.
 */
package com.ixridor.sdk.containers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.network.ErrorListener;
import com.ixridor.sdk.network.network.NetworkRequest;
import com.ixridor.sdk.network.network.SuccessListener;
import com.ixridor.sdk.network.utils.CoreUtils;
import com.ixridor.sdk.network.utils.Log;
import com.ixridor.sdk.utils.AdSize;

import ad.banner.core.AdSizeController;
import ad.banner.core.OrientationHandler;
import adnetwork.RawRequestTask;
import ad.view.AdUtils;

import java.util.HashMap;

public abstract class BaseAdView extends RelativeLayout implements AdContainer2 {

    /**
     * The parcel layout is: super state, then a 1/0 flag and adData, then a 1/0 flag and uniqueId;
     * the Parcel constructor must read in exactly this order.
     */
    public static class SavedState implements Parcelable {
        /**
         * Sentinel for a missing super state: a null read from a Parcel becomes EMPTY, and
         * wrapping EMPTY stores null.
         */
        public static final SavedState EMPTY = new SavedState() {};

        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        Parcelable superState;

        private AdSizeController adData;
        private String uniqueId;

        SavedState() {
            superState = null;
        }

        SavedState(Parcelable superState) {
            this.superState = (superState == EMPTY ? null : superState);
        }

        public SavedState(Parcel in) {
            // Uses RelativeLayout's class loader to unparcel the framework super state.
            Parcelable superState = in.readParcelable(RelativeLayout.class.getClassLoader());
            this.superState = superState == null ? EMPTY : superState;

            if (in.readInt() == 1) {
                // Each optional field is read only when its flag is 1, mirroring writeToParcel;
                // the serialized object must be an AdSizeController.
                adData = (AdSizeController) in.readSerializable();
            }
            if (in.readInt() == 1) {
                uniqueId = in.readString();
            }
        }

        public Parcelable getSuperState() {
            return superState;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(superState, flags);

            dest.writeInt(adData != null ? 1 : 0);
            if (adData != null) {
                dest.writeSerializable(adData);
            }
            dest.writeInt(uniqueId == null ? 0 : 1);
            if (uniqueId != null) {
                dest.writeString(uniqueId);
            }
        }
    }

    /**
     * This field is static and every construction overwrites it, so all instances share the
     * density of the most recently created one.
     */
    public static float density = 1;

    protected Dimen screenSize, fullScreenSize, maxSize;
    protected AdSizeController adData;
    protected boolean statusBarVisible = true;
    /**
     * -1 means not yet loaded; loadStatusBar only does work while the value is -1.
     */
    protected int statusBarHeight = -1;
    protected String uniqueId;

    protected OrientationHandler orientationHelper;

    private boolean destroyed = false;

    public BaseAdView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The view starts GONE; BaseAdContainer.addContentView sets it VISIBLE.
        setVisibility(GONE);

        adData = new AdSizeController();
        density = getContext().getResources().getDisplayMetrics().density;

        loadStatusBar();
    }

    public void clearPrice() {
        // Clearing stores 0 rather than null.
        adData.setPrice(0d);
    }

    public void destroy() {
        // Only sets the flag; subclasses check isDestroyed to stop work they posted earlier.
        destroyed = true;
    }

    protected boolean isDestroyed() {
        return destroyed;
    }

    public void trackImpression(WebAdContainer adContainer) {
        if (adContainer == null) {
            return;
        }

        if (adContainer.getImpressionUrl() == null) {
            return;
        }

        // The impression is sent as a GET to the container's impression URL; nothing is sent when
        // the container or its URL is null.
        RawRequestTask task = new RawRequestTask(NetworkRequest.Method.GET, adContainer.getImpressionUrl());
        task.setSuccessListener(new SuccessListener() {
        });
        task.setErrorListener(new ErrorListener() {
        });
        task.execute();
    }

    public AdSize getAdSize() {
        return adData.getAdSize();
    }

    public AdSize[] getAdSupportedSizes() {
        return adData.getAdSupportedSizes();
    }

    public String getAdTag() {
        return adData.getAdTag();
    }

    public HashMap<String, String> getCustomData() {
        return adData.getCustomData();
    }

    public int getFallbackMasterTagId() {
        return adData.getFallbackMasterTagId();
    }

    @Override
    public Dimen getFullScreenSize() {
        // Computed once and cached until resetSizes clears it.
        if (fullScreenSize == null) {
            fullScreenSize = CoreUtils.pullFullScreenSize(getContext());
        }

        return fullScreenSize;
    }

    public int getMasterTagId() {
        return adData.getMasterTagId();
    }

    @Override
    public Dimen getMaxSize() {
        if (maxSize == null) {
            Dimen screenSize = getScreenSize();
            // The max size is the available screen minus the status bar while statusBarVisible is
            // set. For example, 1080x1920 with a 63 px bar gives 1080x1857, or 1080x1920 when the
            // flag is false.
            maxSize = new Dimen(screenSize.width, screenSize.height - (statusBarVisible ? statusBarHeight : 0));
        }

        return maxSize;
    }

    public Double getPrice() {
        return adData.getPrice();
    }

    public Rect getRootViewRectInScreen() {
        View root = getRootView();
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        // Root bounds in screen coordinates: a root at (0, 63) that is 1080x1857 gives Rect(0, 63,
        // 1080, 1920).
        return new Rect(location[0], location[1], location[0] + root.getWidth(), location[1] + root.getHeight());
    }

    public Rect getRootViewRectInWindow() {
        View root = getRootView();
        int[] location = new int[2];
        // Same as the screen rect but relative to the window, so the two differ when the window is
        // offset on screen.
        root.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + root.getWidth(), location[1] + root.getHeight());
    }

    public Dimen getScreenSize() {
        if (screenSize == null) {
            screenSize = AdUtils.getAvailableSize(getContext());
        }

        return screenSize;
    }

    protected String getUniqueId() {
        return uniqueId;
    }

    public Rect getViewRect() {
        int[] location = new int[2];
        getLocationInWindow(location);
        // This view's own bounds in window coordinates, not the root's.
        return new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }

    public void onPause() {
    }

    public void onResume() {
        // The view key is built once, on the first resume, and kept; onSaveInstanceState carries
        // it, so a restored view keeps the same key.
        if (uniqueId == null) {
            uniqueId = AdUtils.buildViewKey(this);
        }
    }

    protected void loadStatusBar() {
        if (statusBarHeight == -1) {
            // statusBarVisible takes the result passed to detectSoftKeyboard's callback, while
            // statusBarHeight is read directly; both feed getMaxSize.
            AdUtils.detectSoftKeyboard(getContext(), new AdUtils.KeyboardCheckListener() {
                @Override
                public void onResult(boolean present) {
                    statusBarVisible = present;
                }
            });

            statusBarHeight = AdUtils.getStatusBarHeight(getContext());
        }
    }

    protected void resetSizes() {
        // The caches are cleared first, so the getters below recompute them. getMaxSize runs after
        // getScreenSize because it derives from that size.
        screenSize = null;
        maxSize = null;
        fullScreenSize = null;

        statusBarVisible = true;
        // Must go back to -1, or loadStatusBar would skip the reload.
        statusBarHeight = -1;
        loadStatusBar();

        getScreenSize();
        getFullScreenSize();
        getMaxSize();
    }

    protected abstract ViewGroup.LayoutParams getInnerViewLayoutParams();

    @Override
    public abstract AdformEnum.PlacementType getPlacementType();

    @Override
    public abstract AdformEnum.State getState();

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Restores the ad data and view key saved by onSaveInstanceState, replacing the
        // AdSizeController made in init, then hands the unwrapped super state to RelativeLayout.
        SavedState ss = (SavedState) state;
        adData = ss.adData;
        uniqueId = ss.uniqueId;

        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // A null super state stays null here; the EMPTY sentinel appears only after a round trip
        // through a Parcel.
        SavedState ss = new SavedState(superState);
        ss.adData = adData;
        ss.uniqueId = uniqueId;
        return ss;
    }

    public void setAdSize(AdSize size) {
        adData.setAdSize(size);
    }

    public void setAdTag(String adTag) {
        adData.setAdTag(adTag);
    }

    public void setCustomData(HashMap<String, String> customData) {
        adData.setCustomData(customData);
    }

    public void setDebugMode(boolean debug) {
        adData.setDebug(debug);
    }

    public void setEnabledAdditionalDimensions(boolean enabled) {
        adData.setEnableAdditionalDimensions(enabled);
    }

    public void setFallbackMasterTagId(int masterTagId) {
        adData.setFallbackMasterTagId(masterTagId);
    }

    public void setMasterTagId(int masterTagId) {
        adData.setMasterTagId(masterTagId);
    }

    protected void setOrientation(final int orientation) {
        Context context = getContext();
        // Only an Activity context can change orientation; any other context is logged and left
        // unchanged.
        try {
            Activity parent = (Activity) context;
            parent.setRequestedOrientation(orientation);
        } catch (ClassCastException e) {
            Log.e("Can't modify orientation");
        }
    }

    public void setPrice(Double price) {
        // A null price clears the stored price to 0 instead of storing null.
        if (price == null) {
            clearPrice();
        } else {
            adData.setPrice(price);
        }
    }

    public void setSupportedSizes(AdSize... sizes) {
        adData.setSupportedAdSizes(sizes);
    }
}

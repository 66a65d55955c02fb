/*
 * Shows banner ads inside an Android view. An AdLoader fetches ads through adRequestCallbacks,
 * which read targeting from adParams. Each result reaches handleLoaderResult, which builds a
 * WebAdContainer from the served HTML. That container reports back through adLoadListener:
 * showContainer first adds it hidden and sets its geometry, then placeContainer hands it to the
 * AdViewFlipper and records it in containerHolder. The shared state is containerHolder, the
 * flipper's shown view, resizedContainer and layoutPending; resize, relayout and close flows
 * detach and re-add the container through these. The host's onPause2/onResume2 and the
 * save/restore hooks pause, resume and carry the helper objects, while destroy releases and nulls
 * them, so callbacks check isDestroyed first.
 */
package com.ixridor.sdk.pub.views;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.location.Location;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.b_2;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixridor.sdk.collections.MultiValueMap;
import com.ixridor.sdk.containers.AdContainer;
import com.ixridor.sdk.containers.AdWebView;
import com.ixridor.sdk.containers.BaseAdView;
import com.ixridor.sdk.containers.ParamAdContainer;
import com.ixridor.sdk.containers.WebAdContainer;
import com.ixridor.sdk.network.controllers.LocationController;
import com.ixridor.sdk.network.entities.AdServingEntity;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.BannerSizeEntity;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.network.NetworkError;
import com.ixridor.sdk.network.utils.Log;
import com.ixridor.sdk.utils.AdSize;
import com.ixridor.sdk.utils.SmartAdSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

import ad.banner.core.AdJsBridge;
import core.AdLoader;
import core.AdRequest;
import core.ContainerHolder;
import ad.banner.core.DelayedActionScheduler;
import core.ExpandCallbacks;
import ad.banner.core.FullscreenViewSwitcher;
import ad.banner.core.ImpressionTracker;
import ad.banner.core.PlaceholderController;
import core.PlacementController;
import core.ScreenHost;
import core.ScreenStateHost;
import ad.banner.core.VideoSettings;
import core.ViewabilityTracker;
import core.VisibilityManager;

import listeners.AdLoadListener;
import listeners.ClickListener;
import listeners.LoadListener;
import listeners.StateListener;

import receivers.ExpandReceiver;

import utils.ScreenUtils;

import res.Dimens;

import animation.AdAnimator;
import animation.AdViewFlipper;
import animation.FlipperListener;

import geometry.AdPosition;
import geometry.CloseButtonPosition;
import geometry.ResizeParams;

/**
 * BannerView loads banner ads and handles their life cycle events.
 */
public class BannerView extends BaseAdView implements ViewabilityTracker.VisibilityListener, DelayedActionScheduler.ViewProvider, ExpandCallbacks.Listener {
    /**
     * Holds the shown ad container and swaps it in and out; its flipperListener callbacks start,
     * pause and destroy players and toggle this view's visibility.
     */
    protected AdViewFlipper flipper;
    protected AdLoader loader;
    /**
     * Records the container treated as active; the resize and relayout paths clear it while a
     * container is detached and set it again afterwards, and onResume2 rebuilds a container from
     * it.
     */
    protected ContainerHolder containerHolder;
    /**
     * Built with this view as its ViewProvider; showContainer uses it to defer the geometry update
     * of a new container.
     */
    protected DelayedActionScheduler layoutHelper;
    VideoSettings videoSettings;
    ViewabilityTracker viewabilityTracker;
    ImpressionTracker impressionTracker;
    protected VisibilityManager visibilityManager;
    protected AdJsBridge mraidController;
    /**
     * Size reported by the served ad in handleLoaderResult, in units that are multiplied by
     * screenDensity to get pixels; when null, hasFixedSize is false.
     */
    protected BannerSizeEntity bannerSize;
    /**
     * Reported to the ad request through isSizeAdjusted and carried across save and restore as
     * dimensionsSet.
     */
    protected boolean adjustedSize;
    /**
     * Temporary parent of a newly created WebAdContainer while its content loads; emptied before
     * each new ad and again when a container is shown.
     */
    private RelativeLayout innerLayout;
    /**
     * Read whenever a web container is loaded or restored, so a change only affects containers set
     * up after it.
     */
    private boolean showCloseButton;
    private ExpandReceiver expandReceiver;
    /**
     * Given each container through showContent just before the flipper shows it, and released in
     * destroy.
     */
    private PlaceholderController layoutInjector;
    /**
     * While it reports isExpanded, setLayoutParams passes params through unchanged; that state is
     * saved as resizePending and restored by calling toggle.
     */
    private FullscreenViewSwitcher resizeHelper;
    /**
     * Moves a container out of the banner for resize and back again; its geometry comes from
     * layoutProvider, which is reattached after a restore.
     */
    private PlacementController expandManager;
    /**
     * A Handler built with no arguments uses the looper of the creating thread, so the delayed ad
     * build in handleLoaderResult runs on that thread.
     */
    private Handler mainHandler = new Handler();
    protected LoadListener loadListener;
    protected StateListener stateListener;
    protected ClickListener clickListener;
    protected AdformEnum.AnimationType animationType = AdformEnum.AnimationType.SLIDE;
    protected AdformEnum.VideoPlayerSkinType videoSkinType = AdformEnum.VideoPlayerSkinType.DEFAULT;
    protected boolean dimOverlayEnabled = true;
    /**
     * Only while true does setLayoutParams run the size resolution; onMeasure and resetLayout set
     * it before asking for a new layout.
     */
    protected boolean layoutPending = true;
    /**
     * When true, showing a container makes this view VISIBLE and a finished hide makes it GONE;
     * when false, visibility is left to the app.
     */
    protected boolean automateVisibility = true;
    /**
     * Taken from saved state; onResume2 reloads the ad when it is set and no container was
     * restored, then clears it.
     */
    protected boolean reloadPending = false;
    /**
     * Passed to resolveLayoutParams, and hasFixedSize requires it, so false turns off the
     * fixed-size layout and resize animation.
     */
    protected boolean autoScale = true;
    /**
     * Width available inside the parent, computed by onMeasure only while it is still 0.
     */
    private int parentWidth;
    AdformEnum.BannerType bannerType = AdformEnum.BannerType.BANNER;
    /**
     * Cache of the container found in the root view by the tag "resized_container"; onResizeClosed
     * clears it so the next lookup searches again.
     */
    private WebAdContainer resizedContainer;

    /**
     * Passes a null map to initialize, which hands it to adParams.init.
     */
    public BannerView(final Context context) {
        super(context);
        initialize(null);
    }

    /**
     * Lets the FullscreenViewSwitcher reach this banner view.
     */
    FullscreenViewSwitcher.ViewSource viewHolderCallback = new FullscreenViewSwitcher.ViewSource() {

        @Override
        public View getView() {
            return BannerView.this;
        }
    };

    /**
     * Hooked to the ScreenHost; onRestoreInstanceState sets it again because the host object is
     * replaced by the saved one.
     */
    private ScreenHost.Callback screenCallback = new ScreenHost.Callback() {

        @Override
        public void onScreenChanged() {
            BannerView.this.handleScreenChange();
        }

        @Override
        public Context getContext() {
            return BannerView.this.getContext();
        }

        @Override
        public Dimen getScreenSize() {
            return BannerView.this.getScreenSize();
        }
    };

    private FlipperListener.FlipperCallbacks flipperListener = new FlipperListener.FlipperCallbacks() {

        // Runs as the flipper starts bringing a view in; the incoming container's player is
        // stopped before the transition.
        @Override
        public void onShowStart(View inView, View outView) {
            // turn off player
            if (inView instanceof AdContainer) {
                ((AdContainer) inView).stopPlayer();
            }
        }

        // Once the new view is in, it is told whether the banner is visible, the outgoing view is
        // marked hidden and the incoming player is started. The non-null views are cast to
        // AdContainer, so the flipper must only hold AdContainer views.
        @Override
        public void onShowEnd(final View inView, View outView) {
            //update view state
            if (inView != null) {
                ((AdContainer) inView).setVisibleState(visibilityManager.isVisible());
            }
            if (outView != null) {
                ((AdContainer) outView).setVisibleState(false);
            }
            if (inView instanceof AdContainer) {
                // turn on player
                ((AdContainer) inView).startPlayer();
            }
            // With a fixed size the banner animates to the ad's pixel size: a 320 by 50 size at
            // density 2 gives 640 by 100, and the resize animates unless the flipper's type is
            // NO_ANIMATION.
            if (hasFixedSize()) {
                final int height = (int) (bannerSize.getHeight() * screenDensity);
                final int width = (int) (bannerSize.getWidth() * screenDensity);
                // animate banner resize
                AdAnimator.animateResize(width, height, BannerView.this, true, flipper.getAnimationType() != AdformEnum.AnimationType.NO_ANIMATION);
            }
            if (automateVisibility) {
                setVisibility(View.VISIBLE);
            }
        }

        // As a view starts leaving, both views are marked not visible and the incoming one's
        // players are paused.
        @Override
        public void onHideStart(final View inView, final View outView) {
            // pause all players
            if (inView != null) {
                ((AdContainer) inView).setVisibleState(false);
            }
            if (outView != null) {
                ((AdContainer) outView).setVisibleState(false);
            }
            if (inView instanceof AdContainer) {
                ((AdContainer) inView).pausePlayers();
            }
        }

        // After the hide finishes the players are destroyed, not just paused, so a hidden
        // container cannot resume playback.
        @Override
        public void onHideEnd(View inView, View outView) {
            // destroy all players
            if (inView instanceof AdContainer) {
                ((AdContainer) inView).destroyPlayers();
            }
            if (automateVisibility) {
                setVisibility(View.GONE);
            }
        }

        @Override
        public void onRemoved(final View outView) {

        }
    };

    /**
     * AdRequest callbacks.
     */
    private AdRequest.Callbacks adRequestCallbacks = new AdRequest.Callbacks() {

        // Each request reads its values from adParams or from this view at the moment the request
        // is built, so targeting set through the setters applies to the next load.
        @Override
        public boolean isEnableAdditionalDimensions() {
            return adParams.isEnableAdditionalDimensions();
        }

        @Override
        public AdSize[] getAdSupportedSizes() {
            return adParams.getAdSupportedSizes();
        }

        @Override
        public double getPrice() {
            return adParams.getPrice();
        }

        @Override
        public int getMasterTagId() {
            return adParams.getMasterTagId();
        }

        @Override
        public MultiValueMap getSearchWords() {
            return adParams.getSearchWords();
        }

        // Reports adjustedSize, the one value here that lives in this view and not in adParams.
        @Override
        public boolean isSizeAdjusted() {
            return adjustedSize;
        }

        @Override
        public int getFallbackMasterTagId() {
            return adParams.getFallbackMasterTagId();
        }

        @Override
        public Context getContext() {
            return BannerView.this.getContext();
        }

        @Override
        public ArrayList getKeywords() {
            return adParams.getKeywords();
        }

        // Uses the last location held by the shared LocationController for this context; this view
        // does not request a new fix.
        @Override
        public Location getLocation() {
            return LocationController.getInstance(getContext()).getLastLocation();
        }

        @Override
        public AdformEnum.PlacementType getPlacementType() {
            return BannerView.this.getPlacementType();
        }

        @Override
        public HashMap getCustomData() {
            return adParams.getCustomData();
        }

        @Override
        public AdSize getAdSize() {
            return adParams.getAdSize();
        }

        @Override
        public MultiValueMap getKeyValues() {
            return adParams.getKeyValues();
        }
    };

    /**
     * Loader listener
     */
    protected AdLoader.LoaderListener loaderListener = new AdLoader.LoaderListener() {

        // Lets the loader ask whether an ad container is currently held in containerHolder.
        @Override
        public boolean hasContainer() {
            return containerHolder.getContainer() != null;
        }

        // Every loader update, whether an ad, an error or null, goes to handleLoaderResult.
        @Override
        public void update(Observable observable, Object data) {
            handleLoaderResult(data);
        }
    };

    /**
     * MRAID Ad container event listener.
     */
    protected ParamAdContainer.EventsListener mraidEventsListener = new ParamAdContainer.EventsListener() {

    };

    /**
     * A listener for sdk events relating to an ad succesfully loading or failing to load.
     */
    protected AdLoadListener adLoadListener = new AdLoadListener() {

        // A loaded container is reported as a success first. Its web view is then sized to the
        // fixed banner size, or failing that to the requested ad size. It is shown hidden, and
        // only web containers are registered and given a close button.
        @Override
        public void onContainerLoaded(AdContainer sender) {
            // destroy nulls the helpers used below, so late callbacks after destruction stop here.
            if (isDestroyed()) {
                return;
            }
            if (loadListener != null) {
                loadListener.onAdLoadSuccess(BannerView.this);
            }
            if (hasFixedSize()) {
                applyInlineSize((WebAdContainer) sender, bannerSize.getWidth(), bannerSize.getHeight());
            } else if (getAdSize() != null) {
                applyInlineSize((WebAdContainer) sender, getAdSize().getWidth(), getAdSize().getHeight());
            }
            showContainer(sender);
            if (sender instanceof WebAdContainer) {
                registerContainer((WebAdContainer) sender);
                setupCloseButton((WebAdContainer) sender);
            }
        }

        @Override
        public void onContainerChanged(final AdContainer sender, boolean isFirst) {

        }

        // A container whose layout is ready gets the current visibility and the viewable
        // percentage, rounded with Math.round so 62.6 becomes 63. It is then placed in the flipper
        // with animation allowed.
        @Override
        public void onContainerReady(final AdContainer sender) {
            if (isDestroyed()) {
                return;
            }
            if (sender instanceof WebAdContainer) {
                WebAdContainer container = ((WebAdContainer) sender);
                container.updateVisibleState(visibilityManager.isVisible(), true);
                container.setViewablePercentage(Math.round(viewabilityTracker.getViewablePercentage()));
            }
            placeContainer(sender, true);
        }

        @Override
        public void onContainerReleased(AdContainer sender) {

        }
    };

    /**
     * Viewability listener forwarding to the visibility manager.
     */
    private ViewabilityTracker.ViewabilityListener expandListener = new ViewabilityTracker.ViewabilityListener() {

        // The percentage is set before the visible flag, so listeners reacting to the visible
        // change already see the new percentage.
        @Override
        public void onViewabilityChanged(final boolean isVisible, final float percentage) {
            if (isDestroyed()) {
                return;
            }
            visibilityManager.setViewablePercentage(percentage);
            visibilityManager.setVisible(isVisible);
        }
    };

    /**
     * View ability listener for position change.
     */
    private ViewabilityTracker.PositionListener positionListener = new ViewabilityTracker.PositionListener() {

        // Passes the banner's new position on to the container the flipper is showing, if any.
        @Override
        public void onPositionChanged(final AdPosition position) {
            if (isDestroyed()) {
                return;
            }
            if (flipper.getShown() != null) {
                flipper.getShown().setCurrentPositionWithUpdate(position);
            }
        }
    };

    /**
     * View ability listener for tracking is visible.
     */
    private VisibilityManager.Listener visibilityListener = new VisibilityManager.Listener() {

        // Visibility changes are ignored while the app is in the background, so a hidden activity
        // does not report the ad as not visible.
        @Override
        public void onVisibleChanged(final boolean isVisible) {
            if (isDestroyed()) {
                return;
            }
            // If activity is not visible we ignore 0 setups
            if (!ScreenUtils.isInBackground(getContext())) {
                AdContainer container = getBaseInnerContainer();
                if (container != null) {
                    container.setVisibleState(isVisible);
                }
            }
        }

        // Same background rule as above; the percentage is rounded to a whole number before it
        // reaches the container.
        @Override
        public void onViewablePercentageChanged(float percentage) {
            if (isDestroyed()) {
                return;
            }
            // If activity is not visible we ignore 0 setups
            if (!ScreenUtils.isInBackground(getContext())) {
                AdContainer container = getBaseInnerContainer();
                if (container != null) {
                    container.setViewablePercentage(Math.round(percentage));
                }
            }
        }
    };

    /**
     * Expand receiver action listener for ad lifecycle events.
     */
    private ExpandReceiver.Callback actionListener = new ExpandReceiver.Callback() {

        // Identifies this banner to the ExpandReceiver.
        @Override
        public String getUniqueId() {
            return BannerView.this.getUniqueId();
        }

        @Override
        public void onLeftApplication() {
            if (clickListener != null) {
                clickListener.onAdLeftApplication(BannerView.this);
            }
        }

        @Override
        public void onClick() {
            if (clickListener != null) {
                clickListener.onAdClick(BannerView.this);
            }
        }

        // Tells the state listener the ad opened. After 1200 milliseconds it removes any view
        // tagged "screenshoot" from the root view, casting the root to ViewGroup.
        @Override
        public void onExpand(AdformEnum.ExpandType type) {
            if (stateListener != null) {
                stateListener.onAdOpen(BannerView.this);
            }

            postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (getRootView() != null && getRootView().findViewWithTag("screenshoot") != null) {
                        ((ViewGroup) getRootView()).removeView(getRootView().findViewWithTag("screenshoot"));
                    }
                }
            }, 1200);
        }

        // handleExpand runs before the state listener is told the ad closed.
        @Override
        public void onCollapse(AdformEnum.ExpandType type) {
            handleExpand(type);
            if (stateListener != null) {
                stateListener.onAdClose(BannerView.this);
            }
        }
    };

    /**
     * MRAID lifecycle listener.
     */
    private AdJsBridge.LifecycleListener mraidClickListener = new AdJsBridge.LifecycleListener() {

        // Forwards clicks and leave-application events from the ad bridge to the same
        // ClickListener used by the broadcast path.
        @Override
        public void onLeftApplication() {
            if (clickListener != null) {
                clickListener.onAdLeftApplication(BannerView.this);
            }
        }

        @Override
        public void onClick() {
            if (clickListener != null) {
                clickListener.onAdClick(BannerView.this);
            }
        }
    };

    /**
     * MRAID ad container lifecycle listener.
     */
    private AdJsBridge.AdEventListener mraidLifecycleListener = new AdJsBridge.AdEventListener() {

    };

    /**
     * MRAID view provider.
     */
    private AdJsBridge.ViewHost mraidViewProvider = new AdJsBridge.ViewHost() {

        // Gives the ad bridge this banner as its host view.
        @Override
        public View getView() {
            return BannerView.this;
        }
    };

    /**
     * Geometry and window access for the PlacementController, all read live from this view.
     */
    private PlacementController.Callbacks layoutProvider = new PlacementController.Callbacks() {

        @Override
        public Rect getViewRect() {
            return BannerView.this.getViewRect();
        }

        @Override
        public int getNavigationBarHeight() {
            // navigationBarHeight is filled in by initDisplayMetrics; until then it holds whatever
            // value the base class starts with.
            return navigationBarHeight;
        }

        @Override
        public View getRootView() {
            return BannerView.this.getRootView();
        }

        // When a resize closes, the container is put back and the cached resized view is cleared.
        // It is then shown and placed in the flipper again, without animation.
        @Override
        public void onResizeClosed(final WebAdContainer container) {
            expandManager.restore(container, adLoadListener);
            resizedContainer = null;
            showContainer(container);
            attachContainer(container);

        }

        @Override
        public Rect getRootViewRectInScreen() {
            return BannerView.this.getRootViewRectInScreen();
        }

        @Override
        public boolean isLandscape() {
            return landscape;
        }

        @Override
        public int getHeight() {
            return BannerView.this.getHeight();
        }

        @Override
        public int getWidth() {
            return BannerView.this.getWidth();
        }
    };

    /**
     * MRAID ad container resize.
     */

    private AdJsBridge.ResizeHost mraidPlacementListener = new AdJsBridge.ResizeHost() {

        // Returns null when no web container is found by getSingleInnerContainer.
        @Override
        public AdWebView getWebView() {
            WebAdContainer singleInnerContainer = getSingleInnerContainer();
            if (singleInnerContainer != null) {
                return singleInnerContainer.getWebView();
            }
            return null;
        }

        // A resize detaches the container: it leaves containerHolder and the flipper, and stops
        // getting loader events. The options are stored, and the actual resize is posted so it
        // runs after this call returns, with the container re-registered first.
        @Override
        public void resize(final Rect position, final ResizeParams options) {
            final WebAdContainer container = getSingleInnerContainer();
            // With no container to move, the request is only logged.
            if (container == null) {
                Log.debugError("singleInnerContainer null");
                return;
            }

            containerHolder.setContainer(null);
            flipper.removeView(container);
            container.setLoaderListener(null);
            expandManager.setResizeParams(options);
            post(new Runnable() {

                @Override
                public void run() {
                    containerHolder.setContainer(container);
                    expandManager.resize(container, position, options, true, false);
                }
            });
        }

        @Override
        public Rect getRootViewRectInWindow() {
            return BannerView.this.getRootViewRectInWindow();
        }

        // Returns null when there is no web container to ask.
        @Override
        public Rect getCloseButtonRect(CloseButtonPosition position, Rect clientRect) {
            final WebAdContainer container = getSingleInnerContainer();
            if (container != null) {
                return container.getCloseButtonRect(position, clientRect);
            }
            return null;
        }

        @Override
        public Rect getViewRect() {
            return BannerView.this.getViewRect();
        }
    };

    /**
     * MRAID ad container close of a resized ad.
     */

    private AdJsBridge.CloseListener mraidResizeListener = new AdJsBridge.CloseListener() {

        // A resized ad is closed only if its tagged view is still in the window, the controller
        // reports a resize and no close is already running, so repeated requests do nothing.
        @Override
        public void onCloseRequested() {
            if (getRootView().findViewWithTag("resized_container") != null &&
                    expandManager.isResized() && !expandManager.isClosing()) {
                expandManager.close();
            }
        }
    };

    /**
     * Sets keywords to be used in targeting ad request
     *
     * @param keywords that passes ArrayList of Strings
     */
    public void setKeywords(ArrayList<String> keywords) {
        // Stored in adParams and read by the request callbacks on the next load.
        adParams.setKeywords(keywords);
    }

    /**
     * Sets key values to be used in targeting ad request, to set values pass HashMap with proper key value strings
     *
     * @param keyValuesStrings that passes HashMap of Strings
     */
    public void setKeyValues(HashMap<String, String> keyValuesStrings) {
        // Stored in adParams and read through getKeyValues on the next request.
        adParams.setKeyValues(keyValuesStrings);
    }

    /**
     * Sets new adTag
     *
     * @param adTag that passes current adTag value
     */
    @Override
    public void setAdTag(final String adTag) {
        // The loader keeps its own copy of the tag, so both must be updated.
        super.setAdTag(adTag);
        loader.setAdTag(adTag);
    }

    /**
     * Sets new desired add size
     *
     * @param adSize that sets current add size
     */
    @Override
    public void setAdSize(final AdSize adSize) {
        // Besides storing the size, it gives the video settings the size in pixels: 300 by 250 at
        // density 1.5 becomes 450 by 375. It then re-applies the current layout params so the new
        // size is resolved.
        super.setAdSize(adSize);
        final VideoSettings settings = videoSettings;
        if (settings != null && adSize != null) {
            settings.setSize(new Dimen((int) (adSize.getWidth() * screenDensity), (int) (adSize.getHeight() * screenDensity)));
        }
        setLayoutParams(getLayoutParams());
    }

    /**
     * Used to set whether or not to turn on debug messages.
     *
     * @param isDebugEnabled boolean determines if debugging is enabled or not
     */
    @Override
    public void setDebugMode(boolean isDebugEnabled) {
        // The loader keeps its own debug flag, updated along with the base class.
        super.setDebugMode(isDebugEnabled);
        loader.setDebug(isDebugEnabled);
    }

    /**
     * Used to control if banners visibility is automatically changed when banners are switched
     *
     * @param automate, true to allow changes, false to disable
     */
    public void setAutomateVisibilityChange(boolean automate) {
        automateVisibility = automate;
    }

    /**
     * Sets new animation that is used when changing banners
     */
    public void setBannerAnimationType(final AdformEnum.AnimationType modalAnimationType) {
        // A null type is ignored and the flipper keeps its current animation.
        if (modalAnimationType != null) {
            flipper.setAnimationType(modalAnimationType);
        }
    }


    /**
     * Does nothing; bannerType changes only when an ad arrives or state is restored.
     */
    @Deprecated
    public void setBannerType(final AdformEnum.BannerType bannerType) {
    }

    public void setDimOverlayEnabled(boolean enabled) {
        dimOverlayEnabled = enabled;
    }

    /**
     * While expanded, or when no recalculation is pending, the given params are applied as they
     * are. Otherwise adParams turns them into sized params, and the flipper's expand height
     * follows them outside edit mode. A null result leaves the current params in place, since
     * super is not called.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (resizeHelper.isExpanded()) {
            super.setLayoutParams(params);
            return;
        }
        //skip recalculation when no layout update is pending
        if (!layoutPending) {
            super.setLayoutParams(params);
            return;
        }

        ViewGroup.LayoutParams updatedParams = adParams.resolveLayoutParams(getContext(), params, autoScale);
        if(!isInEditMode()&&updatedParams!=null)
        {
            flipper.setExpandHeight(ScreenUtils.getLayoutHeight(updatedParams));
        }
        if (updatedParams == null) {
            return;
        }
        //update or resize inner view if inner view exists
        applyInlineSize(getSingleInnerContainer(), getAdSize().getWidth(), getAdSize().getHeight());
        super.setLayoutParams(updatedParams);
    }

    /**
     * Sets new load listener, use it to process onAdLoadSuccess or onAdLoadFail
     */
    public void setListener(final LoadListener listener) {
        // Receives onAdLoadSuccess from onContainerLoaded and onAdLoadFail from
        // handleLoaderResult.
        loadListener = listener;
    }

    /**
     * Sets new modal animation type
     */
    public void setModalPresentationStyle(final AdformEnum.AnimationType modalAnimationType) {
        // A null type keeps the current value.
        if (modalAnimationType != null) {
            animationType = modalAnimationType;
        }
    }

    /**
     * Enables or disables close button on loaded ads
     */
    void setShowCloseButton(final boolean show) {
        // Takes effect for containers set up after the call, in onContainerLoaded or onResume2.
        showCloseButton = show;
    }


    public void setStateListener(final StateListener listener) {
        stateListener = listener;
    }

    public void setAdClickListener(final ClickListener listener) {
        clickListener = listener;
    }

    /**
     * Sets new value of close button should displayed before completion.
     */
    public void setVideoCloseButtonShowBehavior(VideoSettings.VideoCloseButtonBehavior value) {
        // videoSettings is replaced by the saved copy on restore, so settings made before a
        // restore are overwritten by the saved ones.
        videoSettings.setCloseButtonBehavior(value);
    }

    /**
     * Returns current close button show behavior.
     */
    public VideoSettings.VideoCloseButtonBehavior getCloseButtonShowBehavior() {
        return videoSettings.getCloseButtonBehavior();
    }

    /**
     * Sets mute video on first appearance.
     */
    public void setVideoMuteOnInit(final boolean value) {
        videoSettings.setMuteOnInit(value);
    }

    /**
     * Sets new value if close button should appear after video completion.
     */
    public void setVideoCloseOnComplete(final boolean value) {
        videoSettings.setCloseOnComplete(value);
    }

    /**
     * Sets new type of video player controls.
     */
    public void setVideoPlayerSkinType(final AdformEnum.VideoPlayerSkinType value) {
        videoSkinType = value;
    }

    public AdformEnum.VideoPlayerSkinType getVideoPlayerSkinType() {
        return videoSkinType;
    }

    /**
     * Returns current video settings.
     */
    public VideoSettings getVideoSettings() {
        return videoSettings;
    }

    /**
     * Adds a close button at the top right only when enabled. Pressing it cancels any running
     * load, clears the held container and hides the banner with animation.
     */
    private void setupCloseButton(final WebAdContainer container) {
        if (showCloseButton) {
            container.addCloseButton(CloseButtonPosition.TOP_RIGHT, false);
            container.setCloseListener(new WebAdContainer.CloseListener() {

                @Override
                public void onClose(WebAdContainer sender) {
                    if (loader != null) {
                        loader.cancel();
                    }

                    containerHolder.setContainer(null);
                    collapseAd(true);
                }
            });
        }
    }

    /**
     * Hides through the flipper, which triggers the hide callbacks, then forgets the held
     * container.
     */
    protected void collapseAd(boolean animate) {
        flipper.hideView(animate);
        containerHolder.setContainer(null);
    }

    /**
     * Applies only to inline placements with an existing web view; the width and height are passed
     * on unchanged.
     */
    private void applyInlineSize(WebAdContainer container, int width, int height) {
        if (getPlacementType() == AdformEnum.PlacementType.INLINE && container != null && container.getWebView() != null) {
            container.getWebView().resize(width, height);
        }
    }

    /**
     * True only with a served banner size, autoScale on and a requested size that is not a
     * SmartAdSize. For example, a served 320 by 50 size with a plain AdSize gives true, and the
     * same with a SmartAdSize gives false.
     */
    protected boolean hasFixedSize() {
        return bannerSize != null && autoScale && !(getAdSize() != null && (Object) getAdSize() instanceof SmartAdSize);
    }

    /**
     * Asks the loader to refresh the current ad.
     */
    public void refreshAd() {
        loader.refresh();
    }

    /**
     * The order is impression tracking, the shown container, location, screen events, viewability
     * and then the loader. Visibility observing is paused only when the screen is off, so it keeps
     * running if the screen stays on.
     */
    @Override
    public void onPause2() {
        Log.debugSilent(":" + getClass() + ":" + this);
        super.onPause2();

        // In edit mode initialize returns early and these helpers are never built.
        if (isInEditMode()) return;

        //impression tracker
        impressionTracker.pause();
        //call for flipper
        if (flipper.getShown() != null) {
            flipper.getShown().pause();
        }
        //location controller
        LocationController.getInstance(getContext()).onPause();
        //event receiver
        ((ScreenStateHost) screenHost).pause();
        //view ability observers
        viewabilityTracker.pause();
        //stop visibility observing while the screen is off
        if (!screenHost.isScreenOn(getContext())) {
            visibilityManager.pause();
        }
        loader.pause();
    }

    /**
     * Each helper is released and nulled. The callbacks check isDestroyed and return early, so
     * late events after this point do not reach the released helpers.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (loader != null) {
            loader.release();
        }
        loader = null;

        if (layoutHelper != null) {
            layoutHelper.release();
        }
        layoutHelper = null;

        if (viewabilityTracker != null) {
            viewabilityTracker.release();
        }
        viewabilityTracker = null;
        if (visibilityManager != null) {
            visibilityManager.release();
        }
        visibilityManager = null;

        if (layoutInjector != null) {
            layoutInjector.release();
        }
        layoutInjector = null;

        mraidController = null;

        flipperListener = null;
        loaderListener = null;
        adLoadListener = null;
        expandListener = null;
    }

    /**
     * Resumes the helpers in roughly the reverse order of onPause2 and then rebuilds any held
     * container. A restored container is rewired to this view's listeners and bridge, a resized
     * one is marked for relayout, and a web container gets its close button again.
     */
    @Override
    public void onResume2() {
        Log.debugSilent(":" + getClass() + ":" + this);
        super.onResume2();
        if (isInEditMode()) return;
        //location controller
        LocationController.getInstance(getContext()).onResume();
        //event receiver
        ((ScreenStateHost) screenHost).resume();
        //view ability observers
        viewabilityTracker.resume();
        //observer visibility is screen on
        visibilityManager.resume();
        //loader
        loader.resume();

        impressionTracker.resume();
        //restore container
        AdContainer container = containerHolder.restore(getContext());
        if (container != null && container instanceof ParamAdContainer) {
            ParamAdContainer paramAdContainer = ((ParamAdContainer) container);
            paramAdContainer.setViewSwitcher(resizeHelper);
            paramAdContainer.setParamListener(this);
            paramAdContainer.setEventsListener(mraidEventsListener);
            impressionTracker.setAdLoaded(true);
        }
        // A container found here is placed in the flipper without animation. With no container, a
        // pending reload requests a new ad.
        if (container != null) {

            if (container instanceof WebAdContainer) {
                WebAdContainer webAdContainer = (WebAdContainer) container;
                webAdContainer.setParamListener(this);
                webAdContainer.setMraidListener(mraidController);
                webAdContainer.setWeakRefBaseContainer(this);
                webAdContainer.setLoaderListener(adLoadListener);
                if (expandManager.isResized()) {
                    expandManager.setRelayoutNeeded(true);
                }

                setupCloseButton(webAdContainer);
                impressionTracker.setAdLoaded(true);
            }

            attachContainer(container);
        } else if (reloadPending) {
            Log.w("Ad reload");
            loader.reload();
        }

        // The shown container is resumed and then told it has resumed, in that order.
        if (flipper.getShown() != null) {
            flipper.getShown().resume();
            flipper.getShown().onResumed();
        }
        reloadPending = false;
    }

    /**
     * The value -1 marks that display metrics have not been read yet, so the orientation listener
     * is registered only once. In landscape, the viewability offset becomes the navigation bar
     * height, and in portrait it is 0.
     */
    @Override
    protected void initDisplayMetrics() {
        if (navigationBarHeight == -1) {
            ScreenUtils.addOrientationListener(getContext(), new ScreenUtils.OrientationListener() {

                @Override
                public void onOrientationChanged(boolean isLandscape) {
                    landscape = isLandscape;
                    if (viewabilityTracker != null) {
                        viewabilityTracker.setOffset(new Dimen(0, landscape ? navigationBarHeight : 0));
                    }
                }
            });
            navigationBarHeight = ScreenUtils.getNavigationBarHeight(getContext());
        }
    }

    /**
     * Registered on attach and unregistered on detach, so expand broadcasts are only received
     * while the view is in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(expandReceiver, new IntentFilter("com.ixridor.app.EXPAND_ONE_RECEIVER"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(expandReceiver);
    }

    /**
     * For a SmartAdSize the width left inside the parent is measured once. A 1080 px parent with
     * 16 px padding on each side gives 1048, which is passed to adParams. A new layout pass is
     * then posted, after the current measure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //on measure banner view size
        if(getAdSize()!=null && (Object) getAdSize() instanceof SmartAdSize&& parentWidth==0)
        {
            ViewParent parentVg = getParent();
            if(parentVg!=null) {
                View parent = (View) parentVg;
                parentWidth = parent.getWidth();
                int paddingLeft = 0;
                int paddingRight = 0;
                if (parent instanceof ViewGroup) {
                    paddingLeft = ((ViewGroup) parent).getPaddingLeft();
                    paddingRight = ((ViewGroup) parent).getPaddingRight();
                }
                parentWidth-=paddingLeft;
                parentWidth-=paddingRight;
                // A negative width is clamped to 0; parentWidth then stays 0, so the next measure
                // tries again.
                parentWidth=Math.max(parentWidth,0);
                if(parentWidth>0)
                {
                    adParams.setAvailableWidth(getContext(), parentWidth);
                    layoutPending = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setLayoutParams(getLayoutParams());
                        }
                    });
                }
            }
        }
    }

    /**
     * The helper objects from the saved state replace the current ones. Their listeners and
     * callbacks are set again, because those are not part of the saved state. The state must be a
     * SavedState built by onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        final SavedState ss = (SavedState) state;
        expandManager = ss.expandState;
        expandManager.setCallbacks(layoutProvider);
        screenHost = ss.clickState;
        screenHost.setCallback(screenCallback);
        containerHolder = ss.containerState;
        loader = ss.loaderState;
        loader.setLoaderListener(loaderListener);
        loader.setRequestCallbacks(adRequestCallbacks);
        loader.restore(getContext());
        visibilityManager = ss.visibilityState;
        visibilityManager.setListener(visibilityListener);
        // The switcher's expanded state is restored by toggling the new switcher once.
        if (ss.resizePending) {
            resizeHelper.toggle();
        }
        bannerType = ss.bannerType;
        videoSettings = ss.videoSettings;

        reloadPending = ss.reloadPending;

        bannerSize = ss.bannerSize;
        adjustedSize = ss.dimensionsSet;

        showCloseButton = ss.showCloseButton;

        // The parent state is restored before resetLayout, so the size resolution sees the
        // restored base-class values.
        super.onRestoreInstanceState(ss.getSuperState());
        resetLayout();
    }

    /**
     * The saved state holds the live helper objects themselves, written as Serializable when the
     * state is parcelled.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);

        ss.expandState = expandManager;
        ss.clickState = screenHost;
        ss.containerState = containerHolder;
        ss.loaderState = loader;
        ss.visibilityState = visibilityManager;
        ss.resizePending = resizeHelper.isExpanded();
        ss.bannerType = bannerType;
        ss.videoSettings = videoSettings;
        ss.bannerSize = bannerSize;

        ss.dimensionsSet = adjustedSize;

        ss.showCloseButton = showCloseButton;
        return ss;
    }

    /**
     * The flipper's expand height follows the current layout params. While the app is in the
     * foreground, the shown web container gets the new position and size, and its geometry and
     * events are updated.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isInEditMode()) return;
        flipper.setExpandHeight(ScreenUtils.getLayoutHeight(getLayoutParams()));
        //sync sizes if no callback
        if (!ScreenUtils.isInBackground(getContext()) && viewabilityTracker != null) {
            viewabilityTracker.updatePosition();
            WebAdContainer singleInnerContainer = getSingleInnerContainer();
            if (singleInnerContainer != null) {
                singleInnerContainer.setCurrentPosition(viewabilityTracker.getPosition());
                singleInnerContainer.setSize(new Dimen(w, h));
                singleInnerContainer.updateGeometry();
                singleInnerContainer.fireEvents(2, 3, 0, 1);
            }
        }
    }

    /**
     * After layout, a resized container that needs relayout is taken out of the holder and the
     * flipper. Its relayout is posted to run after this layout pass, and the container is
     * registered again afterwards.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isInEditMode()) return;
        if (flipper.getShown() != null && flipper.getShown() instanceof WebAdContainer && expandManager.isResized() && expandManager.needsRelayout()) {
            final WebAdContainer container = (WebAdContainer) flipper.getShown();
            expandManager.setRelayoutNeeded(false);
            containerHolder.setContainer(null);
            flipper.removeView(container);
            container.setLoaderListener(null);
            post(new Runnable() {

                @Override
                public void run() {
                    expandManager.relayout(container);
                    containerHolder.setContainer(container);
                }
            });
        }
    }

    /**
     * A SmartAdSize is sized through onMeasure instead, so no layout update is forced here.
     */
    protected void resetLayout() {
        if (getAdSize() != null && (Object) getAdSize() instanceof SmartAdSize)
            //if smart size as no layoutparams update
            return;
        layoutPending = true;
        setLayoutParams(getLayoutParams());
    }

    /**
     * The search order is the cached resized container, then any view in the root tagged
     * "resized_container", then the flipper's shown view if it is a web container. Returns null
     * when none matches.
     */
    protected WebAdContainer getSingleInnerContainer() {

        if (resizedContainer != null) {
            return resizedContainer;
        }
        if (getRootView().findViewWithTag("resized_container") != null) {
            resizedContainer = (WebAdContainer) getRootView().findViewWithTag("resized_container");
            return resizedContainer;
        }

        if (flipper.getShown() != null && flipper.getShown() instanceof WebAdContainer) {
            return (WebAdContainer) flipper.getShown();
        }

        return null;
    }

    /**
     * Prefers the web container lookup and falls back to whatever container the flipper shows,
     * which may be null.
     */
    protected AdContainer getBaseInnerContainer() {
        WebAdContainer container = getSingleInnerContainer();
        if (container != null) {
            return container;
        }
        return flipper.getShown();
    }

    /**
     * Passes visibility changes on to the state listener when one is set.
     */
    @Override
    public void onAdVisibilityChanged(final boolean isVisible) {
        if (stateListener != null) {
            stateListener.onAdVisibilityChange(this, isVisible);
        }
    }

    /**
     * Video settings, switcher, screen host and params are set up in every mode. In edit mode only
     * a preview is shown, so the flipper, loader and trackers stay null there. The rest wires each
     * helper to the listener fields defined above.
     */
    private void initialize(final HashMap map) {
        innerLayout = new RelativeLayout(getContext());
        videoSettings = new VideoSettings();
        float density = getContext().getResources().getDimension(Dimens.density);
        resizeHelper = new FullscreenViewSwitcher(getContext(), viewHolderCallback, density);
        screenHost = new ScreenStateHost(screenCallback);

        adParams.init(map);

        if (isInEditMode()) {
            adParams.showPreview(this);
            setVisibility(View.VISIBLE);
            return;
        }
        // The flipper starts with the slide animation, sized to the displayed ad size, and is
        // inserted at index 0.
        flipper = new AdViewFlipper(getContext(), AdformEnum.AnimationType.SLIDE, adParams.getDisplayedSize(getContext()).toDimen(), flipperListener);
        addView(flipper, 0, getFrameViewLayoutParams());
        layoutInjector = new PlaceholderController(this);
        expandManager = new PlacementController(layoutProvider);
        loader = new AdLoader(getContext(), loaderListener, adRequestCallbacks);
        loader.setDebug(adParams.isDebug());

        viewabilityTracker = new ViewabilityTracker(this);
        viewabilityTracker.setViewabilityListener(expandListener);
        viewabilityTracker.setPositionListener(positionListener);
        // The viewability offset uses the navigation bar height only in landscape.
        viewabilityTracker.setOffset(new Dimen(0, landscape?navigationBarHeight:0));//navigation bar
        layoutHelper = new DelayedActionScheduler(this);

        containerHolder = new ContainerHolder();
        visibilityManager = new VisibilityManager(visibilityListener);
        mraidController = new AdJsBridge(getContext());
        mraidController.setLifecycleListener(mraidClickListener);
        mraidController.setEventListener(mraidLifecycleListener);
        mraidController.setViewHost(mraidViewProvider);
        mraidController.setResizeHost(mraidPlacementListener);
        mraidController.setCloseListener(mraidResizeListener);
        expandReceiver = new ExpandReceiver(actionListener);
        impressionTracker = new ImpressionTracker(this);
        // Impression tracking starts at once; onPause2 and onResume2 pause and resume it
        // afterwards.
        impressionTracker.start();
    }

    protected void handleExpand(AdformEnum.ExpandType type) {
        b_2.a(getContext().getApplicationContext());
        throw null;
    }

    /**
     * The container leaves its current parent, usually innerLayout, and is added at index 0
     * filling this view. It stays INVISIBLE until the deferred step sets its position and size and
     * calls onLayoutReady.
     */
    protected void showContainer(final AdContainer container) {
        if (container.getParent() != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }

        innerLayout.removeAllViews();
        //restore visibility if it was removed
        if (automateVisibility)
        {
            setVisibility(View.VISIBLE);
        }
        //ensure that scale is 1
        ScreenUtils.resetScale(BannerView.this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = 14;
        addView(container, 0, layoutParams);

        //hide until the content is positioned
        container.setVisibility(View.INVISIBLE);
        layoutHelper.post(new Runnable() {

            @Override
            public void run() {
                // The deferred step may run after destroy, when the tracker is already null.
                if (isDestroyed()) {
                    return;
                }
                if (container instanceof WebAdContainer) {
                    viewabilityTracker.updatePosition();
                    ((WebAdContainer) container).setCurrentPosition(viewabilityTracker.getPosition());
                    ((WebAdContainer) container).setSize(new Dimen(getWidth(), getHeight()));
                    ((WebAdContainer) container).updateGeometry();
                }
                container.onLayoutReady();
            }
        });
    }

    /**
     * Fills the width centered horizontally, or takes the fixed pixel size when hasFixedSize
     * holds: 300 by 250 at density 2 becomes 600 by 500.
     */
    protected FrameLayout.LayoutParams getFrameViewLayoutParams() {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        if (hasFixedSize()) {
            params.width = (int) (bannerSize.getWidth() * screenDensity);
            params.height = (int) (bannerSize.getHeight() * screenDensity);
        }
        return params;
    }

    /**
     * Same sizing rule as the frame params, but as RelativeLayout params.
     */
    @Override
    protected ViewGroup.LayoutParams getInnerViewLayoutParams() {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (hasFixedSize()) {
            params.width = (int) (bannerSize.getWidth() * screenDensity);
            params.height = (int) (bannerSize.getHeight() * screenDensity);
        }
        return params;
    }

    @Override
    public Dimen getMaxSize() {
        return super.getMaxSize();
    }

    /**
     * Banner placements are always reported as inline.
     */
    @Override
    public AdformEnum.PlacementType getPlacementType() {
        return AdformEnum.PlacementType.INLINE;
    }

    /**
     * Returns the cached resized container, or null when no resize has been seen.
     */
    @Override
    public View getResizedView() {
        if (resizedContainer != null) {
            return resizedContainer;
        }
        return null;
    }

    /**
     * Always reports the default state, whatever the expand state is.
     */
    @Override
    public AdformEnum.State getState() {
        return AdformEnum.State.DEFAULT;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The container is removed from this view, made visible and shown by the flipper. The move is
     * animated only when the banner is on screen and animation was requested. The container is
     * then recorded as the active one.
     */
    protected void placeContainer(final AdContainer container, boolean animate)
    {
        removeView(container);
        container.setVisibility(View.VISIBLE);
        final FrameLayout.LayoutParams params = getFrameViewLayoutParams();
        layoutInjector.showContent(container);
        if(viewabilityTracker.isOnScreen()) {
            flipper.showView(container, params, animate);
        } else {
            flipper.showView(container, params, false);
        }
        containerHolder.setContainer(container);
    }

    /**
     * Like placeContainer but never animated, and a null container is ignored; used when a
     * container is restored or returns from a resize.
     */
    private void attachContainer(final AdContainer container)
    {
        if(container==null){
            return;
        }
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        removeView(container);
        container.setVisibility(View.VISIBLE);
        layoutInjector.showContent(container);
        final FrameLayout.LayoutParams params = getFrameViewLayoutParams();
        flipper.showView(container, params, false);
        containerHolder.setContainer(container);
    }

    /**
     * Handles loader result. Propagates requests to subscribers.
     *
     * @param data - Ad or error object or null on success or failed load.
     */
    void handleLoaderResult(Object data) {
        if (data == null) {
            return;
        }
        if (data instanceof NetworkError) {
            final NetworkError error = (NetworkError) data;
            // The failure message is the error type name followed by " error. " and the readable
            // message.
            final String msg = error.getType().name() + " error. " + error.getMessageVerbal();

            Log.debugError(msg);
            if (loadListener != null) {
                loadListener.onAdLoadFail(this, msg);
            }
            collapseAd(true);
        } else {
            if (data instanceof AdServingEntity) {
                bannerType = AdformEnum.BannerType.BANNER;
                final AdServingEntity ad = (AdServingEntity) data;
                final String html = AdServingEntity.getSource(ad);

                // The served size becomes the contract size in adParams, so layout resolution uses
                // it.
                bannerSize = ad.getAdEntity().getBannerSizeEntity();
                if (bannerSize != null) {
                    adParams.setContractAdSize(new AdSize(bannerSize.getWidth(), bannerSize.getHeight()));
                }

                // The container is built 100 milliseconds later on the view's handler thread; the
                // destroy check covers a destroy during that delay.
                mainHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        WebAdContainer adView = new WebAdContainer(getContext(), adLoadListener, BannerView.this);
                        innerLayout.removeAllViews();
                        innerLayout.addView(adView);
                        // A SmartAdSize request is passed to loadContent as its last argument.
                        boolean smartSize = getAdSize() != null && (Object) getAdSize() instanceof SmartAdSize;
                        adView.setImpressionUrl(AdServingEntity.getImpressionUrl(ad));
                        adView.setMraidListener(mraidController);
                        adView.setWeakRefBaseContainer(BannerView.this);
                        adView.loadContent(html, true, false, smartSize);
                        impressionTracker.setAdLoaded(true);
                    }
                }, 100);
            }
        }
    }

    /**
     * Parcel format: the parent state; then, for each optional helper and the ad tag, a 1 or 0
     * flag followed by the value when present; then fixed ints and values. The parcel constructor
     * must read fields in exactly the order writeToParcel writes them.
     */
    public static class SavedState implements Parcelable {

        public PlacementController expandState;
        public ScreenHost clickState;
        public ContainerHolder containerState;
        public AdLoader loaderState;
        public VisibilityManager visibilityState;
        public String adTag;
        public boolean resizePending;
        public AdformEnum.BannerType bannerType;
        public VideoSettings videoSettings;
        public boolean reloadPending;
        public BannerSizeEntity bannerSize;
        public boolean dimensionsSet;
        public boolean showCloseButton;


        /**
         * Holds the parent view state; EMPTY is used when there is none.
         */
        Parcelable parcelableState = null;

        public Parcelable getSuperState() {
            return parcelableState;
        }

        SavedState() {
            parcelableState = null;
        }

        /**
         * EMPTY stands for no parent state, so it is stored as null.
         */
        SavedState(final Parcelable superState) {
            parcelableState = (superState == EMPTY ? null : superState);
        }

        public SavedState(final Parcel source) {
            Parcelable superState = source.readParcelable(BaseAdView.class.getClassLoader());
            // A null parent state read from the parcel becomes EMPTY again.
            parcelableState = (superState == null ? EMPTY : superState);
            int flag = source.readInt();
            if (flag == 1) {
                expandState = (PlacementController) source.readSerializable();
            }

            flag = source.readInt();
            if (flag == 1) {
                clickState = (ScreenStateHost) source.readSerializable();
            }

            flag = source.readInt();
            if (flag == 1) {
                adTag = source.readString();
            }

            flag = source.readInt();
            if (flag == 1) {
                containerState = (ContainerHolder) source.readSerializable();
            }

            flag = source.readInt();
            if (flag == 1) {
                loaderState = (AdLoader) source.readSerializable();
            }

            flag = source.readInt();
            if (flag == 1) {
                visibilityState = (VisibilityManager) source.readSerializable();
            }

            resizePending = (source.readInt() == 1);

            // The banner type is stored as its int value and mapped back by parseType.
            bannerType = AdformEnum.BannerType.parseType(source.readInt());

            videoSettings = (VideoSettings) source.readParcelable(VideoSettings.class.getClassLoader());
            // reload
            reloadPending = (source.readInt() == 1);

            bannerSize = (BannerSizeEntity) source.readSerializable();

            dimensionsSet = source.readInt() == 1;

            showCloseButton = source.readInt() == 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // The parent state goes first, matching the first read in the parcel constructor.
            dest.writeParcelable(parcelableState, flags);
            dest.writeInt((expandState != null ? 1 : 0));
            if (expandState != null) {
                dest.writeSerializable(expandState);
            }

            dest.writeInt((clickState != null ? 1 : 0));
            if (clickState != null) {
                dest.writeSerializable(clickState);
            }

            dest.writeInt((adTag != null ? 1 : 0));
            if (adTag != null) {
                dest.writeString(adTag);
            }

            dest.writeInt(containerState != null ? 1 : 0);
            if (containerState != null) {
                dest.writeSerializable(containerState);
            }

            dest.writeInt(loaderState != null ? 1 : 0);
            if (loaderState != null) {
                dest.writeSerializable(loaderState);
            }

            dest.writeInt(visibilityState != null ? 1 : 0);
            if (visibilityState != null) {
                dest.writeSerializable(visibilityState);
            }

            dest.writeInt(resizePending ? 1 : 0);

            // bannerType is written without a null check, so it must be set before the state is
            // parcelled.
            dest.writeInt(bannerType.getValue());

            dest.writeParcelable(videoSettings, flags);

            dest.writeInt(1);

            dest.writeSerializable(bannerSize);

            dest.writeInt(dimensionsSet ? 1 : 0);

            dest.writeInt(showCloseButton ? 1 : 0);
        }

        /**
         * Required by Parcelable; rebuilds a SavedState through the parcel constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        /**
         * Shared marker for a state with no parent state, compared by reference in the
         * constructors above.
         */
        public static final SavedState EMPTY = new SavedState() {

        };
    }
}

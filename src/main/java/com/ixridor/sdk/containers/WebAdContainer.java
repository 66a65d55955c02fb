/*
 * Wraps an AdWebView and an MraidBridge so a web ad can be loaded, sized and shown while
 * properties are pushed to its page. setup configures the web view, hooks a load listener, a
 * PropertyReadyTracker and an MraidWebViewClient to it, and attaches the bridge. The tracker's
 * first ready signal sets the loaded flag, which gates later visibility updates. Geometry and
 * state flow from this container and its AdContainer2 param listener into the bridge through
 * applyAnimations, applyPosition and the visibility setters. pause tears everything down and nulls
 * the references.
 */
package com.ixridor.sdk.containers;

import android.content.Context;
import android.graphics.Rect;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ad.banner.core.CloseButtonController;
import ad.view.AdUtils;
import listeners.LoaderListener;
import listeners.MraidListener;
import app.mraid.bridge.MraidBridge;
import mraid.MraidWebViewClient;
import app.mraid.bridge.PropertyReadyTracker;
import geometry.ClosePosition;
import geometry.Point;
import geometry.PositionSize;

import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.utils.Log;

import java.lang.ref.WeakReference;

public class WebAdContainer extends AdContainer implements CloseButtonController.CloseListener {
    private String impressionUrl = null;
    /**
     * Set once the page first reports ready while the container is not paused. Until then,
     * visibility and viewability updates are not sent to the bridge.
     */
    private boolean loaded = false;
    /**
     * Forced state; while it is UNDEFINED, applyAnimations reports the param listener's state
     * instead.
     */
    private AdformEnum.State state = AdformEnum.State.UNDEFINED;
    private AdContainer2 paramListener;
    private MraidBridge mraidController;
    private AdWebView webView;
    private MraidWebViewClient webViewClient;
    private LoaderListener loaderListener;
    private PropertyReadyTracker pageLoadTracker;
    /**
     * Value returned by loadHtml for wrapped script content. onPageLoaded compares it with each
     * loaded page's URL.
     */
    private String lastUrl;
    private final CloseButtonController closeButton;
    private CloseListener closeListener;

    public interface CloseListener {
        void onClose(WebAdContainer webAdContainer);
    }

    public WebAdContainer(Context context, LoaderListener loaderListener, AdContainer2 adContainer2) {
        super(context);
        this.loaderListener = loaderListener;
        this.paramListener = adContainer2;
        closeButton = new CloseButtonController(this);
    }

    /**
     * Returns null before setup and after pause, when there is no bridge.
     */
    public PositionSize getDefaultPosition() {
        MraidBridge result = this.mraidController;
        if (result != null) {
            return result.getPlacementInfo();
        }
        return null;
    }

    public void setDefaultPosition(PositionSize state) {
        // A null position or a missing bridge makes this a no-op. Otherwise x and y go into a
        // Point and width and height go into a Dimen.
        if (state != null) {
            MraidBridge result = this.mraidController;
            if (result != null) {
                result.getDefaultPositionProperty(new Point(state.getX(), state.getY()), new Dimen(state.getWidth(), state.getHeight()));
            }
        }
    }

    public void setMraidListener(MraidListener providedBridge) {
        // The bridge must exist, so call this after setup and before pause.
        mraidController.setListener(providedBridge);
    }

    public String getImpressionUrl() {
        return this.impressionUrl;
    }

    public void setImpressionUrl(String url) {
        this.impressionUrl = url;
    }


    public LoaderListener getLoaderListener() {
        return this.loaderListener;
    }

    public void setLoaderListener(LoaderListener result) {
        this.loaderListener = result;
    }

    public void setParamListener(AdContainer2 result) {
        this.paramListener = result;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void loadUrl(String url, boolean hasJsScript, boolean isUrl, boolean isGenuine) {
        // A null string only clears lastUrl. Script content is wrapped as HTML and loaded, and the
        // result is stored in lastUrl. A string matching Patterns.WEB_URL loads directly when
        // isUrl is true and wrapped otherwise, leaving lastUrl unchanged. Any other string loads
        // nothing.
        if (url == null) {
            this.lastUrl = null;
        } else if (hasJsScript) {
            this.lastUrl = this.webView.loadHtml(AdUtils.wrapHtml(url, isGenuine));
        } else if (Patterns.WEB_URL.matcher(url).matches()) {
            AdWebView webView = this.webView;
            if (isUrl) {
                webView.loadDirectUrl(url);
            } else {
                webView.loadWrappedUrl(url);
            }
        }
    }

    public void applyPosition() {
        MraidBridge result = this.mraidController;
        if (result != null) {
            result.createDefaultPositionProperty(this.currentPosition, this.size, true);
        }
    }

    public void notifyContentLoaded() {
        // Skipped while paused. The script passes the page's current HTML back to the native side.
        if (!isPaused()) {
            AdWebView webView = this.webView;
            webView.evaluateJs("AdformNativeJs.contentLoaded(document.documentElement.innerHTML);");
        }
    }

    @Override
    protected void setup() {
        // Order matters here: the tracker is created before the web view client that takes it, and
        // the bridge attaches last, after the client.
        webView = new AdWebView(getContext());
        webView.setId(AdUtils.nextId());
        webView.setBackgroundColor(0);
        webView.getSettings().setCacheMode(2);
        webView.getSettings().setAppCacheEnabled(false);
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setDescendantFocusability(393216);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDatabasePath(getContext().getFilesDir().getAbsolutePath());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        // Load errors are only logged; a finished load is passed to loaderListener when one is
        // set.
        webView.setLoadListener(new AdWebView.LoadListener() {
            @Override
            public void onLoadError(AdWebView view, String description) {
                Log.e("onErrorLoading! " + description);
            }

            @Override
            public void onLoadFinished(AdWebView view, String url) {
                Log.debugWarning("onFinishLoading");
                if (loaderListener != null) {
                    loaderListener.onFinishLoading(WebAdContainer.this);
                }
            }
        });
        // A weak reference lets the web view reach this container without keeping it from being
        // collected.
        webView.setWeakInnerContainer(new WeakReference<>(this));
        pageLoadTracker = new PropertyReadyTracker(new PropertyReadyTracker.ReadyListener() {
            @Override
            public void onReady(AdWebView webView) {
                // Only a ready signal arriving while loaded is false posts this work, and post
                // runs it later from this view's message queue. The pause check inside drops it if
                // the container was paused in the meantime. onBridgeReady fires synchronously on
                // every ready signal, so it reaches the listener before onContentReady.
                if (!loaded) {
                    WebAdContainer.this.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isPaused()) {
                                loaded = true;
                                WebAdContainer.this.webView.markReady();
                                if (loaderListener != null) {
                                    loaderListener.onContentReady(WebAdContainer.this);
                                }
                            }
                        }
                    });
                }
                if (loaderListener != null) {
                    loaderListener.onBridgeReady(WebAdContainer.this);
                }
            }
        });
        this.webViewClient = new MraidWebViewClient(new MraidWebViewClient.Listener() {
            @Override
            public void onLog(AdWebView webView, String str) {
                Log.debugWarning(str);
            }

            @Override
            public void onPageLoaded(AdWebView webView, String str, boolean z) {
                if (loaderListener != null) {
                    // The second argument is true when AdUtils.isSameContentLength says lastUrl
                    // and the loaded URL differ.
                    loaderListener.onPageLoaded(WebAdContainer.this, !AdUtils.isSameContentLength(lastUrl, str));
                }
            }
        }, pageLoadTracker);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        // Index 0 keeps the web view below views added later, such as the close button.
        addView(this.webView, 0, params);
        this.webViewClient.attach(this.webView);
        this.mraidController = new MraidBridge(getContext());
        this.mraidController.attachWebView(this.webView);
    }

    public AdWebView getWebView() {
        return this.webView;
    }

    /**
     * Reads the bridge's state rather than the forced state field, which only applyAnimations
     * uses.
     */
    public AdformEnum.State getState() {
        return this.mraidController.getState();
    }

    public void setForcedState(AdformEnum.State stateType) {
        this.state = stateType;
    }

    public void setWebLayer(int i) {
        webView.setLayerType(i, null);
    }

    public void setSize2(int width, int height) {
        // Edits the existing layout params in place; nothing happens if there is no web view or no
        // params.
        if (webView != null && webView.getLayoutParams() != null) {
            webView.getLayoutParams().width = width;
            webView.getLayoutParams().height = height;
        }
    }

    public void resetSize() {
        if (webView != null && webView.getLayoutParams() != null) {
            // Setting both width and height to -1 makes the web view match its parent again.
            webView.getLayoutParams().width = -1;
            webView.getLayoutParams().height = -1;
        }
    }

    @Override
    public void setVisibleState(boolean z) {
        // Once loaded, the param listener hears only real changes, where z differs from the
        // bridge's current visibility, but the visible property is sent on every call. Before
        // loading, only the base state changes.
        super.setVisibleState(z);
        if (mraidController != null) {
            if (loaded) {
                if (paramListener != null) {
                    if (z != mraidController.isVisible()) {
                        paramListener.onVisibilityChanged(z);
                    }
                }
                mraidController.sendProperty(mraidController.createVisibleProperty(z, false));
            }
        }
    }

    public void setVisibleStateWithAnimation(boolean visibleState, boolean isAnimated) {
        // Works like setVisibleState, except that isAnimated is passed to the visible property
        // instead of false.
        super.setVisibleState(visibleState);
        if (mraidController != null) {
            if (loaded) {
                if (paramListener != null) {
                    if (visibleState != mraidController.isVisible()) {
                        paramListener.onVisibilityChanged(visibleState);
                    }
                }
                mraidController.sendProperty(mraidController.createVisibleProperty(visibleState, isAnimated));
            }
        }
    }

    @Override
    public void setViewablePercentage(int visibilityPercentage) {
        // The property is built from the viewablePercentage field after the base call, and is sent
        // only once the page is loaded.
        super.setViewablePercentage(visibilityPercentage);
        if (mraidController != null) {
            if (loaded) {
                mraidController.sendProperty(mraidController.createVolumeProperty(viewablePercentage));
            }
        }
    }

    public void setWeakRefBaseContainer(BaseAdView adView) {
        // No-op before setup and after pause.
        if (webView != null) {
            webView.setWeakBaseContainer(new WeakReference<>(adView));
        }
    }

    @Override
    public void applyAnimations(int... visibleActions) {
        // Paused containers ignore this call. If the web view is not marked ready, only
        // onContentReady fires. Otherwise the tracker is reset with the action codes, and size,
        // position, max size, screen size, placement type and state are pushed before
        // updateProperties sends them. For example, after setForcedState(HIDDEN) the state sent is
        // HIDDEN even if the param listener reports DEFAULT.
        if (!isPaused()) {
            if (!webView.isReady()) {
                loaderListener.onContentReady(this);
            } else {
                if (pageLoadTracker != null) {
                    pageLoadTracker.reset(visibleActions);
                }
                if (mraidController != null) {
                    mraidController.getSizeProperty(this.size);
                    mraidController.getCurrentPositionProperty(this.currentPosition);
                    mraidController.getMaxSizeProperty(this.paramListener.getMaxSize());
                    mraidController.getScreenSizeProperty(this.paramListener.getFullScreenSize());
                    mraidController.setPlacementType(this.paramListener.getPlacementType());
                    mraidController.getStateProperty(this.state == AdformEnum.State.UNDEFINED ? this.paramListener.getState() : this.state);
                    mraidController.updateProperties(visibleActions);
                }
            }
        }
    }

    @Override
    public void pause() {
        // The web view, client, tracker and bridge are released and each reference is nulled, so
        // later calls guarded by null checks do nothing. removeAllViews detaches the web view
        // before destroy is called on it.
        super.pause();
        if (this.webView != null) {
            webView.release();
        }
        this.loaderListener = null;
        this.paramListener = null;
        if (this.webViewClient != null) {
            this.webViewClient.release();
        }
        this.webViewClient = null;
        if (this.pageLoadTracker != null) {
            this.pageLoadTracker.release();
        }
        this.pageLoadTracker = null;
        if (this.mraidController != null) {
            this.mraidController.destroy();
        }
        this.mraidController = null;
        removeAllViews();
        if (this.webView != null) {
            this.webView.destroy();
        }
        this.webView = null;
    }

    public void showCloseButton(ClosePosition position, boolean secondary) {
        // The secondary flag goes to setHideImage. The button view is added only if it has no
        // parent; otherwise a warning is logged, though visibility and layout params are still
        // updated.
        closeButton.setVisible(true);
        closeButton.setHideImage(secondary);
        closeButton.setLayoutParams(closeButton.createLayoutParams(position.getValue()));
        View result = closeButton.getCloseButton();
        if (result.getParent() == null) {
            addView(result);
        } else {
            Log.debugWarning("close already added");
        }
    }

    public void removeCloseButton() {
        // The button is removed from this container, then from any other parent still holding it,
        // and finally marked not visible.
        removeView(closeButton.getCloseButton());
        if (closeButton.getCloseButton().getParent() != null) {
            ((ViewGroup) closeButton.getCloseButton().getParent()).removeView(closeButton.getCloseButton());
        }
        closeButton.setVisible(false);
    }

    @Override
    public void onCloseClicked() {
        // Clicks are ignored when no close listener is set.
        CloseListener closeListener = this.closeListener;
        if (closeListener != null) {
            closeListener.onClose(this);
        }
    }

    public Rect getCloseButtonBounds(ClosePosition position, Rect bounds) {
        // The close button controller computes the bounds for the given position within the given
        // bounds.
        return closeButton.computeCloseButtonBounds(position, bounds);
    }
}

/*
 * An inline ad view that requests ads, builds a video or HTML banner container for each response,
 * and swaps that container into an animated banner layout. Each load result reaches handleLoadedAd
 * through requestCallback, which schedules creation of a container; the container then reports
 * back through videoCallback or innerCallback, which add it hidden with addInnerContainer and
 * later show it with showInnerContainer. A set of anonymous listeners connects the view to the
 * viewability, screen-state, resize, fullscreen and MRAID controllers and to the expand broadcast
 * receiver. These share containerHolder (the current container), resizedContainer, adDimen and
 * fallbackUsed. The controllers are created in initView and survive view recreation through
 * SavedState; after destroy they are nulled, so most callbacks check isDestroyed first.
 */
package com.ixridor.sdk.pub.views;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixridor.sdk.collections.KeyValueCollection;
import com.ixridor.sdk.containers.BaseContainer;
import com.ixridor.sdk.containers.BaseCoreContainer;
import com.ixridor.sdk.containers.BannerContainer;
import com.ixridor.sdk.containers.ScreenshotContainer;
import com.ixridor.sdk.containers.VideoInnerContainer;
import com.ixridor.sdk.containers.WebViewContainer;
import com.ixridor.sdk.controllers.VideoSettings;
import com.ixridor.sdk.controllers.ViewLifecycleController;
import com.ixridor.sdk.controllers.ScreenContextProvider;
import com.ixridor.sdk.controllers.ExpandController;
import com.ixridor.sdk.controllers.FullscreenController;
import com.ixridor.sdk.controllers.ScreenStateMonitor;
import com.ixridor.sdk.controllers.MraidController;
import com.ixridor.sdk.controllers.ViewportController;
import com.ixridor.sdk.controllers.ViewabilityTracker;
import com.ixridor.sdk.controllers.AdRequestController;
import com.ixridor.sdk.controllers.ResizeController;
import com.ixridor.sdk.controllers.ContainerHolder;
import com.ixridor.sdk.controllers.ConnectivityMonitor;
import com.ixridor.sdk.controllers.OrientationController;
import com.ixridor.sdk.controllers.RequestParams.RequestParamsProvider;
import com.ixridor.sdk.entities.Point;
import com.ixridor.sdk.entities.AdPosition;
import com.ixridor.sdk.entities.CloseButtonPosition;
import com.ixridor.sdk.entities.ResizeOptions;
import com.ixridor.sdk.entities.video.VideoResponse;
import com.ixridor.sdk.network.entities.BannerResponse;
import com.ixridor.sdk.network.entities.ClickEvent;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.entities.BannerAnimationType;
import com.ixridor.sdk.network.entities.BannerType;
import com.ixridor.sdk.network.entities.ForcedState;
import com.ixridor.sdk.network.entities.PlacementType;
import com.ixridor.sdk.network.entities.VideoSkinType;
import com.ixridor.sdk.network.entities.VideoPlayerType;
import com.ixridor.sdk.network.entities.CreativeSize;
import com.ixridor.sdk.network.network.NetworkError;

import lib.core.res.Dimens;
import lib.core.sdk.banner.BannerLayout;
import lib.core.sdk.banner.AdAnimator;
import lib.core.sdk.banner.ContainerTransitions;
import lib.core.sdk.helpers.location.LocationService;
import lib.core.sdk.helpers.logging.Logger;
import lib.core.sdk.listeners.AdLoadListener;
import lib.core.sdk.listeners.InnerLoaderListener;
import lib.core.sdk.listeners.AdStateListener;
import lib.core.sdk.listeners.AdClickListener;
import lib.core.sdk.receivers.ExpandReceiver;
import lib.core.sdk.utils.AdSize;
import lib.core.sdk.utils.Utils;
import lib.core.sdk.utils.app.SdkApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

/**
 * A View that displays banner and video ads inline with the application content.
 */
public class AdInline extends BaseCoreContainer implements ViewabilityTracker.Listener, ExpandController.Listener, OrientationController.Listener {
	/**
	 * Created with no arguments, so it posts to the looper of the thread that built the view;
	 * handleLoadedAd uses it to delay container creation.
	 */
	private Handler handler = new Handler();
	/**
	 * Its code is handed to MRAID expand through getModalStyle; setModalPresentationStyle ignores
	 * null, so this is never null.
	 */
	protected BannerAnimationType modalStyle = BannerAnimationType.SLIDE;

	/**
	 * Reference to a listener of banner related events callbacks.
	 */
	protected AdLoadListener adLoadListener;

	/**
	 * Reference to a listener of ad visibility events callbacks.
	 */
	protected AdStateListener stateListener;

	/**
	 * Reference to a listener of ad click events callbacks.
	 */
	protected AdClickListener clickListener;
	protected AdRequestController adRequestController;
	protected BannerLayout bannerContainer;
	/**
	 * Creative size from the last banner response. While it is non-null and sizeSyncEnabled is
	 * true, the view and its inner containers are sized to it, converted from dp to pixels by
	 * density.
	 */
	protected CreativeSize adDimen;
	protected VideoSkinType videoSkinType = VideoSkinType.DEFAULT;
	/**
	 * Reported to the MRAID expand flow through isDimOverlayEnabled.
	 */
	protected boolean dimOverlayEnabled = true;
	protected boolean sizeSyncEnabled = true;
	protected ExpandController expandController;
	protected ContainerHolder containerHolder;
	protected ScreenStateMonitor screenStateMonitor;
	protected MraidController mraidController;
	/**
	 * When true, the view is set GONE after a hide transition ends and VISIBLE again when a
	 * container is added or shown, so an empty slot takes no space.
	 */
	protected boolean hideWhenEmpty = true;
	/**
	 * Only set by onRestoreInstanceState; the next attach with no container to restore triggers a
	 * reload, and the flag is then cleared.
	 */
	protected boolean reloadPending = false;
	/**
	 * When false, setLayoutParams applies the caller's params unchanged instead of running them
	 * through controller.fixLayoutParams.
	 */
	protected boolean adjustLayoutParams = true;
	/**
	 * Set to VIDEO or BANNER by the kind of the last response and kept across instance state.
	 */
	BannerType bannerType = BannerType.BANNER;
	VideoSettings videoSettings;
	ViewabilityTracker viewabilityTracker;
	/**
	 * Ad view lifecycle related events controller.
	 */
	ViewLifecycleController viewLifecycleController;
	/**
	 * Set once a fallback request has been made. It limits the fallback reload in
	 * videoCallback.onLoadFail to one attempt and is reported to each request through
	 * isFallbackUsed.
	 */
	protected boolean fallbackUsed;
	/**
	 * Gives the fullscreen controller this view as the view to take fullscreen.
	 */
	FullscreenController.ViewProvider viewProvider = new FullscreenController.ViewProvider() {
		@Override
		public View getView() {
			return AdInline.this;
		}
	};
	private RelativeLayout containerLayout;
	private FullscreenController fullscreenController;
	private ViewportController viewportController;
	/**
	 * Hooks into the banner layout's show and hide transitions to pass visibility and lifecycle
	 * calls to the inner containers and to resize or collapse this view.
	 */
	private ContainerTransitions.Listener transitionListener = new ContainerTransitions.Listener() {
		@Override
		public void onShowStart(View addedInner, View removedInner) {
			if (addedInner instanceof BaseContainer) {
				((BaseContainer) addedInner).onShowStarted();
			}
		}

		@Override
		public void onShowEnd(View previousInner, View showingInner) {
			if (previousInner != null) {
				((BaseContainer) previousInner).setVisibleState(screenStateMonitor.isVisible());
			}
			if (showingInner != null) {
				((BaseContainer) showingInner).setVisibleState(false);
			}
			if (previousInner instanceof BaseContainer) {
				((BaseContainer) previousInner).onShowFinished();
			}
			// With a fixed creative size, this view animates to that size in pixels; for example,
			// 320x50 dp at density 2.0 gives 640x100 px. The last argument turns animation off
			// when the layout's type is NO_ANIMATION.
			if (usesFixedSize()) {
				int endHeight = (int) (density * adDimen.getHeight());
				int endWidth = (int) (density * adDimen.getWidth());
				AdAnimator.animate(endWidth, endHeight, AdInline.this, true,
						bannerContainer.getAnimationType() != BannerAnimationType.NO_ANIMATION);
			}
			// Pairs with the GONE in onHideEnd so a slot that was collapsed while empty becomes
			// visible again once an ad has shown.
			if (hideWhenEmpty) {
				setVisibility(VISIBLE);
			}
		}

		@Override
		public void onHideStart(View addedInner, View removedInner) {
			// Both containers are marked not visible before the hide animation begins.
			if (addedInner != null) {
				((BaseContainer) addedInner).setVisibleState(false);
			}
			if (removedInner != null) {
				((BaseContainer) removedInner).setVisibleState(false);
			}
			if (addedInner instanceof BaseContainer) {
				((BaseContainer) addedInner).onHideStarted();
			}
		}

		@Override
		public void onHideEnd(View inner, View innerToShow) {
			if (inner instanceof BaseContainer) {
				((BaseContainer) inner).onHideFinished();
			}
			// Collapses the view only after the hide has finished, so the outgoing container can
			// animate first.
			if (hideWhenEmpty) {
				setVisibility(GONE);
			}
		}

		@Override
		public void onViewRemoved(View view) {

		}
	};
	private ResizeController resizeController;
	/**
	 * Passed to ConnectivityMonitor; it supplies screen size and context and routes context
	 * changes to onScreenContextChanged.
	 */
	private ScreenContextProvider.Listener contextProvider = new ScreenContextProvider.Listener() {
		@Override
		public Dimen getScreenSize() {
			return AdInline.this.getScreenSize();
		}

		@Override
		public Context getContext() {
			return AdInline.this.getContext();
		}

		@Override
		public void onContextChanged() {
			onScreenContextChanged();
		}
	};
	/**
	 * Supplies AdRequestController with the parameters for each request. Most values are read from
	 * controller at call time, so later setKeywords or setKeyValues calls apply to the next
	 * request. Placement is always INLINE, the location is LocationService's last known one, and
	 * the fallback flag comes from this view.
	 */
	private RequestParamsProvider requestParamsProvider = new RequestParamsProvider() {

		@Override
		public AdSize[] getSupportedSizes() {
			return controller.getSupportedSizes();
		}

		@Override
		public ArrayList<String> getKeywords() {
			return controller.getKeywords();
		}

		@Override
		public int getIntParam() {
			return controller.getIntParam();
		}

		@Override
		public boolean isFlagEnabled() {
			return controller.isFlagEnabled();
		}

		@Override
		public KeyValueCollection getKeyValueCollection() {
			return controller.getKeyValueCollection();
		}

		@Override
		public Context getContext() {
			return AdInline.this.getContext();
		}

		@Override
		public PlacementType getPlacementType() {
			return AdInline.this.getPlacementType();
		}

		@Override
		public Location getLocation() {
			return LocationService.getInstance(getContext()).getLastLocation();
		}

		@Override
		public int getExtraIntParam() {
			return controller.getExtraIntParam();
		}

		@Override
		public KeyValueCollection getExtraKeyValueCollection() {
			return controller.getExtraKeyValueCollection();
		}

		@Override
		public double getDoubleParam() {
			return controller.getDoubleParam();
		}

		@Override
		public AdSize getAdSize() {
			return controller.getAdSize();
		}

		@Override
		public boolean isFallbackUsed() {
			return fallbackUsed;
		}

		@Override
		public HashMap<String, String> getKeyValues() {
			return controller.getKeyValues();
		}
	};
	protected AdRequestController.Callback requestCallback = new AdRequestController.Callback() {

		@Override
		public void onUpdate(Observable observable, Object data) {
			// The data is a NetworkError, VideoResponse, BannerResponse or null; handleLoadedAd
			// chooses the branch.
			handleLoadedAd(data);
		}

		@Override
		public void onFallbackUsed() {
			fallbackUsed = true;
		}

		@Override
		public boolean hasContainer() {
			// Tells the request controller whether a container is currently held.
			return containerHolder.getContainer() != null;
		}
	};
	/**
	 * Receives video container events; each handler that acts returns early once the view is
	 * destroyed, because destroy nulls the controllers these handlers use.
	 */
	protected VideoInnerContainer.InnerListener videoCallback = new VideoInnerContainer.InnerListener() {
		@Override
		public void onLoaded(BaseContainer container) {
			if (isDestroyed()) {
				return;
			}
			if (adLoadListener != null) {
				adLoadListener.onAdLoadSuccess(AdInline.this);
			}
			// The loaded video is added hidden; it becomes visible only when onShow moves it into
			// the banner layout.
			addInnerContainer(container);
		}

		@Override
		public void onShow(BaseContainer container) {
			if (isDestroyed()) {
				return;
			}
			showInnerContainer(container, true);
			// Refresh restarts once the video is showing.
			adRequestController.resumeRefresh();
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onClosed(boolean closedOnComplete) {
			if (isDestroyed()) {
				return;
			}
			// Only a close caused by completion clears the layout, and it does so instantly.
			if (closedOnComplete) {
				resetContainer(true);
			}
		}

		@Override
		public void onLoadFail(BaseContainer container, String reason) {
			Logger.error("onLoadFail:" + reason);
			if (isDestroyed()) {
				return;
			}
			// If a fallback tag id is set (anything but -1) and no fallback has been used yet, the
			// failure is swallowed: the flag is set and the request reloads. A second failure then
			// reaches onAdLoadFail. With no fallback id, the first failure is reported directly.
			if (getFallbackMasterTagId() != -1 && !fallbackUsed) {
				fallbackUsed = true;
				adRequestController.reload();
			} else {
				if (adLoadListener != null) {
					adLoadListener.onAdLoadFail(AdInline.this, reason);
				}
			}
		}

		@Override
		public void onStopped() {
		}

		@Override
		public void onEnded(BaseContainer container) {
		}

		@Override
		public void onPrepared() {
		}
	};
	/**
	 * Receives banner container events: size the web view, add the container hidden, track the
	 * impression and add the close button, then show it on onShow.
	 */
	protected InnerLoaderListener innerCallback = new InnerLoaderListener() {
		@Override
		public void onLoadSuccess(BaseContainer container) {
			if (isDestroyed()) {
				return;
			}

			if (adLoadListener != null) {
				adLoadListener.onAdLoadSuccess(AdInline.this);
			}

			// resize dynamically returned banner ads to match known dimensions
			if (usesFixedSize()){
				applyInlineSize(((BannerContainer)container), adDimen.getWidth(), adDimen.getHeight());
			} else {
				// Without a fixed creative size, the requested ad size, if any, sizes the web
				// view. The casts assume a BannerContainer; applyInlineSize itself skips a null
				// container or a container without a web view.
				if (getAdSize() != null) {
					applyInlineSize(((BannerContainer)container), getAdSize().getWidth(), getAdSize().getHeight());
				}
			}
			addInnerContainer(container);

			// Impression tracking and the close button apply only to banners, after the container
			// has been added.
			if (container instanceof BannerContainer) {
				trackImpression((BannerContainer) container);
				addCloseButton((BannerContainer) container);
			}
		}

		@Override
		public void onShow(BaseContainer container) {
			if (isDestroyed()) {
				return;
			}
			if (container instanceof BannerContainer) {
				BannerContainer banner = (BannerContainer) container;
				// Before showing, the banner gets the current visibility and the rounded viewable
				// percentage; for example, 49.6 becomes 50.
				banner.updateVisibleState(screenStateMonitor.isVisible(), true);
				banner.setViewablePercentage(Math
						.round(viewabilityTracker.getViewablePercentage()));
			}
			showInnerContainer(container, true);
		}

		@Override
		public void onClosed(BaseContainer container) {

		}

		@Override
		public void onVisibilityChanged(BaseContainer container, boolean visible) {

		}
	};
	private boolean showCloseButton;
	/**
	 * Feeds the tracker's visibility and percentage into screenStateMonitor; screenStateListener
	 * then forwards them to the current container.
	 */
	private ViewabilityTracker.VisibilityListener orientationListener = new ViewabilityTracker.VisibilityListener() {
		@Override
		public void onVisibilityChanged(boolean visible, float percent) {
			if (isDestroyed()) {
				return;
			}
			screenStateMonitor.setViewablePercentage(percent);
			screenStateMonitor.setVisible(visible);
		}
	};
	/**
	 * Pushes each new on-screen position to the shown container, if any.
	 */
	private ViewabilityTracker.PositionListener positionListener = new ViewabilityTracker.PositionListener() {
		@Override
		public void onPositionChanged(Point position) {
			if (isDestroyed()) {
				return;
			}
			if (bannerContainer.getShown() != null) {
				bannerContainer.getShown().setCurrentPositionWithUpdate(position);
			}
		}
	};
	/**
	 * Forwards screen-state changes to the current inner container. Both methods skip the update
	 * while Utils.isAppHidden reports the app as hidden.
	 */
	private ScreenStateMonitor.Listener screenStateListener = new ScreenStateMonitor.Listener() {
		@Override
		public void onViewablePercentageChanged(float percents) {
			if (isDestroyed()) {
				return;
			}
			if (Utils.isAppHidden(getContext())) {
				return;
			}
			BaseContainer container = getBaseInnerContainer();
			if (container != null) {
				container.setViewablePercentage(Math.round(percents));
			}
		}

		@Override
		public void onVisibleStateChanged(boolean state) {
			if (isDestroyed()) {
				return;
			}
			if (Utils.isAppHidden(getContext())) {
				return;
			}
			BaseContainer container = getBaseInnerContainer();
			if (container != null) {
				container.setVisibleState(state);
			}
		}
	};
	private ExpandReceiver expandReceiver;
	/**
	 * Handles events delivered through the expand broadcast receiver and forwards them to the
	 * state and click listeners.
	 */
	private ExpandReceiver.Callback adEventListener = new ExpandReceiver.Callback() {
		@Override
		public void onOpen(ClickEvent clickEvent) {
			if (stateListener != null) {
				stateListener.onAdOpen(AdInline.this);
			}
			// After 1200 ms it removes the placeholder ImageView tagged "screenshoot", which
			// detachContainer adds to the root view when a resized ad is expanded. The null and
			// tag checks make the call a no-op if the placeholder is already gone.
			AdInline.this.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (getRootView() != null
							&& getRootView().findViewWithTag("screenshoot") != null) {
						((ViewGroup) getRootView())
								.removeView(getRootView().findViewWithTag("screenshoot"));
					}
				}
			}, 1200);
		}

		@Override
		public void onExpandError(ClickEvent clickEvent) {
			AdInline.this.onExpandError(clickEvent);
		}

		@Override
		public void onClick() {
			if (clickListener != null) {
				clickListener.onAdClick(AdInline.this);
			}
		}

		@Override
		public void onLeftApplication() {
			if (clickListener != null) {
				clickListener.onAdLeftApplication(AdInline.this);
			}
		}

		@Override
		public String getId() {
			return getUniqueId();
		}
	};
	/**
	 * Forwards MRAID in-ad browser clicks and app-leave events to the click listener.
	 */
	private MraidController.BrowserListener browserListener = new MraidController.BrowserListener() {
		@Override
		public void onClick() {
			if (clickListener != null) {
				clickListener.onAdClick(AdInline.this);
			}
		}

		@Override
		public void onLeftApplication() {
			if (clickListener != null) {
				clickListener.onAdLeftApplication(AdInline.this);
			}
		}
	};
	/**
	 * Carries out MRAID expand for this view. prepareExpand refuses when there is no banner
	 * container or the layout is mid-transition. detachContainer hands the banner over and leaves
	 * a screenshot in its place. onExpanded marks the shown banner as expanded.
	 */
	private MraidController.ExpandListener expandListener = new MraidController.ExpandListener() {
		@Override
		public boolean prepareExpand() {
			if (getSingleInnerContainer() == null) {
				Logger.warning("Trying to expand not expandable container.");
				return false;
			}
			if (bannerContainer.isBusy()) {
				return false;
			}
			// Refresh is paused before expanding; it is resumed elsewhere, for example by the
			// close button or by a shown video.
			adRequestController.pauseRefresh();
			expandController.onExpand();
			Utils.resetViewState(AdInline.this);
			return true;
		}

		@Override
		public BaseContainer detachContainer() {
			// The holder is cleared first, so a later reattach cannot restore a container that now
			// belongs to the expanded view.
			containerHolder.setContainer(null);
			BannerContainer old = getSingleInnerContainer();
			if (old == null) {
				return null;
			}
			// Detaches the banner from the layout and from any other parent, then clears its
			// forced state and listeners so this view stops receiving its callbacks.
			bannerContainer.removeView(old);

			if (old.getParent() != null) {
				((ViewGroup) old.getParent()).removeView(old);
			}
			old.setForcedState(ForcedState.UNDEFINED);
			old.setLoaderListener(null);
			old.setParamListener(null);
			old.setMraidListener(null);
			old.setWeakRefBaseContainer(null);
			getRootView().setOnTouchListener(null);

			int width = getWidth();
			int height = getHeight();

			// For a resized ad, the container is restored to match_parent, the resize is dismissed
			// and a bitmap of the container is added to the root view in its place. Otherwise a
			// screenshot container the size of this view is shown in the layout without animation.
			if (resizeController.isResized()) {
				old.resizeTo(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				old.restoreLayout();
				old.setTag(null);
				resizeController.dismiss();
				width = old.getWidth();
				height = old.getHeight();

				ScreenshotContainer screenshotContainer = new ScreenshotContainer(getContext(), old, new Dimen(width, height));
				ImageView iv = new ImageView(getContext());
				iv.setTag("screenshoot");
				iv.setImageBitmap(screenshotContainer.getScreenshot());
				((ViewGroup) getRootView()).addView(iv, old.getLayoutParams());
			} else {
				showInnerContainer(new ScreenshotContainer(getContext(), old, new Dimen(width, height)), false);
			}
			return old;
		}

		@Override
		public BaseContainer onExpanded(BaseContainer container) {
			// Assumes the shown inner is a BannerContainer; another type throws
			// ClassCastException. The container passed in is returned unchanged.
			BannerContainer old = (BannerContainer) bannerContainer.getShown();
			old.setForcedState(ForcedState.EXPANDED);
			old.fireEvent(6);
			return container;
		}

		@Override
		public Dimen getStatusBarOffset() {
			// Offset is zero horizontally and the status bar height vertically.
			return new Dimen(0, Utils.getStatusBarHeight(getContext()));
		}

		@Override
		public AdPosition getDefaultPosition() {
			BannerContainer old = getSingleInnerContainer();
			if (old == null) {
				return null;
			}
			return old.getDefaultPosition();
		}

		@Override
		public int getModalStyle() {
			return modalStyle.getCode();
		}

		@Override
		public Dimen getScreenSize() {
			return AdInline.this.getScreenSize();
		}

		@Override
		public View getView() {
			return AdInline.this;
		}

		@Override
		public String getId() {
			return getUniqueId();
		}

		@Override
		public boolean isDimOverlayEnabled() {
			return dimOverlayEnabled;
		}
	};
	private MraidController.ViewProvider expandViewProvider = new MraidController.ViewProvider() {
		@Override
		public View getView() {
			return AdInline.this;
		}
	};
	/**
	 * Callbacks for ResizeController. They report status bar data and this view's geometry, and
	 * onRestored puts a container back once a resize ends.
	 */
	private ResizeController.Callback resizeListener = new ResizeController.Callback() {

		@Override
		public boolean isStatusBarVisible() {
			return statusBarVisible;
		}

		@Override
		public int getStatusBarHeight() {
			return statusBarHeight;
		}

		@Override
		public void onRestored(BannerContainer container) {
			// The restored container is reattached with innerCallback and the cached
			// resizedContainer is cleared. It is then added as a hidden child, which schedules
			// position sync and display, and moved into the banner layout.
			resizeController.attachContainer(container, innerCallback);
			resizedContainer = null;
			addInnerContainer(container);
			addInnerContainerView(container);
		}

		@Override
		public View getRootView() {
			return AdInline.this.getRootView();
		}

		@Override
		public Rect getViewRect() {
			return AdInline.this.getViewRect();
		}

		@Override
		public Rect getRootViewRectInScreen() {
			return AdInline.this.getRootViewRectInScreen();
		}

		@Override
		public int getHeight() {
			return AdInline.this.getHeight();
		}

		@Override
		public int getWidth() {
			return AdInline.this.getWidth();
		}
	};
	/**
	 * MRAID resize and geometry queries for the single banner container.
	 */
	private MraidController.PositionListener mraidPositionListener = new MraidController.PositionListener() {
		@Override
		public void onResize(final Rect frameHolder, final ResizeOptions options) {
			final BannerContainer old = getSingleInnerContainer();
			if (old == null) {
				Logger.error("singleInnerContainer null");
				return;
			}
			// The banner is removed from the layout and its loader listener cleared. Showing it in
			// the resized frame is posted to a later pass of the message queue, which also puts it
			// back in the holder.
			containerHolder.setContainer(null);
			bannerContainer.removeView(old);
			old.setLoaderListener(null);
			resizeController.setResizeOptions(options);

			post(new Runnable() {
				@Override
				public void run() {
					containerHolder.setContainer(old);
					resizeController.show(old, frameHolder, options, true, false);
				}
			});
		}

		@Override
		public Rect getViewRect() {
			return AdInline.this.getViewRect();
		}

		@Override
		public Rect getRootViewRect() {
			return getRootViewRectInWindow();
		}

		@Override
		public WebViewContainer getWebView() {
			BannerContainer old = getSingleInnerContainer();
			if (old != null) {
				return old.getWebView();
			}
			return null;
		}

		@Override
		public Rect getCloseButtonRect(CloseButtonPosition pos, Rect frameHolder) {
			BannerContainer old = getSingleInnerContainer();
			if (old != null) {
				return old.getCloseButtonRect(pos, frameHolder);
			}
			return null;
		}
	};
	/**
	 * On MRAID close, a resized container still present in the root view is minimized, unless it
	 * is already minimized.
	 */
	private MraidController.CloseListener mraidCloseListener = new MraidController.CloseListener() {
		@Override
		public void onClose() {
			if (getRootView().findViewWithTag("resized_container") != null) {
				if (resizeController.isResized() && !resizeController.isMinimized()) {
					resizeController.minimize();
				}
			}
		}
	};
	/**
	 * Cached container tagged "resized_container": found lazily by getSingleInnerContainer and
	 * cleared in resizeListener.onRestored.
	 */
	private BannerContainer resizedContainer;

	/**
	 * Builds the view with no initial params.
	 */
	public AdInline(Context context) {
		super(context);
		initView(null);
	}

	/**
	 * Does nothing unless showCloseButton is set. The button sits at the top right; closing
	 * resumes refresh, forgets the held container and clears the layout instantly.
	 */
	private void addCloseButton(BannerContainer container) {
		if (showCloseButton) {
			container.showCloseButton(CloseButtonPosition.TOP_RIGHT, false);
			container.setCloseListener(new BannerContainer.CloseListener() {
				@Override
				public void onClose(BannerContainer closedContainer) {
					if (adRequestController != null) {
						adRequestController.resumeRefresh();
					}
					containerHolder.setContainer(null);
					resetContainer(true);
				}
			});
		}
	}

	/**
	 * Puts a restored inner container back into the banner layout.
	 */
	private void addInnerContainerView(BaseContainer container) {
		// Ignores null. The container is removed from any parent and from this view, made visible,
		// attached to the viewport and shown without animation, then recorded as the held
		// container.
		if (container == null) {
			return;
		}
		if (container.getParent() != null) {
			((ViewGroup) container.getParent()).removeView(container);
		}
		removeView(container);
		container.setVisibility(VISIBLE);
		viewportController.attach(container);
		FrameLayout.LayoutParams parameters = getFrameViewLayoutParams();
		bannerContainer.show(container, parameters, false);
		containerHolder.setContainer(container);
	}

	/**
	 * controller gets its params before its config is read for the banner layout. In edit mode the
	 * method returns after setupEditMode, leaving the layout and the controllers null, which is
	 * why later callbacks check isInEditMode.
	 */
	private void initView(HashMap<String, String> params) {
		containerLayout = new RelativeLayout(getContext());
		videoSettings = new VideoSettings();
		float dimension = getContext().getResources().getDimension(Dimens.fullscreenDimension);
		fullscreenController = new FullscreenController(getContext(), viewProvider, dimension);
		adController = new ConnectivityMonitor(contextProvider);
		controller.setInitialParams(params);
		if (isInEditMode()) {
			controller.setupEditMode(this);
			setVisibility(VISIBLE);
			return;
		}
		bannerContainer = new BannerLayout(getContext(), BannerAnimationType.SLIDE,
				controller.getConfig(getContext()).getValue(), transitionListener);
		// The banner layout is added at index 0, below any child added later.
		addView(bannerContainer, 0, getFrameViewLayoutParams());
		viewportController = new ViewportController(this);
		resizeController = new ResizeController(resizeListener);
		adRequestController = new AdRequestController(getContext(), requestCallback, requestParamsProvider);
		adRequestController.setDebugMode(controller.isDebugMode());
		viewabilityTracker = new ViewabilityTracker(this);
		viewabilityTracker.setVisibilityListener(orientationListener);
		viewabilityTracker.setPositionListener(positionListener);
		// The offset counts the status bar only while it is visible; initStatusBar updates it when
		// the visibility changes.
		viewabilityTracker.setStatusBarOffset(new Dimen(0, statusBarVisible ? statusBarHeight : 0));
		expandController = new ExpandController(this);
		containerHolder = new ContainerHolder();
		screenStateMonitor = new ScreenStateMonitor(screenStateListener);
		mraidController = new MraidController(getContext());
		mraidController.setBrowserListener(browserListener);
		mraidController.setExpandListener(expandListener);
		mraidController.setViewProvider(expandViewProvider);
		mraidController.setPositionListener(mraidPositionListener);
		mraidController.setCloseListener(mraidCloseListener);
		expandReceiver = new ExpandReceiver(adEventListener);
		viewLifecycleController = new ViewLifecycleController(this);
		// The lifecycle controller is initialized last, after every controller it might reach
		// through this view exists.
		viewLifecycleController.init();
	}

	/**
	 * getPlacementType here always returns INLINE, so only a null container or a missing web view
	 * skips the resize.
	 */
	private void applyInlineSize(BannerContainer container, int width, int height) {
		if (getPlacementType() == PlacementType.INLINE && container != null && container.getWebView() != null) {
			container.getWebView().resize(width, height);
		}
	}

	/**
	 * Clears the banner layout and forgets the held container, so the next attach has nothing to
	 * restore.
	 */
	protected void resetContainer(boolean instant) {
		bannerContainer.clear(instant);
		containerHolder.setContainer(null);
	}

	@Override
	public void onVisibilityChange(boolean visibilityChange) {
		if (stateListener != null) {
			stateListener.onAdVisibilityChange(this, visibilityChange);
		}
	}

	/**
	 * The result depends only on adDimen and sizeSyncEnabled. For example, after a banner response
	 * with a creative size it is true by default, and a later video response leaves adDimen and
	 * therefore the result unchanged.
	 */
	protected boolean usesFixedSize() {
		if (adDimen != null && sizeSyncEnabled) {
			if (getAdSize() != null) {
				getAdSize();
			}
			return true;
		}
		return false;
	}

	/**
	 * The superclass is torn down first. Each controller is then destroyed if present and nulled,
	 * along with several listeners; callbacks that arrive later are guarded by isDestroyed.
	 */
	@Override
	public void destroy() {
		super.destroy();
		if (adRequestController != null) {
			adRequestController.destroy();
		}
		adRequestController = null;
		if (expandController != null) {
			expandController.destroy();
		}
		expandController = null;
		if (viewabilityTracker != null) {
			viewabilityTracker.destroy();
		}
		viewabilityTracker = null;
		if (screenStateMonitor != null) {
			screenStateMonitor.destroy();
		}
		screenStateMonitor = null;
		if (viewportController != null) {
			viewportController.destroy();
		}
		viewportController = null;
		mraidController = null;
		requestCallback = null;
		innerCallback = null;
		transitionListener = null;
		orientationListener = null;
	}

	/**
	 * Starts a new request; its result returns through requestCallback into handleLoadedAd.
	 */
	public void refreshAd() {
		adRequestController.loadAd();
	}

	/**
	 * Null data is ignored. An error reports a failure and clears the layout. A video or banner
	 * response schedules creation of a container on handler.
	 */
	void handleLoadedAd(final Object data) {
		if (data == null) {
			// nothing loaded
			return;
		}

		if (data instanceof NetworkError) {
			NetworkError se = (NetworkError) data;
			// A NetworkError whose type is named T and whose description is D yields the message
			// "T error. D".
			String errorDescription = se.getType().name() + " error. " + se.getDescription();
			Logger.error(errorDescription);
			if (adLoadListener != null) {
				adLoadListener.onAdLoadFail(AdInline.this, errorDescription);
			}
			resetContainer(true);
			return;
		}

		if (data instanceof VideoResponse) {
			bannerType = BannerType.VIDEO;
			// A video response is ignored while a video container is already shown, though
			// bannerType is still set to VIDEO.
			if (bannerContainer.getShown() != null && bannerContainer.getShown() instanceof VideoInnerContainer) {
				return;
			}

			// Creation waits 1000 ms when isReady() is true and 100 ms otherwise; the run
			// re-checks isDestroyed because the view may be torn down while waiting.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isDestroyed()) {
						return;
					}
					VideoInnerContainer video = new VideoInnerContainer(getContext(), videoCallback, AdInline.this,
							videoSkinType, VideoPlayerType.AD_PLAYER, true);
					video.setFullscreenController(fullscreenController);
					video.load(videoSettings.clone(),
							(VideoResponse) data);
					viewLifecycleController.setHasAd(true);
				}
			}, isReady() ? 1000 : 100);
		} else if (data instanceof BannerResponse) {
			bannerType = BannerType.BANNER;
			final BannerResponse bannerResponse = (BannerResponse) data;
			final String content = BannerResponse.getContent(bannerResponse);
			// A response without a creative size sets adDimen to null, which ends fixed sizing.
			// Otherwise its width and height also become the controller's ad size.
			adDimen = bannerResponse.getDetails().getCreativeSize();
			if (adDimen != null) {
				controller.setAdSize(new AdSize(adDimen.getWidth(), adDimen.getHeight()));
			}
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isDestroyed()) {
						return;
					}
					// containerLayout holds only the pending banner: any earlier one is removed
					// before the new one is added.
					final BannerContainer banner = new BannerContainer(getContext(), innerCallback, AdInline.this);
					containerLayout.removeAllViews();
					containerLayout.addView(banner);

					if (getAdSize() != null) {
						getAdSize();
					}

					banner.setImpressionUrl(BannerResponse.getImpressionUrl(bannerResponse));
					banner.setMraidListener(mraidController);
					banner.setWeakRefBaseContainer(AdInline.this);
					// The banner reports its load result to innerCallback, which was passed to its
					// constructor.
					banner.loadContent(content, true, false, false);
					viewLifecycleController.setHasAd(true);
				}
			}, 100);
		}
	}

	/**
	 * Fires when expand method fails.
	 */
	protected void onExpandError(ClickEvent clickEvent) {
		((SdkApplication) getContext().getApplicationContext()).getErrorHandler().handle();
	}

	/**
	 * Used to add loaded ad. Throws NullPointerException if inner not set.
	 */
	protected void addInnerContainer(final BaseContainer container) {
		// The container is detached from any parent and added as the bottom child, INVISIBLE so it
		// is laid out but not drawn. display runs only after layout, when getWidth and getHeight
		// hold real values for the banner's position and size.
		if (container.getParent() != null && container.getParent() instanceof ViewGroup) {
			((ViewGroup) container.getParent()).removeView(container);
		}
		containerLayout.removeAllViews();
		if (hideWhenEmpty) {
			setVisibility(VISIBLE);
		}

		Utils.resetViewState(this);
		FrameLayout.LayoutParams parameters = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		parameters.gravity = 14;
		addView(container, 0, parameters);
		container.setVisibility(INVISIBLE);
		expandController.runAfterLayout(new Runnable() {
			@Override
			public void run() {
				if (isDestroyed()) {
					return;
				}
				if (container instanceof BannerContainer) {
					viewabilityTracker.updatePosition();
					final BannerContainer container1 = (BannerContainer) container;
					container1.setCurrentPosition(viewabilityTracker.getCurrentPosition());
					container1.setSize(new Dimen(getWidth(), getHeight()));
					container1.commitPosition();
				}
				container.display();
			}
		});

	}

	/**
	 * Turns adjustment on and re-applies the current params, so controller.fixLayoutParams resizes
	 * the view for the current adDimen and ad size.
	 */
	protected void refreshLayoutParams() {
		if (getAdSize() != null) {
			getAdSize();
		}
		adjustLayoutParams = true;
		setLayoutParams(getLayoutParams());
	}

	/**
	 * The lifecycle controller and the shown container are told first, then location,
	 * connectivity, viewability and requests stop. screenStateMonitor stops only when adController
	 * reports that it is not active.
	 */
	@Override
	public void onDetached() {
		Logger.debug(":" + getClass() + ":" + this);
		super.onDetached();
		if (isInEditMode()) {
			return;
		}
		viewLifecycleController.onDetached();
		if (bannerContainer.getShown() != null) {
			bannerContainer.getShown().onParentDetached();
		}
		LocationService.getInstance(getContext()).stop();
		((ConnectivityMonitor) adController).stop();
		viewabilityTracker.stop();
		if(!adController.isActive(getContext())) {
			screenStateMonitor.stop();
		}
		adRequestController.stop();
	}

	/**
	 * Used when some inner created from other inners
	 */
	protected void showInnerContainer(BaseContainer inner, boolean animation) {
		// The container is removed from this view, where addInnerContainer put it, and shown in
		// the banner layout. The animation flag is honored only while the tracker reports the view
		// on screen; off screen, true becomes false.
		removeView(inner);
		inner.setVisibility(VISIBLE);

		FrameLayout.LayoutParams parameters = getFrameViewLayoutParams();

		viewportController.attach(inner);
		if (viewabilityTracker.isOnScreen()) {
			bannerContainer.show(inner, parameters, animation);
		} else {
			bannerContainer.show(inner, parameters, false);
		}
		containerHolder.setContainer(inner);
	}

	/**
	 * Prefers the single banner container (resized, or the shown banner), otherwise whatever the
	 * layout shows, such as a video or screenshot container.
	 */
	protected BaseContainer getBaseInnerContainer() {
		BannerContainer container = getSingleInnerContainer();
		if (container != null) {
			return container;
		}
		return bannerContainer.getShown();
	}

	/**
	 * Returns when close button (used to exit full screen) will be shown. See CloseButtonBehavior values for various close button behaviors.
	 */
	public VideoSettings.CloseButtonBehavior getCloseButtonShowBehavior(){
		return videoSettings.getCloseButtonShowBehavior();
	}

	/**
	 * By default the params are match_parent and centered horizontally. With a fixed size they are
	 * set in pixels; for example, 300x250 dp at density 1.5 gives 450x375.
	 */
	protected FrameLayout.LayoutParams getFrameViewLayoutParams() {
		FrameLayout.LayoutParams parameters = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		parameters.gravity = Gravity.CENTER_HORIZONTAL;
		if (usesFixedSize()) {
			parameters.width = (int) (adDimen.getWidth() * density);
			parameters.height = (int) (adDimen.getHeight() * density);
		}
		return parameters;
	}

	@Override
	protected ViewGroup.LayoutParams getInnerViewLayoutParams() {
		// Sized the same way as getFrameViewLayoutParams, but with RelativeLayout params and no
		// gravity.
		RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		if (usesFixedSize()) {
			parameters.width = (int) (adDimen.getWidth() * density);
			parameters.height = (int) (adDimen.getHeight() * density);
		}
		return parameters;
	}

	@Override
	public Dimen getMaxSize() {
		return super.getMaxSize();
	}

	@Override
	public PlacementType getPlacementType() {
		return PlacementType.INLINE;
	}

	@Override
	public View getResizedView() {
		if (resizedContainer != null) {
			return resizedContainer;
		}
		return null;
	}

	/**
	 * Lookup order: the cached resized container, then a view tagged "resized_container" in the
	 * root (which is then cached), then the shown inner if it is a BannerContainer; otherwise
	 * null.
	 */
	protected BannerContainer getSingleInnerContainer() {
		if (resizedContainer != null) {
			return resizedContainer;
		} else if (getRootView().findViewWithTag("resized_container") != null) {
			resizedContainer = ((BannerContainer) getRootView().findViewWithTag("resized_container"));
			return resizedContainer;
		} else if (bannerContainer.getShown() != null && bannerContainer.getShown() instanceof BannerContainer) {
			return (BannerContainer) bannerContainer.getShown();
		}
		return null;
	}

	@Override
	public ForcedState getState() {
		return ForcedState.DEFAULT;
	}

	/**
	 * @return Video player skin type
	 */
	public VideoSkinType getVideoPlayerSkinType() {
		return videoSkinType;
	}

	/**
	 * @return Returns current {@link VideoSettings}
	 */
	public VideoSettings getVideoSettings() {
		return videoSettings;
	}

	/**
	 * Starts location, connectivity, viewability, screen-state and request handling, then restores
	 * any held container. A video or banner container is rewired to this view's listeners and put
	 * back in the layout. With no container and a pending reload, a new request starts.
	 * reloadPending is cleared in every case.
	 */
	@Override
	public void onAttachedDetached() {
		Logger.debug(":" + getClass() + ":" + this);

		super.onAttachedDetached();

		if (isInEditMode()) {
			return;
		}
		LocationService.getInstance(getContext()).start();
		((ConnectivityMonitor) adController).start();
		viewabilityTracker.start();
		screenStateMonitor.start();
		adRequestController.start();
		viewLifecycleController.onAttached();

		BaseContainer inner = containerHolder.restore(getContext());
		if (inner != null) {
			if (inner instanceof VideoInnerContainer) {
				VideoInnerContainer video = (VideoInnerContainer) inner;
				video.setFullscreenController(fullscreenController);
				video.setParamListener(this);
				video.setInnerListener(videoCallback);
				viewLifecycleController.setHasAd(true);
			}
		}
		if (inner != null) {
			if (inner instanceof BannerContainer) {
				BannerContainer container = (BannerContainer) inner;
				container.setParamListener(this);
				container.setMraidListener(mraidController);
				container.setWeakRefBaseContainer(this);
				container.setLoaderListener(innerCallback);
				// A container that was resized before detaching is relaid out on the next
				// onLayout.
				if (resizeController.isResized()) {
					resizeController.setRelayoutNeeded(true);
				}
				addCloseButton(container);
				viewLifecycleController.setHasAd(true);
			}
			addInnerContainerView(inner);
		} else if (reloadPending) {
			Logger.info("Ad reload");
			adRequestController.reload();
		}
		if (bannerContainer.getShown() != null) {
			bannerContainer.getShown().onParentAttached();
			bannerContainer.getShown().onParentResumed();
		}
		reloadPending = false;
	}

	@Override
	protected void initStatusBar() {
		// A height of -1 means the status bar has not been measured yet. The visibility callback
		// keeps statusBarVisible and the tracker's offset current.
		if (statusBarHeight == -1) {
			Utils.checkStatusBarVisibility(getContext(), new Utils.ScreenSizeListener() {
				@Override
				public void onStatusBarVisibilityChanged(boolean isStatusBarVisible) {
					statusBarVisible = isStatusBarVisible;
					if (viewabilityTracker != null) {
						viewabilityTracker.setStatusBarOffset(new Dimen(0, statusBarVisible ? statusBarHeight
								: 0));
					}
				}
			});
			statusBarHeight = Utils.getStatusBarHeight(getContext());
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter expandFilter = new IntentFilter("com.ixridor.app.EXPAND_ONE_RECEIVER");
		// From API 33 the receiver must be registered with an export flag; it is registered as not
		// exported. Registration in onAttachedToWindow pairs with unregistration in
		// onDetachedFromWindow.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getContext().registerReceiver(expandReceiver, expandFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getContext().registerReceiver(expandReceiver, expandFilter);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(expandReceiver);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (isInEditMode()) {
			return;
		}
		if (bannerContainer.getShown() != null && bannerContainer.getShown() instanceof BannerContainer) {
			// The relayout flag is cleared first so the next layout pass does not repeat this. The
			// banner leaves the layout and is relaid out on a later message, then restored to the
			// holder.
			if (resizeController.isResized() && resizeController.needsRelayout()) {
				final BannerContainer old = (BannerContainer) bannerContainer.getShown();
				resizeController.setRelayoutNeeded(false);
				containerHolder.setContainer(null);
				bannerContainer.removeView(old);
				old.setLoaderListener(null);
				post(new Runnable() {
					@Override
					public void run() {
						resizeController.relayout(old);
						containerHolder.setContainer(old);
					}
				});
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getAdSize() != null) {
			getAdSize();
		}
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Assumes the state came from onSaveInstanceState. The saved controller objects replace
		// the ones from initView and get this view's callbacks, params provider and context again.
		// The superclass is restored before refreshLayoutParams re-applies sizing with the
		// restored adDimen.
		final SavedState savedState = (SavedState) state;
		resizeController = savedState.resizeState;
		resizeController.setCallback(resizeListener);
		adController = savedState.providerState;
		adController.setListener(contextProvider);
		containerHolder = savedState.holderState;
		adRequestController = savedState.requestState;
		adRequestController.setCallback(requestCallback);
		adRequestController.setParamsProvider(requestParamsProvider);
		adRequestController.setContext(getContext());
		screenStateMonitor = savedState.screenState;
		screenStateMonitor.setListener(screenStateListener);
		if (savedState.fullscreenActive) {
			fullscreenController.enterFullscreen();
		}

		bannerType = savedState.bannerType;
		videoSettings = savedState.videoSettings;

		reloadPending = savedState.reloadPending;
		adDimen = savedState.adDimen;
		fallbackUsed = savedState.fallbackUsed;
		showCloseButton = savedState.showCloseButton;

		super.onRestoreInstanceState(savedState.getSuperState());
		refreshLayoutParams();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		// The controller objects themselves go into the state; SavedState.writeToParcel serializes
		// them when it is parceled.
		SavedState state = new SavedState(superState);
		state.resizeState = resizeController;
		state.providerState = adController;
		state.holderState = containerHolder;
		state.requestState = adRequestController;
		state.screenState = screenStateMonitor;
		state.fullscreenActive = fullscreenController.isFullscreen();
		state.bannerType = bannerType;
		state.videoSettings = videoSettings;
		state.adDimen = adDimen;
		state.fallbackUsed = fallbackUsed;
		state.showCloseButton = showCloseButton;

		return state;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (isInEditMode()) {
			return;
		}
		// The expand height is updated even while the app is hidden; the position and size updates
		// below are skipped in that case.
		bannerContainer.setExpandHeight(Utils.getExpandHeight(getLayoutParams()));
		if (Utils.isAppHidden(getContext())) {
			return;
		}
		if (viewabilityTracker != null) {
			viewabilityTracker.updatePosition();
			final BannerContainer container = getSingleInnerContainer();
			if (container != null) {
				// The banner receives its new position and size in one commit, then fires events.
				container.setCurrentPosition(viewabilityTracker.getCurrentPosition());
				container.setSize(new Dimen(w, h));
				container.commitPosition();
				container.fireEvents(2, 3, 0, 1);
			}
		}
	}

	/**
	 * Sets listener used for callback of various ad events.
	 */
	public void setAdClickListener(AdClickListener adClickListener) {
		this.clickListener = adClickListener;
	}

	@Override
	public void setAdSize(AdSize adSize) {
		super.setAdSize(adSize);
		// The video banner size is stored in pixels; for example, 320x50 at density 3.0 gives
		// 960x150. The layout params are then re-applied so the view adopts the new size.
		if (videoSettings != null) {
			if (adSize != null) {
				videoSettings.setBannerSize(new Dimen(
						(int) (adSize.getWidth() * density),
						(int) (adSize.getHeight() * density)));
			}
		}
		setLayoutParams(getLayoutParams());
	}

	@Override
	public void setAdTag(String adTag){
		super.setAdTag(adTag);
		adRequestController.setAdTag(adTag);
	}

	/**
	 * Animation when ad is appearing or changing size.
	 */
	public void setBannerAnimationType(BannerAnimationType animationType) {
		if (animationType != null) {
			bannerContainer.setAnimationType(animationType);
		}
	}

	/**
	 * Has no effect.
	 */
	@Deprecated
	public void setBannerType(BannerType type) {
	}

	@Override
	public void setDebugMode(boolean debugMode) {
		super.setDebugMode(debugMode);
		adRequestController.setDebugMode(debugMode);
	}

	/**
	 * Enable or disable dimmed overlay during expanded ad view
	 */
	public void setDimOverlayEnabled(boolean enabled) {
		this.dimOverlayEnabled = enabled;
	}

	/**
	 * Sets value for each key, passed along the ad requests.
	 */
	public void setKeyValues(HashMap<String, String> keyValues) {
		controller.setKeyValues(keyValues);
	}

	/**
	 * Set a set of keywords to pass along the ad requests
	 */
	public void setKeywords(ArrayList<String> keywords) {
		controller.setKeywords(keywords);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// In fullscreen, or with adjustment off, params pass through unchanged. Otherwise
		// controller.fixLayoutParams rewrites them; a null result leaves the current params in
		// place, and the expand height follows the fixed params.
		if (fullscreenController.isFullscreen()) {
			super.setLayoutParams(params);
			return;
		}

		if (!adjustLayoutParams) {
			super.setLayoutParams(params);
			return;
		}

		ViewGroup.LayoutParams fixedParams = controller.fixLayoutParams(getContext(), params, sizeSyncEnabled);

		if (!isInEditMode() && fixedParams != null) {
			bannerContainer.setExpandHeight(Utils.getExpandHeight(fixedParams));
		}
		if (fixedParams == null) {
			return;
		}
		super.setLayoutParams(fixedParams);
	}

	/**
	 * Sets listener used for callback of various ad events.
	 */
	public void setListener(AdLoadListener adLoadListener) {
		this.adLoadListener = adLoadListener;
	}

	/**
	 * Indicates style of modal container that is displayed when ad view is expanded.
	 */
	public void setModalPresentationStyle(BannerAnimationType modalStyle) {
		if (modalStyle != null) {
			this.modalStyle = modalStyle;
		}
	}

	void setShowCloseButton(boolean show) {
		showCloseButton = show;
	}

	/**
	 * Sets listener used for callback of app visibility related events.
	 */
	public void setStateListener(AdStateListener adStateListener) {
		this.stateListener = adStateListener;
	}

	/**
	 * If set when close button (used to exit full screen) will be shown. See CloseButtonBehavior values for various close button behaviors.
	 */
	public void setVideoCloseButtonShowBehavior(VideoSettings.CloseButtonBehavior showBehavior) {
		videoSettings.setCloseButtonShowBehavior(showBehavior);
	}

	/**
	 * If set to true, full screen player window will be closed automatically when the video is finished playing.
	 * Otherwise user will have to manually close it
	 */
	public void setVideoCloseOnComplete(boolean closeOnComplete) {
		videoSettings.setCloseOnComplete(closeOnComplete);
	}

	/**
	 * If set to true, video sound will be muted by default.
	 */
	public void setVideoMuteOnInit(boolean shouldMute) {
		videoSettings.setMuteOnInit(shouldMute);
	}

	/**
	 * Sets type of skin which will show video controls.
	 */
	public void setVideoPlayerSkinType(VideoSkinType videoPlayerSkinType) {
		this.videoSkinType = videoPlayerSkinType;
	}

	@Override
	public View getView() {
		return this;
	}

	/**
	 * State of current ad view.
	 */
	public static class SavedState implements Parcelable {

		public static final SavedState EMPTY_STATE = new SavedState() {
		};
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
		public ResizeController resizeState;
		public ScreenContextProvider providerState;
		public ContainerHolder holderState;
		public AdRequestController requestState;
		public ScreenStateMonitor screenState;
		public boolean fullscreenActive;
		public boolean reloadPending;
		public CreativeSize adDimen;
		public BannerType bannerType;
		public VideoSettings videoSettings;
		public String adTag;
		public boolean fallbackUsed;
		public boolean showCloseButton;

		Parcelable superState;

		SavedState() {
			superState = null;
		}

		public Parcelable getSuperState() {
			return superState;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeParcelable(superState, flags);
			// Each nullable field is preceded by a 1 or 0 presence flag; the Parcel constructor
			// must read the fields in exactly this order.
			out.writeInt(resizeState != null ? 1 : 0);
			if (resizeState != null) {
				out.writeSerializable(resizeState);
			}

			out.writeInt(providerState != null ? 1 : 0);
			if (providerState != null) {
				out.writeSerializable(providerState);
			}

			out.writeInt(adTag != null ? 1 : 0);
			if (adTag != null) {
				out.writeString(adTag);
			}

			out.writeInt(holderState != null ? 1 : 0);
			if (holderState != null) {
				out.writeSerializable(holderState);
			}

			out.writeInt(requestState != null ? 1 : 0);
			if (requestState != null) {
				out.writeSerializable(requestState);
			}

			out.writeInt(screenState != null ? 1 : 0);
			if (screenState != null) {
				out.writeSerializable(screenState);
			}

			out.writeInt(fullscreenActive ? 1 : 0);

			out.writeInt(bannerType.getCode());
			out.writeParcelable(videoSettings, flags);

			out.writeInt(1);
			out.writeSerializable(adDimen);

			out.writeInt(fallbackUsed ? 1 : 0);
			out.writeInt(showCloseButton ? 1 : 0);
		}

		SavedState(Parcelable superState) {
			if (superState == EMPTY_STATE) {
				superState = null;
			}
			this.superState = superState;
		}

		public SavedState(Parcel in) {
			// The super state is read with BaseCoreContainer's class loader.
			Parcelable superState = in.readParcelable(BaseCoreContainer.class
					.getClassLoader());
			this.superState = superState != null ? superState : EMPTY_STATE;
			// A flag of 1 means the next value was written; for 0 the field stays null.
			if (in.readInt() == 1) {
				resizeState = (ResizeController) in.readSerializable();
			}

			if (in.readInt() == 1) {
				providerState = (ConnectivityMonitor) in.readSerializable();
			}

			if (in.readInt() == 1) {
				adTag = in.readString();
			}

			if (in.readInt() == 1) {
				holderState = (ContainerHolder) in.readSerializable();
			}

			if (in.readInt() == 1) {
				requestState = (AdRequestController) in.readSerializable();
			}

			if (in.readInt() == 1) {
				screenState = (ScreenStateMonitor) in.readSerializable();
			}

			fullscreenActive = in.readInt() == 1;
			// The banner type comes back from the code written by getCode.
			bannerType = BannerType.fromCode(in.readInt());
			videoSettings = in.readParcelable(VideoSettings.class.getClassLoader());

			reloadPending = in.readInt() == 1;

			adDimen = (CreativeSize) in.readSerializable();

			fallbackUsed = in.readInt() == 1;
			showCloseButton = in.readInt() == 1;
		}
	}

}

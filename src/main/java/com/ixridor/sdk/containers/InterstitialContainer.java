/*
 * Shows a web ad full screen inside a FlipperView, with a close button pinned to the top right of
 * the inner container. The constructor builds the flipper from the bundle's animation type and
 * plugs five bridge listeners into expandController: orientation, close, fullscreen visibility,
 * view lookup and lifecycle. It then adds the close button, starts impression tracking and
 * registers the content view, which must be a WebAdContainer. showContent expands the web content
 * to the screen and pushes its geometry to the bridge, while hideContent forces a HIDDEN state
 * before detaching it. onStart and onStop register and unregister viewability tracking.
 */
package com.ixridor.sdk.containers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ad.banner.core.AdJsBridge;
import ad.banner.core.CloseButtonController;
import ad.view.AdUtils;
import listeners.ContainerCallback;
import flipper.FlipperListener;
import flipper.FlipperView;
import geometry.Point;

import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;

public class InterstitialContainer extends BaseAdContainer implements CloseButtonController.CloseListener {
    /**
     * Owns the close button placed over the content; its clicks arrive in onCloseClicked.
     */
    protected CloseButtonController closeControl;

    public InterstitialContainer(Context context, ContainerCallback containerCallback, Bundle bundle) {
        super(context, containerCallback);

        containerView = new FlipperView(getContext(), AdformEnum.AnimationType.parseType(bundle.getInt("OUTPUT_ANIMATION_TYPE"), AdformEnum.AnimationType.FADE), getMaxSize(), viewListener);
        addView(containerView, layoutParams);

        // These listener fields are already assigned here, since field initializers run after
        // super returns and before this body.
        expandController.setOrientationHost(orientationListener);
        expandController.setCloseListener(closeButtonListener);
        expandController.setFullscreenListener(visibilityListener2);
        expandController.setViewHost(viewProvider);
        expandController.setLifecycleListener(stateListener);

        closeControl = new CloseButtonController(this);
        // The button joins the inner container before the content is added, so removeContentView
        // later has to bring it back to the front.
        container.addView(closeControl.getCloseButton(), closeControl.createTopRightLayoutParams());
        closeControl.setVisible(true);
        closeControl.setHideImage(false);
        visibilityTracker.setEnabled(true);
        visibilityTracker.setThreshold(100.0F);
        // This cast requires createContentView to produce a WebAdContainer.
        trackImpression((WebAdContainer) contentView);
        addContentView(contentView);
    }

    private AdJsBridge.CloseListener closeButtonListener = new AdJsBridge.CloseListener() {
        @Override
        public void onClose() {
            // A close request from the ad bridge is turned into a simulated tap, so it takes the
            // same path as a user pressing the button.
            closeControl.getCloseButton().performClick();
        }
    };

    private AdJsBridge.OrientationHost orientationListener = new AdJsBridge.OrientationHost() {
        @Override
        public void setOrientation(int orientation) {
            InterstitialContainer.this.setOrientation(orientation);
        }

        @Override
        public AdformEnum.OrientationType getOrientation() {
            return InterstitialContainer.this.orientationHelper.getOrientationType();
        }
    };

    /**
     * Passes flipper progress to callback with null checks. Unlike the expandable container, it
     * calls no content view hooks.
     */
    private FlipperListener.FlipperCallbacks viewListener = new FlipperListener.FlipperCallbacks() {
        @Override
        public void onShowStarted(View fromView, View toView) {
        }

        @Override
        public void onShowFinished(View from, View to) {
            InterstitialContainer.this.setVisibility(View.VISIBLE);
            ContainerCallback result = callback;
            if (result != null) {
                result.onShown();
            }
        }

        @Override
        public void onHideStarted(View from, View to) {
            ContainerCallback result = callback;
            if (result != null) {
                result.onHiding();
            }
        }

        @Override
        public void onHideFinished(View from, View to) {
            ContainerCallback result = callback;
            if (result != null) {
                result.onHidden(InterstitialContainer.this.contentView, null);
            }
        }

        @Override
        public void onViewRemoved(View view) {
        }
    };

    private AdJsBridge.VisibilityListener visibilityListener2 = new AdJsBridge.VisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            // Passes the bridge's fullscreen visibility flag straight to setHideImage.
            closeControl.setHideImage(visible);
        }
    };

    private final AdJsBridge.LifecycleListener stateListener = new AdJsBridge.LifecycleListener() {
        @Override
        public void onActionStarted() {
            callback.onActionStarted();
        }

        @Override
        public void onActionFinished() {
            callback.onActionFinished();
        }
    };

    private AdJsBridge.ViewHost viewProvider = new AdJsBridge.ViewHost() {
        @Override
        public View getView() {
            return InterstitialContainer.this;
        }
    };

    @Override
    public View getView() {
        return this;
    }

    @Override
    public AdformEnum.PlacementType getPlacementType() {
        return AdformEnum.PlacementType.INTERSTITIAL;
    }

    @Override
    public void onCloseClicked() {
        // finish(true) runs only while the container is not yet finished, so repeated close clicks
        // are ignored.
        boolean finished = isFinished();
        if (!finished) {
            finish(true);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    protected ViewGroup.LayoutParams getInnerViewLayoutParams() {
        return new RelativeLayout.LayoutParams(-1, -1);
    }

    /**
     * Forcing HIDDEN first makes the following applyAnimations(6) report HIDDEN to the bridge
     * instead of the param listener's state. Viewability and visible state are then cleared before
     * the view is detached.
     */
    public void hideContent() {
        ((WebAdContainer) contentView).setForcedState(AdformEnum.State.HIDDEN);
        ((WebAdContainer) contentView).applyAnimations(6);
        ((WebAdContainer) contentView).setViewablePercentage(0);
        ((WebAdContainer) contentView).setVisibleState(false);
        container.removeView(contentView);
    }

    @Override
    public void prepareContent(AdContainer adContainer2) {
        adContainer2.setCurrentPosition(new Point(0, 0));
        adContainer2.setSize(new Dimen(getScreenSize()));
        adContainer2.applyAnimations();
    }

    @Override
    public void showContent(AdContainer adContainer) {
        // Delegates to expandContainer, which needs the content to be a WebAdContainer.
        expandContainer((WebAdContainer) adContainer);
    }

    @Override
    protected WebAdContainer createContentView(Context context) {
        android.support.v4.media.session.b_2.a(context.getApplicationContext());
        throw null;
    }

    @Override
    protected void finish(boolean isForce) {
        super.finish(isForce);
    }

    public void expandContainer(WebAdContainer webAdContainer) {
        // These steps run in order. The layout reset, full-size params, origin position and screen
        // size are all set before applyPosition and applyAnimations read them for the bridge. The
        // flipper's expand height is then set to the maximum size.
        resetSizes();
        webAdContainer.setLayoutParams(getInnerViewLayoutParams());
        webAdContainer.setCurrentPosition(new Point(0, 0));
        webAdContainer.setSize(new Dimen(getScreenSize()));
        webAdContainer.applyPosition();
        webAdContainer.applyAnimations(2, 3, 0, 1, 7);
        ((FlipperView) containerView).setExpandHeight(getMaxSize());
    }

    @Override
    protected void removeContentView(AdContainer adContainer, boolean isForce) {
        super.removeContentView(adContainer, isForce);
        container.addView(adContainer, getInnerViewLayoutParams());
        // Re-adding the content places it above the close button, so the button is brought back to
        // the front to stay clickable.
        container.bringChildToFront(closeControl.getCloseButton());
        AdUtils.onViewChanged(adContainer, 1);
        containerView.showView(container, layoutParams, isForce);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Viewability tracking is not restarted once the container has finished, while onStop
        // unregisters in every case.
        if (!isFinished()) {
            viewabilityTracker.register(visibilityTracker);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        viewabilityTracker.unregister(visibilityTracker);
    }

    @Override
    public AdformEnum.State getState() {
        return AdformEnum.State.DEFAULT;
    }
}

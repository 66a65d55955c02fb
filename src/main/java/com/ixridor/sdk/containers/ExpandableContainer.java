/*
 * Hosts an ad content view inside a FlipperView that animates it in and out, reporting an
 * INTERSTITIAL placement and a DEFAULT state. The constructor builds the flipper from the bundle's
 * animation type, enables the visibility tracker with a 100 threshold and registers the content
 * view. Flipper callbacks then pass show and hide progress to the ContainerCallback and to the
 * content view's own hooks. prepareContent and showContent size content to the full screen at the
 * origin, removeContentView re-attaches it and flips the container in, and hideContent clears its
 * viewability before detaching it.
 */
package com.ixridor.sdk.containers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ad.banner.core.CloseButtonController;
import ad.view.AdUtils;
import listeners.ContainerCallback;
import flipper.FlipperListener;
import flipper.FlipperView;
import geometry.Point;

import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;

public class ExpandableContainer extends BaseAdContainer implements CloseButtonController.CloseListener {
    /**
     * Delegate that createContentView creates on its first call and reuses on later calls.
     */
    ParamAdContainer.ContainerDelegate overlay;

    public ExpandableContainer(Context context, ContainerCallback containerCallback, Bundle bundle) {
        super(context, containerCallback);
        // FADE is passed to parseType together with the bundle's OUTPUT_ANIMATION_TYPE integer.
        // viewListener is already set at this point, because field initializers run right after
        // super returns and before this constructor body.
        containerView = new FlipperView(getContext(), AdformEnum.AnimationType.parseType(bundle.getInt("OUTPUT_ANIMATION_TYPE"), AdformEnum.AnimationType.FADE), getMaxSize(), viewListener);
        addView(containerView, layoutParams);

        visibilityTracker.setEnabled(true);
        visibilityTracker.setThreshold(100.0F);
        addContentView(contentView);
        removeWhenHidden(contentView);
    }

    private ParamAdContainer.ContainerDelegate createOverlay() {
        return new ParamAdContainer.ContainerDelegate() {
        };
    }

    /**
     * Callback order matters here. When a show finishes, the view becomes VISIBLE before onShown
     * fires, and the content view's end hook runs last. Hide events reach the callback before the
     * content view. Each use of callback is null-checked.
     */
    private FlipperListener.FlipperCallbacks viewListener = new FlipperListener.FlipperCallbacks() {
        @Override
        public void onShowStarted(View fromView, View toView) {
            contentView.onShowStart();
        }

        @Override
        public void onShowFinished(View from, View to) {
            ExpandableContainer.this.setVisibility(View.VISIBLE);
            ContainerCallback result3 = callback;
            if (result3 != null) {
                result3.onShown();
            }
            contentView.onShowEnd();
        }

        @Override
        public void onHideStarted(View from, View to) {
            ContainerCallback result3 = callback;
            if (result3 != null) {
                result3.onHiding();
            }
            contentView.onHideStart();
        }

        @Override
        public void onHideFinished(View from, View to) {
            ContainerCallback result3 = callback;
            if (result3 != null) {
                result3.onHidden(contentView, null);
            }
            contentView.onHideEnd();
        }

        @Override
        public void onViewRemoved(View view) {
        }
    };

    @Override
    protected AdContainer createContentView(Context context) {
        if (overlay == null) {
            overlay = createOverlay();
        }
        android.support.v4.media.session.b_2.a(context.getApplicationContext());
        throw null;
    }

    @Override
    public AdformEnum.PlacementType getPlacementType() {
        return AdformEnum.PlacementType.INTERSTITIAL;
    }

    @Override
    public AdformEnum.State getState() {
        // expandable always default
        return AdformEnum.State.DEFAULT;
    }

    @Override
    protected void finish(boolean isForce) {
        super.finish(isForce);
    }

    @Override
    public void onCloseClicked() {
        // The isFinished guard makes any click after the first finish do nothing.
        if (!isFinished()) {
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

    @Override
    protected void removeContentView(AdContainer adContainer, boolean isForce) {
        // After the base removal, the content is re-added to the inner container so that it fills
        // it. The flipper then shows the container, with isForce passed through.
        super.removeContentView(adContainer, isForce);
        container.addView(adContainer, getInnerViewLayoutParams());
        AdUtils.onViewChanged(adContainer, 1);
        containerView.showView(container, layoutParams, isForce);
    }

    @Override
    public void prepareContent(AdContainer adContainer) {
        // Unlike showContent, this pushes size and position through applyAnimations without
        // resetting sizes or layout params.
        adContainer.setCurrentPosition(new Point(0, 0));
        adContainer.setSize(getScreenSize());
        adContainer.applyAnimations();
    }

    @Override
    public void showContent(AdContainer adContainer2) {
        resetSizes();
        adContainer2.setLayoutParams(getInnerViewLayoutParams());
        adContainer2.setCurrentPosition(new Point(0, 0));
        adContainer2.setSize(new Dimen(getScreenSize()));
        ((FlipperView) containerView).setExpandHeight(getMaxSize());
    }

    public void hideContent() {
        // Viewability and visible state are cleared while the view is still attached, and only
        // then is it detached from the inner container.
        contentView.setViewablePercentage(0);
        contentView.setVisibleState(false);
        container.removeView(contentView);
    }

    @Override
    public View getView() {
        return this;
    }
}

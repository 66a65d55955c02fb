/*
 * Full-screen host for an expanded ad. The constructor reads expand properties, default position
 * and status-bar values from a Bundle, computes the expanded size and position, and builds a
 * FlipperContainer with a close button in an inner layout. Content is added off screen, then
 * removeContentView moves it into the inner layout and shows it through the flipper.
 * prepareContent and applyExpandedLayout push size, position and animation properties into the
 * content. A close from the button or from the JavaScript bridge finishes the container once.
 */
package com.ixridor.sdk.containers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.exceptions.AdParameterException;
import com.ixridor.sdk.network.utils.Log;

import app.mraid.bridge.MraidBridge;
import callbacks.ContainerCallback;
import ad.banner.core.AdJsBridge;
import ad.banner.core.CloseButtonController;
import flipper.FlipperContainer;
import flipper.FlipperListener;
import params.ExpandParamsBuilder;
import properties.DefaultPosition;
import properties.ExpandProperties;
import properties.Position;

public class ExpandContainer extends BaseAdContainer implements CloseButtonController.CloseClickListener {

    /**
     * Read once from the input Bundle; when it is null, expandedSize and expandedPosition stay
     * unset.
     */
    private final ExpandProperties expandProperties;
    /**
     * Null until buildExpandParams succeeds; getInnerViewLayoutParams falls back to MATCH_PARENT
     * while it is null.
     */
    private Dimen expandedSize;
    private Position expandedPosition;
    private AdformEnum.ExpandType expandType;

    protected CloseButtonController buttonController;

    public ExpandContainer(Context context, AdformEnum.ExpandType expandType, ContainerCallback callback, Bundle input) {
        super(context, callback);

        expandProperties = (ExpandProperties) input.getSerializable("EXTRA_EXPAND_PROPERTIES");
        this.expandType = expandType;
        DefaultPosition defaultPos = (DefaultPosition) input.getSerializable("OUTPUT_DEFAULT_POS");
        if (defaultPos != null) {
            ((WebAdContainer) contentView).setDefaultPosition(defaultPos);
        }

        // INPUT_STATUS_BAR_HEIGHT must be present because its height is read directly; these
        // values replace the ones loaded by BaseAdView.init.
        statusBarHeight = ((Dimen) input.getSerializable("INPUT_STATUS_BAR_HEIGHT")).height;
        statusBarVisible = input.getBoolean("OUTPUT_STATUS_BAR_VISIBILITY");

        calculateExpandSize(expandProperties);

        // SLIDE is the fallback passed to parseType; a missing key reads as 0 from the Bundle.
        AdformEnum.AnimationType enterAnimation = AdformEnum.AnimationType.parseType(input.getInt("OUTPUT_ANIMATION_TYPE"), AdformEnum.AnimationType.SLIDE);
        // The flipper is sized by getMaxSize, which in this class is the whole available screen
        // size.
        containerView = new FlipperContainer(getContext(), enterAnimation, getMaxSize(), viewListener);
        addView(containerView, layoutParams);

        // Wires the bridge to this container's orientation control, close path and root view.
        expandController.setOrientationHost(orientationListener);
        expandController.setCloseListener(closeListener);
        expandController.setViewHost(viewProvider);

        buttonController = new CloseButtonController(this);
        // The close button goes top right in the inner container, where removeContentView later
        // adds the content behind it.
        container.addView(buttonController.getCloseButton(), buttonController.createTopRightLayoutParams());
        buttonController.setVisible(true);
        buttonController.setHideImage(expandProperties.getHideImage());

        // Expanded content is reported fully visible from the start.
        visibilityTracker.setVisible(true);
        visibilityTracker.setViewablePercentage(100.0F);

        // Last step: once the flipper and the button exist, addContentView places the content off
        // screen.
        addContentView(contentView);
    }

    private void calculateExpandSize(ExpandProperties properties) {
        if (properties == null) {
            return;
        }

        // The requested width and height are checked against the current screen size. On invalid
        // input the previous size and position are kept.
        Bundle output = buildExpandParams(getScreenSize(), new Dimen(properties.getWidth(), properties.getHeight()));
        if (output == null) {
            return;
        }
        expandedSize = (Dimen) output.getSerializable("OUTPUT_EXPANDED_SIZE");
        expandedPosition = (Position) output.getSerializable("OUTPUT_CUR_POS");
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onCloseClicked() {
        // Guards against a second finish when close fires more than once.
        if (isFinished()) {
            return;
        }

        finish(true);
    }

    private FlipperListener.FlipperCallbacks viewListener = new FlipperListener.FlipperCallbacks() {
        @Override
        public void onFlipStart(final View view, final View container) {
        }

        @Override
        public void onFlipShown(final View view, final View container) {
            if (callback != null) {
                callback.onShown();
            }
        }

        @Override
        public void onFlipHidden(final View view, final View container) {
            if (callback != null) {
                callback.onHidden();
            }
        }

        @Override
        public void onFlipError(final View view, final View container) {
            if (callback != null) {
                callback.onError(contentView, null);
            }
        }

        @Override
        public void onFlipCancel(final View view) {
        }
    };

    private AdJsBridge.CloseListener closeListener = new AdJsBridge.CloseListener() {
        @Override
        public void onClose() {
            // A bridge close becomes a click on the close button, so it follows the same handling
            // as a user tap.
            buttonController.getCloseButton().performClick();
        }
    };

    private AdJsBridge.OrientationProvider orientationListener = new AdJsBridge.OrientationProvider() {
        @Override
        public AdformEnum.OrientationType getOrientation() {
            return orientationHelper.getOrientation();
        }

        @Override
        public void setOrientation(int val) {
            ExpandContainer.this.setOrientation(val);
        }
    };

    private AdJsBridge.ViewHost viewProvider = new AdJsBridge.ViewHost() {
        @Override
        public View getView() {
            return ExpandContainer.this;
        }
    };

    @Override
    protected ViewGroup.LayoutParams getInnerViewLayoutParams() {
        // Sized to the computed expanded size and centered; for example, 1080x1200 on a 1080x1920
        // screen is centered vertically. MATCH_PARENT is used when no expanded size exists.
        if (expandedSize != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(expandedSize.width, expandedSize.height);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            return layoutParams;
        }

        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public Dimen getMaxSize() {
        if (maxSize == null) {
            // Unlike BaseAdView, no status-bar height is subtracted.
            maxSize = getScreenSize();
        }

        return maxSize;
    }

    @Override
    public AdformEnum.PlacementType getPlacementType() {
        // Reports INLINE placement while getState reports EXPANDED.
        return AdformEnum.PlacementType.INLINE;
    }

    @Override
    public AdformEnum.State getState() {
        return AdformEnum.State.EXPANDED;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unless the container is already finished, pausing completes viewability through the
        // throttled scheduler; onResume schedules it once again.
        if (!isFinished()) {
            viewabilityTracker.completeNow(visibilityTracker);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewabilityTracker.showOnce(visibilityTracker);
    }

    @Override
    protected void removeContentView(AdContainer container, boolean hidden) {
        // The base call resets the position and detaches the content from this view. The content
        // is then re-added inside the inner container, the close button is brought back on top,
        // and the flipper shows the inner container.
        super.removeContentView(container, hidden);
        this.container.addView(container, getInnerViewLayoutParams());
        this.container.bringChildToFront(buttonController.getCloseButton());

        containerView.showView(this.container, layoutParams, true);
    }

    @Override
    public void prepareContent(AdContainer container) {
        // Position and size may be null here when buildExpandParams failed.
        container.setCurrentPosition(expandedPosition);
        container.setSize(expandedSize);
        ((WebAdContainer) container).getWebView().resize(-1, -1);

        // Non two-part expands apply the property ids that MraidBridge returns for 7; two-part
        // expands apply none.
        if (expandType != AdformEnum.ExpandType.TWO_PART) {
            container.applyAnimations(MraidBridge.propertyIds(7));
        } else {
            container.applyAnimations();
        }
    }

    @Override
    public void showContent(AdContainer container) {
        applyExpandedLayout((WebAdContainer) container);
    }

    @Override
    protected WebAdContainer createContentView(Context context) {
        android.support.v4.media.session.b_2.a(context.getApplicationContext());
        throw null;
    }

    public void detachContent() {
        // A two-part expand marks the content not visible before taking it out of the inner
        // container.
        if (expandType == AdformEnum.ExpandType.TWO_PART) {
            ((WebAdContainer) contentView).setVisibleState(false);
        }

        container.removeView(this.contentView);
    }

    public void applyExpandedLayout(WebAdContainer container) {
        // Sizes are reset first, so the expanded size is computed against the current screen after
        // a rotation; the flipper's expand height then takes the refreshed max size.
        resetSizes();
        calculateExpandSize(expandProperties);
        container.setLayoutParams(getInnerViewLayoutParams());
        container.setCurrentPosition(expandedPosition);
        container.setSize(expandedSize);
        container.getWebView().resize(-1, -1);
        container.applyAnimations(2, 3, 0, 7);

        ((FlipperContainer) containerView).setExpandHeight(getMaxSize());
    }

    /**
     * Calculates the expanded size and position for the given screen size.
     *
     * @param screenSize   - Current screen size. See {@link com.ixridor.sdk.network.entities.Dimen}
     * @param resizeParams - Ad resize parameters.
     * @return Bundle with data, or null if the parameters are invalid
     */
    public static Bundle buildExpandParams(Dimen screenSize, Dimen resizeParams) {
        // Any AdParameterException from put, validate or compute is logged and turned into a null
        // result.
        final String invalidParams = "Error calculating expand parameters.";

        try {
            ExpandParamsBuilder prepareParams = ExpandParamsBuilder.newBuilder()
                    .put("INPUT_SCREEN_SIZE", screenSize)
                    .put("INPUT_RESIZE_DIMEN", resizeParams)
                    .validate()
                    .compute();

            return prepareParams.build();
        } catch (AdParameterException e) {
            Log.e(invalidParams + " " + e.getMessage());
            return null;
        }
    }

    @Override
    public View getView() {
        return this;
    }

}

/*
 * Base host that owns one content view made by createContentView and moves it through load,
 * prepare and display. The load listener sends a successful load to prepareContent and an error to
 * the callback, while an unload or a failure schedules removeWhenHidden. The visibility listener
 * pushes visibility and viewable percentage into the content view. Orientation changes come back
 * through the orientation host into showContent, and the runnable posted by removeWhenHidden stops
 * once the container is destroyed or finished.
 */
package com.ixridor.sdk.containers;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;

import callbacks.ContainerCallback;
import callbacks.LoadListener;
import ad.banner.core.AdJsBridge;
import ad.banner.core.DelayedActionScheduler;
import ad.banner.core.ImmediateCaptureTrigger;
import ad.banner.core.OrientationHandler;
import ad.banner.core.ThrottledScheduler;
import ad.banner.core.VideoSurfaceHolder;
import core.VisibilityTracker;
import flipper.FlipperListener;

public abstract class BaseAdContainer extends BaseAdView implements DelayedActionScheduler.ViewProvider, VideoSurfaceHolder.VideoContainer {

    protected final RelativeLayout.LayoutParams layoutParams;
    protected final RelativeLayout container;

    protected final AdJsBridge expandController;
    protected VisibilityTracker visibilityTracker;
    protected final ContainerCallback callback;

    protected final AdContainer contentView;
    protected DelayedActionScheduler handler;
    protected ThrottledScheduler viewabilityTracker;
    private boolean finished = false;

    protected FlipperListener containerView;

    /**
     * Bridges orientation events to this container: a change re-runs showContent on the content
     * view, and the screen size comes from the cached BaseAdView value.
     */
    private OrientationHandler.OrientationHost sizeListener = new OrientationHandler.OrientationHost() {
        @Override
        public void onOrientationChanged() {
            showContent(contentView);
        }

        @Override
        public Context getContext() {
            return BaseAdContainer.this.getContext();
        }

        @Override
        public Dimen getScreenSize() {
            return BaseAdContainer.this.getScreenSize();
        }
    };

    protected BaseAdContainer(Context context, ContainerCallback callback) {
        super(context);

        this.callback = callback;
        orientationHelper = new ImmediateCaptureTrigger(sizeListener);
        handler = new DelayedActionScheduler(this);
        viewabilityTracker = new ThrottledScheduler(this);

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // CENTER_IN_PARENT takes -1, which is RelativeLayout.TRUE, so the full-size layout is
        // centered.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        container = new RelativeLayout(getContext());

        expandController = new AdJsBridge(getContext());

        // visibilityListener is a field initializer, so it is already assigned when this
        // constructor body runs, even though it is declared below.
        visibilityTracker = new VisibilityTracker(visibilityListener);
        // The content view is created last, after the schedulers and the bridge exist; fields
        // declared in a subclass are not yet initialized while createContentView runs.
        contentView = createContentView(context);
    }

    @Override
    public void destroy() {
        super.destroy();

        if (handler != null) {
            handler.release();
        }
        // Nulling the scheduler after release makes a second destroy skip the release.
        handler = null;

        if (viewabilityTracker != null) {
            viewabilityTracker.release();
        }
        viewabilityTracker = null;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected abstract AdContainer createContentView(Context context);

    /**
     * The container is marked finished before the flipper closes, so a removeWhenHidden task that
     * runs afterwards does nothing.
     */
    protected void finish(final boolean delay) {
        finished = true;
        containerView.close(true);
    }

    public boolean isFinished() {
        return finished;
    }

    public abstract void showContent(AdContainer container);

    protected void addContentView(final AdContainer content) {
        setVisibility(VISIBLE);

        // Content is added at full screen size and then moved so its top sits at height - 1. For
        // example, with a 1920 px tall screen it sits at y = 1919.
        Dimen screenSize = getScreenSize();
        // A view can have only one parent, so the content is detached from any earlier parent
        // before addView.
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }

        addView(content, screenSize.width, screenSize.height);
        content.setY(screenSize.height - 1); // Hide view

        if (content instanceof WebAdContainer) {
            // Posted, so the content-loaded notice runs after this method has added the view
            // rather than inside it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((WebAdContainer) content).notifyContentLoaded();
                }
            });
        }
    }

    protected void removeContentView(AdContainer content, boolean hidden) {
        // Resets the position to 0,0, undoing the off-screen y set by addContentView, before
        // removal.
        content.setX(0);
        content.setY(0);
        removeView(content);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ((ImmediateCaptureTrigger) orientationHelper).fireAndRefresh();
    }

    protected void removeWhenHidden(final AdContainer content) {
        // Runs with zero delay. It removes the content only if the container is not destroyed, not
        // finished and the flipper is not showing; otherwise the content stays where it is.
        handler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }

                if (isFinished()) {
                    return;
                }

                if (containerView.isShown()) {
                    return;
                }

                removeContentView(content, true);
            }
        }, 0);
    }

    public abstract void prepareContent(AdContainer container);

    @Override
    public abstract AdformEnum.PlacementType getPlacementType();

    @Override
    public abstract AdformEnum.State getState();

    @Override
    public abstract View getView();

    protected LoadListener loadListener = new LoadListener() {
        @Override
        public void onLoading(AdContainer container) {
        }

        @Override
        public void onLoadResult(AdContainer container, boolean success) {
            if (success) {
                prepareContent(container);
            } else {
                // A failed load is reported to the callback with a fixed message, and the content
                // is not prepared.
                callback.onError(container, "Error loading javascript.");
            }
        }

        @Override
        public void onUnloaded(AdContainer container) {
            // Unload and failure both take the same removeWhenHidden path.
            removeWhenHidden(container);
        }

        @Override
        public void onFailed(AdContainer container) {
            removeWhenHidden(container);
        }
    };

    private VisibilityTracker.VisibilityListener visibilityListener = new VisibilityTracker.VisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean isVisible) {
            if (contentView != null) {
                contentView.setVisibleState(isVisible);
                // A plain visibility change maps to 100 or 0 percent viewable.
                contentView.setViewablePercentage(isVisible ? 100 : 0);
            }
        }

        @Override
        public void onViewabilityChanged(float percentage) {
            if (contentView != null) {
                // Fractional percentages are rounded to the nearest int; for example, 49.5 becomes
                // 50 and 49.4 becomes 49.
                contentView.setViewablePercentage(Math.round(percentage));
            }
        }
    };
}

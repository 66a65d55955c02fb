/*
 * Base for full-screen ad containers. A subclass builds its container view in its constructor and
 * exposes it through getContainer. This class wraps that view in a RelativeLayout that swallows
 * touches, with an optional dim overlay beneath it. Lifecycle calls are forwarded to the
 * container, and between onResume and onPause a broadcast receiver tied to the view's unique id
 * stays registered. Containers report intents and completion outward through ContainerListener.
 */
package app.container;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.telnetor.BackgroundPositionReceiver;
import overlay.DimOverlayView;

public abstract class BaseAdContainer {

    protected Bundle extras;
    protected String uniqueId;

    protected DimOverlayView overlay;

    protected ContainerListener listener;
    protected boolean dimOverlayEnabled;
    protected Context context;
    protected RelativeLayout rootLayout = null;

    private BackgroundPositionReceiver receiver;

    public abstract void show();

    public abstract com.ixridor.sdk.containers.a_2 getContainer();

    public abstract void handleUrl(String url);

    protected BaseAdContainer(Context context, Bundle extras, ContainerListener listener) {
        // Defaults to true. A subclass constructor may overwrite it, and the change takes effect
        // as long as createView runs afterwards.
        this.dimOverlayEnabled = true;
        this.extras = extras;
        // extras must not be null, and the id stays null when the key is absent.
        this.uniqueId = extras.getString("BUNDLE_ACTIVITY_UNIQUE_ID");
        this.listener = listener;
        this.context = context;

        overlay = new DimOverlayView(context);
    }

    public final View createView() {
        rootLayout = new RelativeLayout(context);

        // swallow all touches so they do not reach views underneath
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        if (dimOverlayEnabled) {
            // Index 0 places the overlay behind the container that is added next.
            rootLayout.addView(overlay, 0);
        }
        rootLayout.addView(getContainer());

        return rootLayout;
    }

    public void handleConfigurationChanged(Configuration newConfig) {
        getContainer().onConfigurationChanged(newConfig);
        overlay.refresh();
    }

    public void onPause() {
        // Relies on the receiver registered by the preceding onResume, since a fresh receiver is
        // created on each resume.
        context.unregisterReceiver(receiver);
        getContainer().h();
    }

    public void onResume() {
        receiver = new BackgroundPositionReceiver(new BackgroundPositionReceiver.BackgroundListener() {
            @Override
            public String getViewId() {
                return uniqueId;
            }
        });
        context.registerReceiver(receiver, new IntentFilter("com.ixridor.app.GENERAL_ACTIVITY_RECEIVER"));

        getContainer().i();
    }

    public interface ContainerListener {
        void sendIntent(Intent intent);

        void onFinish();
    }

    public interface ContainerIntentProvider {
        Intent wrapIntent(Intent intent);

        ContainerType getContainerType();
    }

    public enum ContainerType {
        UNKNOWN(-1), EXPAND(0), RESIZE(1), INTERSTITIAL(2), VIDEO(3);

        private int value;

        ContainerType(int value) {
            this.value = value;
        }

        /**
         * Any code outside 0 to 3 maps to UNKNOWN, whose getCode returns -1, so fromCode(-1) gives
         * UNKNOWN back.
         */
        public static ContainerType fromCode(int code) {
            switch (code) {
                case 0:
                    return EXPAND;
                case 1:
                    return RESIZE;
                case 2:
                    return INTERSTITIAL;
                case 3:
                    return VIDEO;
            }
            return UNKNOWN;
        }

        public int getCode() {
            return value;
        }
    }
}

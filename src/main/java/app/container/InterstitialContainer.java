/*
 * Hosts an interstitial ad. It reads the dim-overlay flag from the extras and creates the
 * container with a callback that turns leave, click and show events into intents, each tagged with
 * the view's unique id and sent through the listener. The show and hide events also toggle the
 * overlay, and closing goes through handleUrl.
 */
package app.container;

import android.content.Context;
import android.os.Bundle;

import app.telnetor.TelneTor;
import app.telnetor.InterstitialReceiver;
import callback.ContainerCallback;

public class InterstitialContainer extends BaseAdContainer {

    private com.ixridor.sdk.containers.g_2 container;

    public InterstitialContainer(Context context, Bundle extras, ContainerListener listener) {
        super(context, extras, listener);

        // Defaults to true when the key is absent, which matches the base default.
        dimOverlayEnabled = extras.getBoolean("DIM_OVERLAY_ENABLED", true);

        container = new com.ixridor.sdk.containers.g_2(context, new ContainerCallback() {
            @Override
            public void onLeave() {
                listener.sendIntent(TelneTor.putViewId(uniqueId, InterstitialReceiver.leftIntent()));
            }

            @Override
            public void onClose(com.ixridor.sdk.containers.d_2 sender, String s) {
                handleUrl(s);
            }

            @Override
            public void onClick() {
                listener.sendIntent(TelneTor.putViewId(uniqueId, InterstitialReceiver.clickIntent()));
            }

            @Override
            public void onShow() {
                if (dimOverlayEnabled) {
                    overlay.show(true);
                }
                listener.sendIntent(TelneTor.putViewId(uniqueId, InterstitialReceiver.startIntent()));
            }

            @Override
            public void onHide() {
                if (dimOverlayEnabled) {
                    overlay.hide(true);
                }
            }
        }, extras.getBundle("WEB_EXTRA"));
    }

    @Override
    public void show() {
        container.d();
    }

    @Override
    public com.ixridor.sdk.containers.a_2 getContainer() {
        return container;
    }

    @Override
    public void handleUrl(String s) {
        container.u();
        // A null closing URL means a normal finish, while a non-null value is sent as an error
        // intent. In both cases onFinish follows.
        if (s == null) {
            listener.sendIntent(TelneTor.putViewId(uniqueId, InterstitialReceiver.finishIntent()));
        } else {
            listener.sendIntent(TelneTor.putViewId(uniqueId, InterstitialReceiver.errorIntent(s)));
        }

        listener.onFinish();
    }
}

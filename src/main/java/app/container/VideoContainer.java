/*
 * Hosts a video ad with the same event wiring as the interstitial container. It reuses the
 * interstitial receiver's leave, click, start, finish and error intents, each tagged with the
 * view's unique id. Closing goes through handleUrl, which ends the container and then calls
 * onFinish.
 */
package app.container;

import android.content.Context;
import android.os.Bundle;

import app.telnetor.TelneTor;
import app.telnetor.InterstitialReceiver;
import callback.ContainerCallback;

public class VideoContainer extends BaseAdContainer {

    private com.ixridor.sdk.containers.k_2 container;

    public VideoContainer(Context context, Bundle extras, ContainerListener listener) {
        super(context, extras, listener);

        // No DIM_OVERLAY_ENABLED key is read here, so dimOverlayEnabled keeps the base default of
        // true and the overlay shows and hides with the container.
        container = new com.ixridor.sdk.containers.k_2(context, new ContainerCallback() {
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
        // A null closing URL sends the finish intent, and any other value is passed on as the
        // error intent's argument.
        if (s == null) {
            listener.sendIntent(TelneTor.putViewId(uniqueId, InterstitialReceiver.finishIntent()));
        } else {
            listener.sendIntent(TelneTor.putViewId(uniqueId, InterstitialReceiver.errorIntent(s)));
        }

        listener.onFinish();
    }
}

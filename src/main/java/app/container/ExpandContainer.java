/*
 * Hosts an expand-style ad. It reads the expand type and the dim-overlay flag from the extras,
 * then creates the container with a callback that turns the container's events into intents. Each
 * intent is tagged with the view's unique id and sent through the listener. Closing goes through
 * handleUrl, which ends the container and reports the finish.
 */
package app.container;

import android.content.Context;
import android.os.Bundle;

import app.telnetor.TelneTor;
import app.telnetor.ExpandOneReceiver;
import callback.ContainerCallback;
import com.ixridor.sdk.network.entities.AdformEnum;

public class ExpandContainer extends BaseAdContainer {

    private AdformEnum.ExpandType expandType;
    private com.ixridor.sdk.containers.e_2 container;

    public ExpandContainer(Context context, Bundle extras, ContainerListener listener) {
        super(context, extras, listener);

        // Set before the container is built, because the start and finish intents carry this type.
        // A missing key passes -1 to parseType.
        expandType = AdformEnum.ExpandType.parseType(extras.getInt("EXPAND_TYPE", -1));
        dimOverlayEnabled = extras.getBoolean("DIM_OVERLAY_ENABLED", true);

        container = new com.ixridor.sdk.containers.e_2(context, expandType, new ContainerCallback() {
            @Override
            public void onLeave() {
                listener.sendIntent(TelneTor.putViewId(uniqueId, ExpandOneReceiver.leftIntent()));
            }

            @Override
            public void onClose(com.ixridor.sdk.containers.d_2 sender, String s) {
                handleUrl(s);
            }

            @Override
            public void onClick() {
                listener.sendIntent(TelneTor.putViewId(uniqueId, ExpandOneReceiver.clickIntent()));
            }

            @Override
            public void onShow() {
                // The flag is read when the event fires, so the value taken from the extras
                // applies here.
                if (dimOverlayEnabled) {
                    overlay.show(true);
                }
                listener.sendIntent(TelneTor.putViewId(uniqueId, ExpandOneReceiver.startIntent(expandType)));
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
        container.v();
        // Only a null closing URL sends the finish intent. Any other value ends the container and
        // calls onFinish without sending an intent.
        if (s == null) {
            listener.sendIntent(TelneTor.putViewId(uniqueId, ExpandOneReceiver.finishIntent(expandType)));
        }

        listener.onFinish();
    }
}

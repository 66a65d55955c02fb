/*
 * Waits until six MRAID properties are reported ready for a web view, then calls a ReadyListener
 * once with the web view whose report completed the set. reset rearms the tracker and picks which
 * of the six keys are awaited. markReady sets a key to true and rechecks every flag, and once
 * notified it ignores further reports until the next reset.
 */
package app.mraid.bridge;

import com.ixridor.sdk.containers.MraidWebView;

import java.util.Collection;
import java.util.HashMap;

public class PropertyReadyTracker implements MraidHandler.PropertyListener {
    private boolean notified = false;

    private HashMap readyFlags;

    private ReadyListener listener;


    public PropertyReadyTracker(ReadyListener listener) {
        this.listener = listener;
        // With no ids all six keys start false, so each one must be reported.
        reset();
    }

    private boolean allReady() {
        for (Boolean flag : (Collection<Boolean>) readyFlags.values()) {
            if (!flag) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void markReady(MraidWebView container, String key) {
        if (notified) return;

        // Keys outside the six are added as true, so they never hold back the notification.
        readyFlags.put(key, true);
        if (allReady()) {
            notified = true;
            if (listener != null) listener.onReady(container);
        }
    }

    public void clearListener() {
        listener = null;
    }

    // Without ids every property has to be reported; with ids only the listed ones are awaited.
    public void reset(int... updateIds) {
        notified = false;
        if (readyFlags == null) readyFlags = new HashMap<>();

        // For example, reset(0, 9) sets all six keys to true and then sets currentPosition back to
        // false, so only that key is awaited; id 9 is ignored.
        boolean anyUpdate = updateIds.length > 0;
        readyFlags.put("currentPosition", anyUpdate);
        readyFlags.put("defaultPosition", anyUpdate);
        readyFlags.put("state", anyUpdate);
        readyFlags.put("placementType", anyUpdate);
        readyFlags.put("screenSize", anyUpdate);
        readyFlags.put("maxSize", anyUpdate);

        for (int updateId : updateIds) {
            switch (updateId) {
                case 0:
                    readyFlags.put("currentPosition", false);
                    break;
                case 1:
                    readyFlags.put("defaultPosition", false);
                    break;
                case 6:
                    readyFlags.put("state", false);
                    break;
                case 5:
                    readyFlags.put("placementType", false);
                    break;
                case 2:
                    readyFlags.put("screenSize", false);
                    break;
                case 3:
                    readyFlags.put("maxSize", false);
                    break;
            }
        }
    }

    public interface ReadyListener {
        void onReady(MraidWebView container);
    }
}

/*
 * Passes placement events from the request pipeline to the listener attached to the matching
 * placement object. Each callback looks the placement up by name in PlacementRegistry.placements
 * while holding that cache's lock, then calls the listener after the lock is released. Events for
 * names that are not registered, or for placements without a listener, are dropped. A failure also
 * completes the pending ActionRequest, and received content is split into purchase and reward
 * requests.
 */
package app.promo;

import com.tapjoy.TJPlacement;

import app.core.PlacementListener;
import app.core.PlacementRegistry;

public final class PlacementCallbackHandler implements PlacementEventListener {
    @Override
    public final void onStart(String placementName) {
    }

    public PlacementCallbackHandler() {
    }

    @Override
    public final void onRequestSuccess(String placementName) {
        TJPlacement tJPlacement;
        PlacementCache placements = PlacementRegistry.placements;
        // The lock covers only the lookup, so the listener code runs without holding the cache's
        // monitor.
        synchronized (placements) {
            tJPlacement = (TJPlacement) placements.get(placementName);
        }
        if (tJPlacement != null) {
            PlacementListener listener = tJPlacement.c;
            if (listener != null) {
                listener.onRequestSuccess(tJPlacement);
            }
        }
    }

    @Override
    public final void onRequestFailure(String placementName, String message, ActionRequest request) {
        TJPlacement tJPlacement;
        // The request is completed with an outcome naming the placement before the lookup, so it
        // completes even when no placement is registered.
        if (request != null) {
            ((ActionRequestBase) request).complete(new RequestOutcome(placementName));
        }
        PlacementCache placements = PlacementRegistry.placements;
        synchronized (placements) {
            tJPlacement = (TJPlacement) placements.get(placementName);
        }
        if (tJPlacement != null) {
            com.tapjoy.f_2.T(message);
            PlacementListener listener = tJPlacement.c;
            if (listener != null) {
                listener.onRequestFailure(tJPlacement);
            }
        }
    }

    @Override
    public final void onContentReceived(String placementName, ActionRequest request) {
        if (request != null) {
            TJPlacement tJPlacement;
            String str2;
            String str3;
            PlacementListener listener;
            ActionRequestBase base = (ActionRequestBase) request;
            // A purchase passes its request id, wrapped in a PurchaseAction, and its product id. A
            // null request, or one that is neither a purchase nor a reward, is ignored.
            if (base instanceof PurchaseRequest) {
                PurchaseItem purchase = (PurchaseItem) ((PurchaseRequest) base);
                str2 = purchase.requestId;
                str3 = purchase.productId;
                PlacementCache placements = PlacementRegistry.placements;
                synchronized (placements) {
                    tJPlacement = (TJPlacement) placements.get(placementName);
                }
                if (tJPlacement != null) {
                    listener = tJPlacement.c;
                    if (listener != null) {
                        listener.onPurchaseRequest(tJPlacement, new PurchaseAction(str2), str3);
                    }
                    return;
                }
                return;
            }
            String str4;
            // A reward passes its id and token, wrapped in a RewardAction, along with its name and
            // quantity.
            if (base instanceof RewardRequest) {
                RewardItem reward = (RewardItem) ((RewardRequest) base);
                str2 = reward.id;
                str3 = reward.name;
                int i = reward.quantity;
                str4 = reward.token;
                PlacementCache placements2 = PlacementRegistry.placements;
                synchronized (placements2) {
                    tJPlacement = (TJPlacement) placements2.get(placementName);
                }
                if (tJPlacement != null) {
                    listener = tJPlacement.c;
                    if (listener != null) {
                        listener.onRewardRequest(tJPlacement, new RewardAction(str2, str4), str3, i);
                    }
                }
            }
        }
    }
}

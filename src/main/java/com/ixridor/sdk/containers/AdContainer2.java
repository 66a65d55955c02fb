/*
 * Contract that a host view exposes to ad content: placement type, state, size limits and
 * visibility changes.
 */
package com.ixridor.sdk.containers;

import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;

public interface AdContainer2 {

    AdformEnum.PlacementType getPlacementType();

    AdformEnum.State getState();

    Dimen getFullScreenSize();

    Dimen getMaxSize();

    void onVisibilityChanged(boolean visible);

}

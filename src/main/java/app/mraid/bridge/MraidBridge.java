/*
 * Keeps the last known MRAID geometry, state, placement type, visibility and volume, turns them
 * into property objects and pushes them into an attached MraidWebView, while passing the web
 * view's callbacks on to an outside MraidListener. Each create method stores its input and returns
 * a property only when the value changed or force is true, and returns null otherwise. The get
 * wrappers call them unforced, and updateProperties calls them forced for a list of numeric ids,
 * sending the batch through sendProperties. attachWebView has to run before anything is sent, and
 * release detaches both the web view and the listener.
 */
package app.mraid.bridge;

import android.content.Context;
import android.content.Intent;

import com.ixridor.sdk.containers.MraidWebView;
import com.ixridor.sdk.network.builders.RequestPropertyBuilder2;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.mraid.properties.CombinedMraidProperty;
import com.ixridor.sdk.network.mraid.properties.MraidBaseProperty;
import com.ixridor.sdk.network.mraid.properties.MraidSizeProperty;
import com.ixridor.sdk.network.mraid.properties.SimpleMraidProperty;
import com.ixridor.sdk.network.utils.Log;
import com.ixridor.sdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import events.Event;
import listener.MraidListener;
import model.ExpandFeatures;
import model.OffscreenMode;
import model.PlacementInfo;
import model.Position;
import properties.PositionProperty;
import properties.SupportsProperty;
import properties.VisibilityProperty;
import properties.VolumeProperty;

public class MraidBridge implements MraidListener {


    private final Context context;
    /**
     * Built once by getSupportsProperty and reused for every later supports property.
     */
    private LinkedHashMap supportsProperties;
    private Position currentPosition;
    /**
     * Filled from the first accepted current position while still unset, so that position becomes
     * the default.
     */
    private Position defaultPosition;
    private Dimen maxSize;
    private Dimen screenSize;
    private Dimen currentDimen;
    /**
     * Taken from the first size passed to setCurrentDimen, unless a default size was set before
     * that.
     */
    private Dimen defaultDimen;
    private AdformEnum.PlacementType placementType = AdformEnum.PlacementType.UNKNOWN;
    private AdformEnum.State state = AdformEnum.State.LOADING;
    private boolean visible;
    private boolean expanded = false;
    private boolean loaded = true;
    private AdformEnum.ForcedOrientation forcedOrientation = AdformEnum.ForcedOrientation.UNKNOWN;
    private MraidListener listener;
    private MraidWebView webView;
    /**
     * Stored as a float but truncated to an int when updateProperties resends it.
     */
    private float volume;
    /**
     * Ids of the last updateProperties call. They are cleared only after a batch is sent, so they
     * stay set while no web view is attached or when a batch fails.
     */
    private int[] pendingProperties;

    // Property ids: 0 current position, 1 default position, 2 screen size, 3 max size, 4 supports,
    // 5 placement type, 6 state, 7 size, 8 visibility, 9 volume.
    public static int[] defaultPropertyIds() {
        return new int[]{0, 1, 2, 3, 4, 5, 6};
    }

    /**
     * Defaults come first, then the extra ids in order, e.g. withDefaultIds(8, 9) gives {0, 1, 2,
     * 3, 4, 5, 6, 8, 9}. Duplicates are kept, so withDefaultIds(0) lists id 0 twice.
     */
    public static int[] withDefaultIds(int... additionalIds) {
        final int[] defaults = defaultPropertyIds();
        int[] merge = new int[defaults.length + additionalIds.length];
        for (int i = 0; i < defaults.length; i++) {
            merge[i] = defaults[i];
        }
        for (int i = 0; i < additionalIds.length; i++) {
            merge[defaults.length + i] = additionalIds[i];
        }
        return merge;
    }

    public MraidBridge(final Context context) {
        this.context = context;
    }

    private boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Returns null when the position is null, when no current size is known yet, or when the
     * position is unchanged and force is false. Otherwise it stores the position and builds the
     * property from it and the current size.
     */
    private PositionProperty createCurrentPositionProperty(Position currentPosition,
                                                           boolean force) {
        if (isNull(currentPosition)) {
            return null;
        }

        if (isNull(this.currentDimen)) {
            return null;
        }

        if (currentPosition.equals(this.currentPosition) && !force) {
            return null;
        }
        this.currentPosition = currentPosition;

        // Keeps a separate Position object built from the first accepted position as the default.
        if (this.defaultPosition == null) {
            this.defaultPosition = new Position(this.currentPosition);
        }
        return PositionProperty.create(
                PositionProperty.Type.CURRENT_POSITION, this.currentPosition, this.currentDimen);
    }

    /**
     * Null input gives null, and an equal value gives null unless forced; anything else is stored
     * and turned into a property.
     */
    private MraidSizeProperty createMaxSizeProperty(Dimen maxSize, boolean force) {
        if (maxSize == null) {
            return null;
        }
        if (maxSize.equals(this.maxSize) && !force) {
            return null;
        }
        this.maxSize = maxSize;
        return MraidSizeProperty.createWithDimen(
                this.context, MraidSizeProperty.SizeType.MAX_SIZE, this.maxSize);
    }

    private MraidBaseProperty createPlacementTypeProperty(
            AdformEnum.PlacementType placementType,
            boolean force) {
        if (isNull(placementType)) {
            return null;
        }

        if (this.placementType == placementType && !force) {
            return null;
        }
        this.placementType = placementType;
        return SimpleMraidProperty.createWithKeyAndValue(
                "placementType",
                AdformEnum.PlacementType.getPlacementString(this.placementType));
    }

    private MraidSizeProperty createScreenSizeProperty(Dimen screenSize,
                                                       boolean force) {
        if (screenSize == null) {
            return null;
        }

        if (screenSize.equals(this.screenSize) && !force) {
            return null;
        }
        this.screenSize = screenSize;
        return MraidSizeProperty.createWithDimen(
                this.context, MraidSizeProperty.SizeType.SCREEN_SIZE, screenSize);
    }

    private MraidBaseProperty createStateProperty(AdformEnum.State state, boolean force) {
        if (isNull(state)) {
            return null;
        }

        if (this.state == state && !force) {
            return null;
        }

        this.state = state;
        return SimpleMraidProperty.createWithKeyAndValue("state",
                AdformEnum.State.getStateString(this.state));
    }

    /**
     * LOADING and HIDDEN states force the value to false before the comparison. For example, a
     * call with true while LOADING, with visible already false, returns null unforced, and a
     * forced call reports false.
     */
    public VisibilityProperty createVisibleProperty(boolean isVisible, boolean force) {
        if (this.state != null && this.state == AdformEnum.State.LOADING) {
            isVisible = false;
        } else if (this.state != null && this.state == AdformEnum.State.HIDDEN) {
            isVisible = false;
        }

        if (this.visible == isVisible && !force) {
            return null;
        }
        this.visible = isVisible;
        return VisibilityProperty.create(this.visible);
    }

    public void release() {
        if (webView != null) {
            webView = null;
        }
        listener = null;
    }

    /**
     * A null or empty id list means the default ids 0 to 6, and ids outside 0 to 9 are skipped by
     * the switch.
     */
    public void updateProperties(int... properties) {
        pendingProperties = properties;
        // Without a web view the ids are only recorded in pendingProperties and nothing is built.
        if (webView == null) return;

        try {
            if ((properties != null && properties.length == 0) || properties == null) {
                pendingProperties = defaultPropertyIds();
            }
            // If the builder throws IllegalArgumentException, the whole batch is dropped and only
            // logged, and pendingProperties keeps the ids.
            final RequestPropertyBuilder2 builder = RequestPropertyBuilder2.init().setThrowOnNull(true);
            for (int property : pendingProperties) {
                switch (property) {
                    case 0:
                        // Forced calls still return null when their input is missing, e.g. id 0
                        // before any current size has been set.
                        builder.addProperty(createCurrentPositionProperty(currentPosition, true));
                        break;
                    case 1:
                        // A null default size falls back to the current size.
                        builder.addProperty(createDefaultPositionProperty(defaultPosition, defaultDimen, true));
                        break;
                    case 2:
                        builder.addProperty(createScreenSizeProperty(screenSize, true));
                        break;
                    case 3:
                        builder.addProperty(createMaxSizeProperty(maxSize, true));
                        break;
                    case 5:
                        builder.addProperty(createPlacementTypeProperty(placementType, true));
                        break;
                    case 6:
                        builder.addProperty(createStateProperty(state, true));
                        break;
                    case 7:
                        builder.addProperty(createSizeProperty(currentDimen, true));
                        break;
                    case 8:
                        builder.addProperty(createVisibleProperty(visible, true));
                        break;
                    case 4:
                        // Supports has no change check; the cached map is resent each time.
                        builder.addProperty(getSupportsProperty());
                        break;
                    case 9:
                        // Truncates the stored volume, e.g. 37.9 becomes 37.
                        builder.addProperty(createVolumeProperty((int) volume));
                        break;
                }
            }
            sendProperties(builder.getPropertyAsArrayList());
            pendingProperties = null;
        } catch (IllegalArgumentException e) {
            Log.debugError("Null property:" + toString());
            Log.debugError(e.getMessage());
        }
    }

    /**
     * Built from whatever default position and size are known, which may still be null before any
     * geometry arrives.
     */
    public PlacementInfo getPlacementInfo() {
        return PlacementInfo.create(defaultPosition, defaultDimen);
    }

    public AdformEnum.State getState() {
        return state;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Silently skips a null property or a missing web view.
     */
    public void sendProperty(MraidBaseProperty property) {
        if (property == null || webView == null) {
            return;
        }
        webView.sendProperty(property);
    }

    public void sendProperties(ArrayList properties) {
        if (properties == null) {
            return;
        }
        if (properties.size() == 0) {
            return;
        }
        // A single property goes through sendProperty, which also checks for a detached
        // webView.
        if (properties.size() == 1) {
            sendProperty((MraidBaseProperty) properties.get(0));
            return;
        }
        // Two or more properties go to the web view in a single call.
        if (webView == null) {
            return;
        }
        webView.sendProperties(properties);
    }

    /**
     * Only the first size becomes the default; later sizes update the current size alone.
     */
    public void setCurrentDimen(Dimen currentDimen) {
        this.currentDimen = currentDimen;
        if (this.defaultDimen == null) {
            defaultDimen = currentDimen;
        }
    }

    public void setListener(MraidListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the value without sending it; the page sees it on the next updateProperties that
     * includes id 5.
     */
    public void setPlacementType(AdformEnum.PlacementType placementType) {
        this.placementType = placementType;
    }

    /**
     * Registers this bridge for the web view's callbacks and exposes it to page JavaScript under
     * the name mraid. It must run before updateProperties can send anything.
     */
    public void attachWebView(final MraidWebView webView) {
        this.webView = webView;
        this.webView.setMraidListener(this);
        this.webView.addJavascriptInterface(this, "mraid");
    }

    /**
     * This and the other listener callbacks are passed on when a listener is set and dropped after
     * release.
     */
    @Override
    public void open(String url) {
        if (listener != null) {
            listener.open(url);
        }
    }

    @Override
    public String takeScreenshot() {
        if (listener != null && webView != null) {
            String filePath = listener.takeScreenshot();
            if (!StringUtils.isEmpty(filePath)) {
                webView.sendScreenshot("file://" + filePath);
            } else {
                webView.sendError(Event.EventFunction.GET_SCREENSHOT, "Could not save image to device memory.");
            }
        }
        return null;
    }

    @Override
    public void createCalendarEvent(String options) {
        if (listener != null) {
            listener.createCalendarEvent(options);
        }
    }

    @Override
    public void close() {
        if (listener != null) {
            listener.close();
        }
    }

    @Override
    public void setOrientationProperties(boolean landscape, AdformEnum.ForcedOrientation forcedOrientation) {
        if (listener != null) {
            listener.setOrientationProperties(landscape, forcedOrientation);
        }
    }

    @Override
    public void showProduct(String productJson) {
        if (listener != null) {
            listener.showProduct(productJson);
        }
    }

    @Override
    public void setExpanded(boolean expand) {
        // Recorded even when no listener is set.
        this.expanded = expand;
        if (listener != null) {
            listener.setExpanded(expand);
        }
    }

    @Override
    public void resize(final int x, final int y, final int width, final int height, OffscreenMode allowOffscreen, boolean overrideWrapperCloseRegion) {
        if (listener != null) {
            listener.resize(x, y, width, height, allowOffscreen, overrideWrapperCloseRegion);
        }
    }

    @Override
    public void playVideo(String options) {
        if (listener != null) {
            listener.playVideo(options);
        }
    }

    @Override
    public void startIntent(Intent intent) {
        if (listener != null) {
            listener.startIntent(intent);
        }
    }

    @Override
    public void expand(String url, ExpandFeatures features) {
        // features is dereferenced before the listener check, so it must not be null.
        expanded = features.isExpanded();
        if (listener != null) listener.expand(url, features);
    }

    public PositionProperty getCurrentPositionProperty(Position currentPosition) {
        return createCurrentPositionProperty(currentPosition, false);
    }

    public PositionProperty getDefaultPositionProperty(Position defaultPosition, Dimen defaultDimen) {
        return createDefaultPositionProperty(defaultPosition, defaultDimen, false);
    }

    /**
     * Only the position is compared, so an unforced call with the same position but a new size
     * returns null and keeps the old default size. A null size falls back to the current size.
     */
    public PositionProperty createDefaultPositionProperty(Position defaultPosition,
                                                          Dimen defaultDimen,
                                                          boolean force) {
        if (isNull(defaultPosition)) {
            return null;
        }

        if (defaultPosition.equals(this.defaultPosition) && !force) {
            return null;
        }
        this.defaultPosition = defaultPosition;
        if (defaultDimen == null) {
            this.defaultDimen = currentDimen;
        } else {
            this.defaultDimen = defaultDimen;
        }
        return PositionProperty.create(
                PositionProperty.Type.DEFAULT_POSITION, this.defaultPosition, this.defaultDimen);
    }

    public MraidSizeProperty getMaxSizeProperty(Dimen maxSize) {
        return createMaxSizeProperty(maxSize, false);
    }

    public MraidSizeProperty getScreenSizeProperty(Dimen screenSize) {
        return createScreenSizeProperty(screenSize, false);
    }

    @Override
    public String toString() {
        return "MraidBridge{"
                + "webView=" + webView
                + "currentPosition=" + currentPosition
                + ", defaultPosition=" + defaultPosition
                + ", maxSize=" + maxSize
                + ", screenSize=" + screenSize
                + ", currentDimen=" + currentDimen
                + ", defaultDimen=" + defaultDimen
                + ", placementType=" + placementType
                + ", state=" + state
                + ", visible=" + visible
                + '}';
    }

    public MraidSizeProperty getSizeProperty(Dimen currentDimen) {
        return createSizeProperty(currentDimen, false);
    }

    /**
     * Goes through setCurrentDimen, so the first size accepted here also becomes the default size.
     */
    public MraidSizeProperty createSizeProperty(Dimen currentDimen, boolean force) {
        if (currentDimen == null) {
            return null;
        }

        if (currentDimen.equals(this.currentDimen) && !force) {
            return null;
        }
        setCurrentDimen(currentDimen);
        if (this.defaultDimen == null) {
            defaultDimen = new Dimen(this.currentDimen);
        }
        return MraidSizeProperty.createWithDimen(context, MraidSizeProperty.SizeType.SIZE,
                this.currentDimen);
    }

    public MraidBaseProperty getStateProperty(AdformEnum.State state) {
        return createStateProperty(state, false);
    }

    /**
     * Returns null without a context. Otherwise the capability checks run once, on the first call,
     * and their results are reused afterwards.
     */
    public MraidBaseProperty getSupportsProperty() {
        if (context == null) {
            return null;
        }
        if (supportsProperties == null) {
            supportsProperties = RequestPropertyBuilder2.init()
                    .addProperty(SupportsProperty.storePicture(context))
                    .addProperty(SupportsProperty.calendar(context))
                    .addProperty(SupportsProperty.tel(context))
                    .addProperty(SupportsProperty.sms(context))
                    .addProperty(SupportsProperty.inlineVideo(context))
                    .addProperty(SupportsProperty.vpaid(context))
                    .getProperties();
        }
        return CombinedMraidProperty.create("supports",
                supportsProperties);
    }

    /**
     * Always returns a property, with no change check, and records the percentage for later
     * resends.
     */
    public VolumeProperty createVolumeProperty(int volumePercentage) {
        volume = volumePercentage;
        return VolumeProperty.create(volumePercentage);
    }
}

/*
 * A hidden-at-start RelativeLayout base for ad containers that hands ad parameters such as size,
 * tag, price, master tag ids and custom data to an AdParamsController. It lazily caches screen,
 * maximum and full-screen dimensions from the context and the measured status bar, and resetSizes
 * clears and rebuilds those caches. trackImpression sends a one-shot GET to an impression URL.
 * Across view recreation, the controller and unique id travel through SavedState, which is written
 * to and read from a Parcel in a fixed field order.
 */
package com.ixridor.sdk.containers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixridor.sdk.controllers.AdParamsController;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.entities.ForcedState;
import com.ixridor.sdk.network.entities.PlacementType;
import com.ixridor.sdk.network.network.ErrorListener;
import com.ixridor.sdk.network.network.NetworkError;
import com.ixridor.sdk.network.network.NetworkRequest;
import com.ixridor.sdk.network.network.NetworkResponse;
import com.ixridor.sdk.network.network.NetworkTask;
import com.ixridor.sdk.network.network.SuccessListener;

import java.util.HashMap;

import lib.core.sdk.helpers.utils.Logger;
import lib.core.sdk.helpers.utils.ScreenUtils;
import lib.core.sdk.requests.SimpleRequest;
import lib.core.sdk.ui.AdSize;
import lib.core.sdk.ui.ContainerUtils;

public abstract class BaseCoreContainer extends RelativeLayout implements ParamListener {

  /**
   * Static, so each new instance overwrites it with the density of its own context when
   * constructed, and every container reads the last value written.
   */
  static public float density = 1.0f;
  protected AdParamsController controller;
  protected String uniqueId;
  protected boolean statusBarVisible = true;
  /**
   * -1 marks the status bar as not yet measured; initStatusBar only queries the height and
   * visibility while it sees this value.
   */
  protected int statusBarHeight = -1;
  protected com.ixridor.sdk.controllers.ScreenContextProvider adController;
  private boolean destroyed = false;
  protected Dimen screenSizeCache;
  protected Dimen maxSizeCache;
  protected Dimen fullScreenSizeCache;

  public BaseCoreContainer(Context context) {
    super(context);

    init();
  }

  /**
   * initStatusBar runs here so that statusBarHeight is already measured by the time getMaxSize
   * first subtracts it.
   */
  private void init() {
    setVisibility(View.GONE);
    controller = new AdParamsController();
    density = getContext().getResources().getDisplayMetrics().density;
    initStatusBar();
  }

  public void destroy() {
    destroyed = true;
  }

  public boolean isReady() {
    return controller.isReady();
  }

  protected boolean isDestroyed() {
    return destroyed;
  }

  public void onDetached() {
  }

  /**
   * Sends tracking request.
   *
   * @param impression impression object to track.
   */
  public void trackImpression(final Impression impression) {
    if (null == impression) {
      return;
    }

    // A null URL also covers an impression already tracked, because a successful request clears
    // the URL and later calls return here.
    if (impression.getImpressionUrl() == null) {
      return;
    }

    final SimpleRequest impressionRequest =
        new SimpleRequest(NetworkRequest.Method.GET, impression.getImpressionUrl());
    impressionRequest.setSuccessListener(new SuccessListener() {
      @Override
      public void onSuccess(NetworkTask request, NetworkResponse response) {
        if (impression != null) {
          // Set null to url to make tracking only 1 time
          impression.setImpressionUrl(null);
        }
        Logger.info("Impression loaded successfully");
      }
    });
    impressionRequest.setErrorListener(new ErrorListener() {
      @Override
      public void onError(NetworkTask request, NetworkError error) {
        // The URL is left unchanged on failure, so a later trackImpression call with the same
        // impression sends the request again.
        Logger.warn("Can't load impression. " + error.getMessage());
      }
    });
    impressionRequest.execute();
  }

  public AdSize getAdSize() {
    return controller.getAdSize();
  }

  public AdSize[] getAdSupportedSizes() {
    return controller.getSupportedSizes();
  }

  public String getAdTag() {
    return controller.getAdTag();
  }

  public HashMap<String, String> getCustomData() {
    return controller.getCustomData();
  }

  public int getFallbackMasterTagId() {
    return controller.getFallbackMasterTagId();
  }

  @Override
  public abstract ForcedState getState();

  @Override
  public abstract PlacementType getPlacementType();

  @Override
  public Dimen getFullScreenSize() {
    // Computed once and reused until resetSizes clears the cache.
    if (fullScreenSizeCache == null) {
      fullScreenSizeCache = ScreenUtils.getFullScreenSize(getContext());
    }
    return fullScreenSizeCache;
  }

  public int getMasterTagId() {
    return controller.getMasterTagId();
  }

  @Override
  public Dimen getMaxSize() {
    // Uses the status bar state as it is at first call, e.g. a 1080x1920 screen with a visible 63
    // px bar gives 1080x1857, while a hidden bar gives 1080x1920; later changes only apply after
    // resetSizes.
    if (maxSizeCache == null) {
      Dimen screenSize = getScreenSize();
      maxSizeCache = new Dimen(
          screenSize.width,
          screenSize.height - (statusBarVisible ? statusBarHeight : 0));
    }
    return maxSizeCache;
  }

  public double getPrice() {
    return controller.getPrice();
  }

  /**
   * Left and top come from the root view's on-screen position, and width and height are added for
   * right and bottom, e.g. origin (0,63) with size 1080x1857 gives Rect(0,63,1080,1920).
   */
  public Rect getRootViewRectInScreen() {
    View rootView = getRootView();
    int[] location = new int[2];
    rootView.getLocationOnScreen(location);
    return new Rect(location[0], location[1], location[0] + rootView.getWidth(),
        location[1] + rootView.getHeight());
  }

  /**
   * Same as the screen variant, but the coordinates are relative to the window that holds the root
   * view.
   */
  public Rect getRootViewRectInWindow() {
    View rootView = getRootView();
    int[] location = new int[2];
    rootView.getLocationInWindow(location);
    return new Rect(location[0], location[1], location[0] + rootView.getWidth(),
        location[1] + rootView.getHeight());
  }

  public Dimen getScreenSize() {
    if (screenSizeCache == null) {
      screenSizeCache = ContainerUtils.getScreenSize(getContext());
    }
    return screenSizeCache;
  }

  protected String getUniqueId() {
    return uniqueId;
  }

  /**
   * Measures this container itself rather than its root view, in window coordinates.
   */
  public Rect getViewRect() {
    int[] location = new int[2];
    getLocationInWindow(location);
    return new Rect(location[0], location[1], location[0] + getWidth(),
        location[1] + getHeight());
  }

  /**
   * Creates the id at most once; later calls, and ids restored from saved state, keep the existing
   * value.
   */
  public void generateUniqueId() {
    if (uniqueId == null) {
      uniqueId = ContainerUtils.createUniqueId(this);
    }
  }

  abstract protected ViewGroup.LayoutParams getInnerViewLayoutParams();

  protected void initStatusBar() {
    if (statusBarHeight == -1) {
      // The listener stores the visibility reported by ContainerUtils, and the height is read
      // right after regardless of the reported visibility.
      ContainerUtils.checkStatusBarVisibility(getContext(), new ContainerUtils.StatusBarListener() {
        @Override
        public void onVisibilityResolved(boolean visible) {
          statusBarVisible = visible;
        }
      });
      statusBarHeight = ContainerUtils.getStatusBarHeight(getContext());
    }
  }

  /**
   * The status bar fields are reset and measured again before the caches are rebuilt, because
   * getMaxSize reads statusBarVisible and statusBarHeight; the getter calls then refill all three
   * caches at once.
   */
  protected void resetSizes() {
    screenSizeCache = null;
    maxSizeCache = null;
    fullScreenSizeCache = null;
    statusBarVisible = true;
    statusBarHeight = -1;
    initStatusBar();
    getScreenSize();
    getFullScreenSize();
    getMaxSize();
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // Assumes the state was produced by onSaveInstanceState; the restored controller replaces the
    // fresh one created in init.
    SavedState ss = (SavedState) state;
    this.controller = ss.controller;
    this.uniqueId = ss.uniqueId;
    super.onRestoreInstanceState(ss.getSuperState());
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    // The controller reference is kept here and only serialized when the state is written to a
    // Parcel, through writeSerializable.
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);
    ss.controller = this.controller;
    ss.uniqueId = this.uniqueId;
    return ss;
  }

  public void setAdSize(AdSize adSize) {
    controller.setAdSize(adSize);
  }

  public void setAdTag(String adTag) {
    controller.setAdTag(adTag);
  }

  public void setCustomData(HashMap<String, String> customData) {
    controller.setCustomData(customData);
  }

  public void setDebugMode(boolean debugMode) {
    controller.setDebugMode(debugMode);
  }

  public void setEnabledAdditionalDimensions(boolean enabledAdditionalDimensions) {
    controller.setEnabledAdditionalDimensions(enabledAdditionalDimensions);
  }

  public void setFallbackMasterTagId(int fallbackMasterTagId) {
    controller.setFallbackMasterTagId(fallbackMasterTagId);
  }

  public void setMasterTagId(int i) {
    controller.setMasterTagId(i);
  }

  /**
   * The orientation only changes when the context is an Activity; any other context fails the
   * cast, logs a warning, and leaves the orientation untouched.
   */
  protected void setOrientation(int orientation) {
    Context context = getContext();
    try {
      ((Activity) context).setRequestedOrientation(orientation);
    } catch (ClassCastException cause) {
      Logger.warn("Can't modify orientation");
    }
  }

  public void setPrice(double v) {
    controller.setPrice(v);
  }

  public void setSupportedSizes(AdSize... adSizes) {
    controller.setSupportedSizes(adSizes);
  }

  /**
   * Stores the controller and unique id in the saved instance state.
   */
  static public class SavedState implements Parcelable {

    /**
     * Marker object that the Parcel constructor puts in place of a null super state; the
     * one-argument constructor turns it back into null.
     */
    public static final SavedState EMPTY_STATE = new SavedState() {
    };
    // Parcel.Creator
    public static final Parcelable.Creator<SavedState> CREATOR
        = new Parcelable.Creator<SavedState>() {

      @Override
      public SavedState createFromParcel(Parcel p) {
        return new SavedState(p);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
    private AdParamsController controller;
    private String uniqueId;
    Parcelable superState = null;

    SavedState() {

    }

    @Override
    public int describeContents() {
      return 0;
    }

    public Parcelable getSuperState() {
      return superState;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      // Fields are written in a fixed order: super state, then a presence flag and the serialized
      // controller, then a presence flag and the id string. The Parcel constructor must read them
      // in exactly this order.
      out.writeParcelable(superState, flags);
      out.writeInt(controller != null ? 1 : 0);
      if (controller != null) {
        out.writeSerializable(controller);
      }

      out.writeInt(uniqueId == null ? 0 : 1);
      if (uniqueId != null) {
        out.writeString(uniqueId);
      }
    }

    SavedState(Parcelable superState) {
      // Turns the marker back into null so that EMPTY_STATE is never stored as a real super state.
      this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public SavedState(Parcel in) {

      // The super state is unparcelled with RelativeLayout's class loader.
      Parcelable superState = in.readParcelable(
          RelativeLayout.class.getClassLoader());
      // After reading, the super state is never null: a missing one becomes EMPTY_STATE.
      this.superState = superState != null ? superState : EMPTY_STATE;
      // A flag of 1 means the value follows, matching what writeToParcel writes; any other value
      // leaves the field null.
      if (in.readInt() == 1) {
        this.controller = (AdParamsController) in.readSerializable();
      }
      if (in.readInt() == 1) {
        this.uniqueId = in.readString();
      }
    }
  }
}

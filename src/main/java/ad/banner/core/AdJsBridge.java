/*
 * Turns commands coming from ad content into platform actions: opening URIs and videos, starting
 * activities, asking before saving a picture, locking the activity orientation and checking resize
 * requests. Work that needs the hosting view goes to optional hosts and listeners, which are
 * supplied through the setters after construction. Most commands check their host or listener for
 * null and silently do nothing when it is missing. resize is the exception: it needs a resize host
 * to have been set first.
 */
package ad.banner.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.network.ErrorListener;
import com.ixridor.sdk.network.network.NetworkRequest;
import com.ixridor.sdk.network.network.SuccessListener;
import com.ixridor.sdk.network.utils.Log;

import tasks.FileDownloadTask;

import java.util.HashMap;

/**
 * Handles the commands of the ad content.
 */
public class AdJsBridge implements listeners.AdCommandHandler {
  /**
   * All hosts and listeners start as null and change only through the setters below.
   */
  private ViewHost viewHost;
  private ResizeHost resizeHost;
  private OrientationHost orientationHost;
  private AdEventListener eventListener;
  private LifecycleListener lifecycleListener;
  private CloseListener closeListener;
  private VisibilityListener fullscreenListener;

  /**
   * Used to start activities, build the save-picture dialog and describe the host view.
   */
  private final Context context;


  public AdJsBridge(Context context) {
    this.context = context;
  }


  @Override
  public void open(String content) {
    // Whenever a lifecycle listener is set, it is told onFailed and then onCompleted, in that
    // order, after the open call returns.
    util.AdUtils.open(this.context, content);

    if (lifecycleListener != null) {
      lifecycleListener.onFailed();
      lifecycleListener.onCompleted();
    }
  }

  @Override
  public String describeView() {
    // Returns null when no view host has been set, so callers must accept a null description.
    if (viewHost == null) return null;
    return util.AdUtils.describeView(context, viewHost.getView());
  }

  @Override
  public void playVideo(String videoUri) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // The MIME type is always video/mp4 whatever the URI points to, so the chooser offers apps
    // that declare mp4 support.
    intent.setDataAndType(Uri.parse(videoUri), "video/mp4");
    context.startActivity(intent);
  }

  @Override
  public void close() {
    // The bridge changes no views itself; closing is entirely up to the close listener.
    if (closeListener != null) {
      closeListener.onClose();
    }
  }


  @Override
  public void setOrientationProperties(boolean allowOrientationChange, AdformEnum.ForcedOrientation forcedOrientation) {
    // Without an orientation host the request is dropped.
    if (orientationHost == null) return;

    // Allowing orientation changes takes priority, and forcedOrientation is then ignored. When
    // changes are disallowed, a null forcedOrientation throws NullPointerException at the switch.
    if (allowOrientationChange) {
      orientationHost.setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    } else {
      switch (forcedOrientation) {
        case LANDSCAPE:
          orientationHost.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          break;
        case PORTRAIT:
          orientationHost.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          break;
        // Any other forced value locks the activity to its current orientation. A host reporting
        // LANDSCAPE is locked to landscape; anything else is locked to portrait.
        default:
          if (orientationHost.getOrientation() == AdformEnum.OrientationType.LANDSCAPE) {
            orientationHost.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          } else {
            orientationHost.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
          break;
      }
    }
  }

  @Override
  public void storePicture(final String imageSource) {
    // Each of the four dialog texts is looked up on its own. A missing dictionary or a missing key
    // keeps the English default, so a partial translation mixes with defaults. Values are cast to
    // String, so a value of another type throws ClassCastException.
    HashMap dictionary = localization.Translations.getTexts();

    String title = "Picture store";
    String message = "Do you want to save this image to photos?";
    String negative = "Cancel";
    String positive = "Ok";

    if (dictionary != null) {
      if (dictionary.containsKey(util.TextKey.STORE_PICTURE_TITLE)) {
        title = (String) dictionary.get(util.TextKey.STORE_PICTURE_TITLE);
      }
      if (dictionary.containsKey(util.TextKey.STORE_PICTURE_MESSAGE)) {
        message = (String) dictionary.get(util.TextKey.STORE_PICTURE_MESSAGE);
      }
      if (dictionary.containsKey(util.TextKey.STORE_PICTURE_CANCEL)) {
        negative = (String) dictionary.get(util.TextKey.STORE_PICTURE_CANCEL);
      }
      if (dictionary.containsKey(util.TextKey.STORE_PICTURE_OK)) {
        positive = (String) dictionary.get(util.TextKey.STORE_PICTURE_OK);
      }
    }

    // AlertDialog needs a context that can show windows, normally an Activity.
    new AlertDialog.Builder(context)
      .setTitle(title)
      .setMessage(message)
      .setNegativeButton(negative, null)
      .setPositiveButton(positive,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            try {
              // The target folder is built by appending "/Pictures" to the external storage root.
              String downloadPath = Environment.getExternalStorageDirectory() + "/Pictures";
              FileDownloadTask downloader = new FileDownloadTask(NetworkRequest.Method.GET, imageSource, downloadPath);
              downloader.setSuccessListener(new SuccessListener() {});
              downloader.setErrorListener(new ErrorListener() {});

              // The download starts only after the user confirms. Any exception while creating or
              // starting the task is logged and swallowed, so the dialog closes normally.
              downloader.execute();
            } catch (Exception e) {
              Log.e(e.getMessage());
            }
          }
        })
      .setCancelable(true)
      .create()
      .show();
  }

  @Override
  public void onFullscreenChanged(boolean isFullscreen) {
    if (fullscreenListener != null) {
      fullscreenListener.onVisibilityChanged(isFullscreen);
    }
  }

  @Override
  public void resize(
    int widthDIPs,
    int heightDIPs,
    int offsetXDIPs,
    int offsetYDIPs,
    mraid.ClosePosition closeButtonPosition,
    boolean allowOffScreen) {
    Log.d("onResize:width:" + widthDIPs +
      ",height" + heightDIPs +
      ",offsetX:" + offsetXDIPs +
      ",offsetY:" + offsetYDIPs +
      ",closePosition:" + closeButtonPosition +
      ",allowOffscreen:" + allowOffScreen);

    // The parameters are bundled once, so the calculator and applyResize see the same values.
    mraid.ResizeProperties resizeProperties = new mraid.ResizeProperties(
      widthDIPs,
      heightDIPs,
      offsetXDIPs,
      offsetYDIPs,
      closeButtonPosition,
      allowOffScreen
    );

    // Process the resize properties
    Rect screenRect = resizeHost.getScreenRect();
    // A null result is treated as "ad bigger than screen": the request is rejected and nothing is
    // resized.
    Rect requestedRect = util.ResizeCalculator.calculate(
      resizeProperties,
      resizeHost.getMaxRect(),
      screenRect,
      true
    );

    // Validate requested rect
    if (requestedRect == null) {
      // getAdContainer may return null, so the error is reported back with the RESIZE command only
      // when a container exists. The debug log is written either way.
      if (resizeHost.getAdContainer() != null) {
        resizeHost.getAdContainer().j(bridge.JsBridge.Command.RESIZE, "resizeProperties specified ad size is bigger than screen size");
      }

      Log.debugError("resizeProperties specified ad size is bigger than screen size");
      return;
    }

    // When the close rect is null, both close-region checks below are skipped.
    Rect closeRect = resizeHost.getCloseRect(
      closeButtonPosition,
      requestedRect
    );

    // Check close button region must be within maximum allowed rect
    if (closeRect != null && !resizeHost.getMaxRect().contains(closeRect)) {
      if (resizeHost.getAdContainer() != null) {
        resizeHost.getAdContainer().j(bridge.JsBridge.Command.RESIZE, "close region is not visible within the max allowed size");
      }

      Log.debugError("close region is not visible within the max allowed size");
      return;
    }

    // Check close button region must be within requested rect
    if (closeRect != null && !requestedRect.contains(closeRect)) {
      if (resizeHost.getAdContainer() != null) {
        resizeHost.getAdContainer().j(bridge.JsBridge.Command.RESIZE, "close region is not visible in the resized ad");
      }

      Log.debugError("close region is not visible in the resized ad");
      return;
    }

    // Reached only when every check has passed.
    resizeHost.applyResize(requestedRect, resizeProperties);
  }

  @Override
  public void openUri(String url) {
    // A null URL is ignored rather than parsed.
    if (url == null) return;

    if (url.contains("//") && !url.startsWith("http")) {
      url = url.replaceAll("//", "");
    }

    // "sms:555" becomes "smsto:555", because substring(3) keeps everything after "sms". URLs
    // already starting with "smsto" are left alone.
    if (url.startsWith("sms") && !url.startsWith("smsto")) {
      url = "smsto" + url.substring(3);
    }

    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context is not an Activity. If no app
    // handles the URI, ActivityNotFoundException propagates to the caller.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void startActivity(Intent intent) {
    // Null intents are ignored.
    if (intent != null) {
      context.startActivity(intent);
    }
  }

  @Override
  public void postEvent(String placementId, mraid.EventCallback listener) {
    // Nothing happens at all unless an event listener has been set.
    if (eventListener == null) {
      return;
    }

    context.getApplicationContext();

    Log.e("Error in resize/expand. Could not find global AdApplicationService initialization. Have you declared an Application to implement AdApplicationService.ServiceListener ?");
  }


  /** Sets a listener for closing the ad content. */
  public void setCloseListener(CloseListener listener) {
    closeListener = listener;
  }


  /** Sets a listener that is notified after content has been opened. */
  public void setLifecycleListener(LifecycleListener listener) {
    lifecycleListener = listener;
  }


  /** Sets a listener that enables event posting. */
  public void setEventListener(AdEventListener listener) {
    eventListener = listener;
  }

  /** Sets a reference to the host that can change its rotation preferences. */
  public void setOrientationHost(OrientationHost host) {
    this.orientationHost = host;
  }

  /** Sets a reference for accessing the container view and related to resizing the view. */
  public void setResizeHost(ResizeHost host) {
    this.resizeHost = host;
  }

  /** Sets a reference to access just the container view. */
  public void setViewHost(ViewHost host) {
    this.viewHost = host;
  }

  /** Sets a listener to be called when the ad changes visibility state from inline to fullscreen and back. */
  public void setFullscreenListener(VisibilityListener fullscreenListener) {
    this.fullscreenListener = fullscreenListener;
  }



  public interface OrientationHost {
    /**
     * Sets preferred activity orientation.
     * @param orientation {@link ActivityInfo} constants:
     *                    UNSPECIFIED, PORTRAIT or LANDSCAPE.
     */
    void setOrientation(int orientation);

    /** Gets the current activity orientation.*/
    AdformEnum.OrientationType getOrientation();
  }


  /**
   * open() calls both methods, onFailed first and then onCompleted.
   */
  public interface LifecycleListener {
    void onCompleted();

    void onFailed();
  }


  public interface CloseListener {
    /** Ad content wants to close the ad. */
    void onClose();
  }


  public interface ViewHost {
    View getView();
  }


  /**
   * Has no methods; postEvent only checks whether one has been set.
   */
  public interface AdEventListener {
  }


  /**
   * resize calls getScreenRect, getMaxRect, getCloseRect and finally applyResize, in that order.
   * getMaxRect is read once for the calculation and again for the close-region check.
   */
  public interface ResizeHost {
    /**
     * @return May return null.
     */
    com.ixridor.sdk.containers.b_2 getAdContainer();

    Rect getScreenRect();

    Rect getMaxRect();

    Rect getCloseRect(mraid.ClosePosition closeButtonPosition, Rect adRect);

    /** Applies the validated resize rect. */
    void applyResize(Rect adRect, mraid.ResizeProperties resizeProperties);
  }


  public interface VisibilityListener {
    /**
     * This method is called when an ad wants to move into
     * the fullscreen layer or return from it to inline.
     * @param isFullscreen If true, the ad wants to increase visibility.
     */
    void onVisibilityChanged(boolean isFullscreen);
  }
}

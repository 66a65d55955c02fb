/*
 * Wraps one interstitial ad in a load-then-show flow. An InterstitialAdContainer fetches the
 * serving entity, a BannerAdLoader loads the ad for it, and a registered broadcast receiver
 * reports when the ad shows, is clicked or leaves the app. The callbacks from both loaders call
 * loadAd again, and loadAd moves one step forward per call. It shows the ad only when an ad is
 * loaded, the container is RESUMED and show has been requested. Each caller-set listener is
 * null-checked before every notification, and release unregisters the receiver that the
 * constructor registered.
 */
package ad.overlay;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.ixridor.sdk.network.entities.AdServingEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import ad.banner.core.AdLauncher;
import ad.banner.core.BannerAdLoader;
import ad.banner.core.InterstitialAdContainer;
import ad.banner.core.LifecycleAdController;
import ad.banner.core.VideoSettings;
import ad.vast.AdError2;
import ad.view.AdUtils;
import app.telnetor.InterstitialReceiver;

public class AdOverlay implements Serializable {
  /**
   * Marked transient, so Java serialization skips it.
   */
  private transient Context context;
  private final AdLauncher.LauncherCallback launcherCallback;
  /**
   * Set by show and cleared by loadAd just before adLoader.show, so each show call displays the ad
   * at most once.
   */
  boolean showRequested;
  /**
   * Generated once per instance from AdUtils.nextId, passed to the BannerAdLoader and returned to
   * the receiver through getViewId.
   */
  String viewId;
  private ClickListener clickListener;
  private LoadListener loadListener;
  private AdShownListener adShownListener;
  BannerAdLoader adLoader;
  InterstitialAdContainer adContainer;
  private VideoSettings videoSettings;
  private InterstitialReceiver receiver;

  /**
   * Both readiness callbacks call loadAd again, which then starts the banner load, or releases the
   * loader when there is still no entity.
   */
  InterstitialAdContainer.AdLoadListener adLoadListener = new InterstitialAdContainer.AdLoadListener() {
    @Override public void onEntityReady(AdServingEntity servingEntity) {
      loadAd();
    }
    @Override public void onVastReady(AdError2 error) {
      loadAd();
    }
    @Override public void onError(String error) {
      if (loadListener != null)
        loadListener.onLoadError(error);
    }
  };

  BannerAdLoader.BannerLoadListener bannerLoadListener = new BannerAdLoader.BannerLoadListener() {
    // loadAd runs before the caller is notified, so if show was already requested and the
    // container is RESUMED, the ad is shown before onLoadSuccess is reported.
    @Override public void onLoadSuccess() {
      loadAd();
      if (loadListener != null)
        loadListener.onLoadSuccess();
    }
    @Override public void onLoadFailed(String error) {
      if (loadListener != null)
        loadListener.onLoadError(error);
    }
  };

  /**
   * The receiver callbacks go through this forwarder, which reads the current clickListener at
   * each event, so a listener set later is still used.
   */
  ClickListener forwardingClickListener = new ClickListener() {
    @Override public void onAdLeftApplication(AdOverlay adOverlay) {
      if (clickListener != null) {
        clickListener.onAdLeftApplication(adOverlay);
      }
    }
    @Override public void onAdClick(AdOverlay adOverlay) {
      if (clickListener != null) {
        clickListener.onAdClick(adOverlay);
      }
    }
  };

  InterstitialReceiver.InterstitialListener interstitialListener = new InterstitialReceiver.InterstitialListener() {
    @Override public String getViewId() {
      return viewId;
    }
    @Override public void onStart() {
      if (adShownListener != null)
        adShownListener.onAdShown();
    }
    @Override public void onFinish() {
      android.support.v4.media.session.b_2.a(context.getApplicationContext());
      throw null;
    }
    @Override public void onError(String error) {
      android.support.v4.media.session.b_2.a(context.getApplicationContext());
      throw null;
    }
    @Override public void onLeft() {
      if (forwardingClickListener != null)
        forwardingClickListener.onAdLeftApplication(AdOverlay.this);
    }
    @Override public void onInterstitialClick() {
      if (forwardingClickListener != null) {
        forwardingClickListener.onAdClick(AdOverlay.this);
      }
    }
  };


  public AdOverlay(Context context) {
    launcherCallback = new AdLauncher.LauncherCallback() {
    };
    showRequested = false;
    this.context = context;
    videoSettings = new VideoSettings();
    viewId = String.valueOf(AdUtils.nextId());
    adContainer = new InterstitialAdContainer(context);
    // Field initializers run before the constructor body, so the listener objects passed here and
    // below already exist.
    adContainer.setListener(adLoadListener);
    adLoader = new BannerAdLoader(context, viewId, bannerLoadListener, launcherCallback);
    receiver = new InterstitialReceiver(interstitialListener);
    // Registered on the given context; release unregisters it through the same context.
    context.registerReceiver(receiver, new IntentFilter("com.ixridor.app.INTERSTITIAL_RECEIVER"));
  }

  private void setShowRequested(boolean showRequested) {
    this.showRequested = showRequested;
  }

  public void release() {
    try {
      // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
      // so a second release call does nothing.
      context.unregisterReceiver(receiver);
    } catch (IllegalArgumentException e) {
      // ignore
    }
  }

  public void loadAd() {
    Log.e("AdOverlay", "loadAd");

    // With no serving entity yet, this drops any loaded ad, marks the container ready and stops.
    if (adContainer.getEntity() == null) {
      adLoader.release();
      adContainer.markReady();
      return;
    }
    // Starts the banner load; bannerLoadListener.onLoadSuccess calls loadAd again to continue.
    if (!adLoader.hasAd()) {
      adLoader.load(adContainer.getEntity());
      return;
    }
    // A loaded ad waits here until the container is RESUMED and a show is pending.
    if (adContainer.getState() != LifecycleAdController.LifecycleState.RESUMED) {
      return;
    }
    if (!showRequested) {
      return;
    }
    // The flag is cleared before showing, so a loadAd call made during show does not show the ad
    // again.
    setShowRequested(false);
    adLoader.show();
  }
  public void pause() {
    adContainer.pause();
    adLoader.onPause();
  }
  public void resume() {
    adContainer.resume();
    adLoader.onResume();
  }
  public void setClickListener(ClickListener listener) {
    this.clickListener = listener;
  }
  public void setCustomParams(HashMap<String, String> customParams) {
    adContainer.setCustomParams(customParams);
  }
  public void setKeywords(ArrayList<String> keywords) {
    adContainer.setKeywords(keywords);
  }
  public void setLoadListener(LoadListener loadListener) {
    this.loadListener = loadListener;
  }
  public void setMasterTagId(int id) {
    adContainer.setMasterTagId(id);
  }
  public void setAdShownListener(AdShownListener adShownListener) {
    this.adShownListener = adShownListener;
  }
  /**
   * If the ad is not ready yet, the pending flag lets a later loadAd show it.
   */
  public void show() {
    Log.e("AdOverlay", "showAd");

    setShowRequested(true);
    loadAd();
  }

  public interface AdShownListener {
    void onAdShown();
  }
  public interface ClickListener {
    void onAdLeftApplication(AdOverlay adOverlay);
    void onAdClick(AdOverlay adOverlay);
  }
  public interface LoadListener {
    void onLoadSuccess();
    void onLoadError(String message);
  }
}

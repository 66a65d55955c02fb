/*
 * Wraps an AdLauncher and guards load and show with a loading flag and a check for existing
 * content. The constructor builds the launcher and registers loaderCallback as its load listener.
 * Launcher results therefore clear the flag and are forwarded to the BannerLoadListener. The
 * expected order is load, wait for onLoadSuccess, then show.
 */
package ad.banner.core;

import android.content.Context;

import com.ixridor.sdk.network.entities.ContractEntity;

import listeners.ContainerErrorListener;
import listeners.ContainerEventListener;

/**
 * Loads a banner ad through an {@link AdLauncher} and shows it.
 */
public class BannerAdLoader {
  private transient Context context;
  private transient BannerLoadListener callback;
  /**
   * True from the moment load hands off an entity until either launcher callback arrives.
   */
  private boolean loading = false;
  transient AdLauncher loader;


  public BannerAdLoader(Context context, String referenceId, BannerLoadListener listener, AdLauncher.LauncherCallback adLauncherCallback) {
    this.context = context;
    this.callback = listener;
    this.loader = new AdLauncher(context, referenceId, adLauncherCallback);
    this.loader.setLoadListener(loaderCallback);
  }


  public boolean hasAd() {
    // Content counts as present when either launcher container exists. It stays present until
    // release clears both.
    return loader.getContainer() != null || loader.getInterstitialContainer() != null;
  }

  public void load(ContractEntity entity) {
    if (hasAd()) return; // already have ad content
    if (loading) return; // the ad is already loading

    loading = true;
    loader.loadEntity(entity);
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void release() {
    loader.release();
  }

  /**
   * Both conditions must hold: content exists and no load is in progress.
   */
  public void show() {
    if (!hasAd()) return; // no ad content to display
    if (loading) return; // the ad is still loading
    loader.show();
  }


  AdLauncher.BannerLoadCallback loaderCallback = new AdLauncher.BannerLoadCallback() {
    @Override
    public void onBannerLoadFail(String message) {
      // Both callbacks clear the flag before notifying, so the listener may call load again from
      // inside the callback.
      loading = false;
      if (callback != null) {
        callback.onLoadFailed(message);
      }
    }

    @Override
    public void onBannerLoaded(com.ixridor.sdk.containers.d_2 container) {
      loading = false;
      if (callback != null) {
        callback.onLoadSuccess();
      }
    }
  };


  ContainerEventListener eventListener = new ContainerEventListener() {};

  ContainerErrorListener errorListener = new ContainerErrorListener() {};


  public interface BannerLoadListener {
    void onLoadSuccess();
    void onLoadFailed(String error);
  }
}

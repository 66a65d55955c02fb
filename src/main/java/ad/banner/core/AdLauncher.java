/*
 * Loads ad markup into a newly built container, then launches the ad activity with an intent that
 * describes it. loadEntity needs a BannerLoadCallback from setLoadListener. For an AdServingEntity
 * it takes the source and impression URL and builds a parent-filling container. That container's
 * ready callback stores it and reports onBannerLoaded. The screen size is computed once, cached,
 * and handed to the container as both its full-screen and maximum size. release drops both
 * container references, and show sends the unique id, animation bundle and dim-overlay flag to the
 * activity.
 */
package ad.banner.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ixridor.sdk.activities.AdActivity;
import com.ixridor.sdk.network.entities.AdServingEntity;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.ContractEntity;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.utils.CoreUtils;

import activity.AdActivityConfig;
import listeners.ContainerLoadListener;
import util.AdUtils;

public class AdLauncher {
  /**
   * Transient fields are skipped by Java serialization.
   */
  private transient Context context;
  private transient AdLauncher.LauncherCallback loadCallback;
  private transient com.ixridor.sdk.containers.j_2 adContainer;
  private transient com.ixridor.sdk.containers.l_2 interstitialContainer;

  /**
   * Filled lazily by the first getScreenSize call and never refreshed, so later calls keep
   * returning that first size.
   */
  private Dimen cachedScreenSize;
  /**
   * Its getValue() is sent under OUTPUT_ANIMATION_TYPE.
   */
  private AdformEnum.AnimationType animationType = AdformEnum.AnimationType.FADE;
  /**
   * Passed to the activity as BUNDLE_ACTIVITY_UNIQUE_ID.
   */
  private String uniqueId;

  /**
   * Passed to the ad activity as DIM_OVERLAY_ENABLED.
   */
  boolean showDimOverlay = true;


  public AdLauncher(Context context, String openedViewUniqueId, LauncherCallback callback) {
    this.context = context;
    this.uniqueId = openedViewUniqueId;
    this.loadCallback = callback;
  }


  private com.ixridor.sdk.containers.j_2 createContainer() {
    // Only onContainerReady reacts: it stores the ready container, cast to j_2, as adContainer and
    // notifies loadListener. The shown, closed and state callbacks are ignored.
    return new com.ixridor.sdk.containers.j_2(this.context, new ContainerLoadListener() {
      @Override
      public void onContainerReady(com.ixridor.sdk.containers.d_2 container) {
        adContainer = (com.ixridor.sdk.containers.j_2) container;
        if (loadListener != null) {
          loadListener.onBannerLoaded(container);
        }
      }

      @Override
      public void onContainerStateChanged(com.ixridor.sdk.containers.d_2 container, boolean enabled) {
      }

      @Override
      public void onContainerShown(com.ixridor.sdk.containers.d_2 container) {
      }

      @Override
      public void onContainerClosed(com.ixridor.sdk.containers.d_2 container) {
      }
    }, new com.ixridor.sdk.containers.f_2() {
      @Override
      public Dimen getFullScreenSize() {
        return getScreenSize();
      }

      @Override
      public void a(boolean enabled) {
      }

      @Override
      public Dimen getMaxSize() {
        return getScreenSize();
      }

      @Override
      public AdformEnum.PlacementType getPlacementType() {
        return AdformEnum.PlacementType.INTERSTITIAL;
      }

      @Override
      public AdformEnum.State getState() {
        return AdformEnum.State.DEFAULT;
      }
    });
  }


  public com.ixridor.sdk.containers.j_2 getContainer() {
    return adContainer;
  }

  public Dimen getScreenSize() {
    if (cachedScreenSize == null) {
      cachedScreenSize = AdUtils.getScreenSize(this.context);
    }
    return cachedScreenSize;
  }

  public com.ixridor.sdk.containers.l_2 getInterstitialContainer() {
    return interstitialContainer;
  }

  public void loadEntity(ContractEntity entity) {
    // Without a load listener nothing happens, not even a failure report. That is why
    // setLoadListener must come first.
    if (loadListener == null) {
      return;
    }

    if (entity == null) {
      loadListener.onBannerLoadFail("No ad serving entity provided");
      return;
    }

    // Entities of any other ContractEntity type are ignored and no callback fires.
    if (entity instanceof AdServingEntity) {
      AdServingEntity servingEntity = (AdServingEntity) entity;
      String content = AdServingEntity.getSource(servingEntity);
      String tracking = AdServingEntity.getImpressionUrl(servingEntity);

      // A fresh container is made for each load and sized to match its parent. A(...) receives the
      // ad source with the flags true, false, false.
      adContainer = createContainer();
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      adContainer.setLayoutParams(params);
      adContainer.setImpressionUrl(tracking);
      adContainer.A(content, true, false, false);
    }
  }

  public void release() {
    // The references are cleared even when already null, so afterwards both getters return null
    // and BannerAdLoader.hasAd becomes false.
    if (adContainer != null) {
      adContainer.c();
    }
    adContainer = null;

    if (interstitialContainer != null) {
      interstitialContainer.c();
    }
    interstitialContainer = null;
  }

  public void setLoadListener(BannerLoadCallback loadCallback) {
    this.loadListener = loadCallback;
  }

  public void show() {
    if (getContainer() != null) {
      throw null;
    }
    if (getInterstitialContainer() != null) {
      throw null;
    }

    final Bundle bundle = new Bundle();
    // The animation value travels inside a nested bundle that the intent carries under WEB_EXTRA.
    bundle.putInt("OUTPUT_ANIMATION_TYPE", animationType.getValue());

    AdActivity.a(context, new AdActivityConfig.IntentBuilder() {
      @Override
      public Intent buildIntent(Intent intent) {
        intent.putExtra("BUNDLE_ACTIVITY_UNIQUE_ID", uniqueId);
        intent.putExtra("WEB_EXTRA", bundle);
        intent.putExtra("DIM_OVERLAY_ENABLED", showDimOverlay);

        return intent;
      }

      @Override
      public AdActivityConfig.AdType getType() {
        // The activity type is VIDEO when an interstitial container is present and INTERSTITIAL
        // otherwise.
        if (getInterstitialContainer() != null) {
          return AdActivityConfig.AdType.VIDEO;
        } else {
          return AdActivityConfig.AdType.INTERSTITIAL;
        }
      }
    });
  }



  /**
   * This listener is used by the {@link BannerAdLoader}
   * to know when the ad is ready to be shown.
   */
  public interface BannerLoadCallback {
    /**
     * Called when the content is loaded.
     */
    void onBannerLoaded(com.ixridor.sdk.containers.d_2 container);
    void onBannerLoadFail(String error);
  }


  /**
   * Set only through setLoadListener. loadEntity and the container-ready callback both read it.
   */
  private transient BannerLoadCallback loadListener;


  com.ixridor.sdk.containers.l_2.a_2 containerCallback = new com.ixridor.sdk.containers.l_2.a_2() {};

  com.ixridor.sdk.containers.f_2 sizeProvider = new com.ixridor.sdk.containers.f_2() {
    @Override
    public Dimen getFullScreenSize() {
      return CoreUtils.pullFullScreenSize(context);
    }

    @Override
    public void a(boolean enabled) {
    }

    @Override
    public Dimen getMaxSize() {
      return CoreUtils.pullFullScreenSize(context);
    }

    @Override
    public AdformEnum.PlacementType getPlacementType() {
      return AdformEnum.PlacementType.INLINE;
    }

    @Override
    public AdformEnum.State getState() {
      return AdformEnum.State.DEFAULT;
    }
  };



  public interface LauncherCallback {
  }
}

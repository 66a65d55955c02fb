/*
 * Loads native ads for one placement on its own background thread and reports each result to one
 * listener that the caller sets. loadAd builds an inner listener, then posts a task to the handler
 * thread that reads the last known location, builds a native ad request and hands both to the
 * loader. When the loader answers, the inner listener either runs mediation within the remaining
 * time budget or passes the response on, clearing the loading flag before it forwards anything. A
 * call made while a request is pending is reported as a pending-request failure. release stops the
 * thread, and after that loadAd posts nothing.
 */
package ads.model;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;

import ads.cache.CacheStore;
import ads.display.DisplaySdkConfiguration;
import ads.location.LocationProvider;
import ads.network.call.AdLoader;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.exception.SASPendingRequestException;
import com.smartadserver.android.library.mediation.SASMediationAdManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdManager {
  private final Context context;
  private final AdLoader requester;
  private final CacheStore adCache;
  /**
   * Guards handler and handlerThread, so posting in loadAd and teardown in release cannot
   * interleave.
   */
  private final Object requestLock = new Object();
  private final AdUnit config;
  private HandlerThread handlerThread;
  private Handler handler;
  private NativeAdListener listener;
  /**
   * Set to true just before a request is posted and back to false when the inner listener reports
   * a result; while it is true, loadAd refuses to start another request.
   */
  boolean loading;

  public NativeAdManager(Context context, AdUnit placementConfig) {
    if (null == placementConfig) {
      throw new IllegalArgumentException("placement config can not be null");
    }

    this.context = context;
    requester = new AdLoader(context);
    adCache = CacheStore.getInstance(context.getApplicationContext());

    // create and start the loader handler thread with a loop
    handlerThread =
        new HandlerThread(
            "SASNativeAdManagerHandlerThread-" + System.identityHashCode(NativeAdManager.this));
    // The thread must be started before its looper is requested, because getLooper returns null
    // for a thread that was never started.
    handlerThread.start();

    // create the handler for this thread
    handler = new Handler(handlerThread.getLooper());
    config = placementConfig;
  }

  public void loadAd() {
    if (!DisplaySdkConfiguration.getInstance().isEnabled()) {
      throw new IllegalStateException(
          "The Smart Display SDK is not yet configured for this application. Please make sure you"
              + " call 'SASConfiguration.getSharedInstance().configure(CONTEXT, YOUR_SITE_ID,"
              + " YOUR_BASE_URL)' before making any ad call.");
    }
    // The deadline is fixed when loadAd is called, so network time is deducted from the mediation
    // budget: with a 10000 ms timeout and a response after 3000 ms, timeoutDelay is 7000 ms.
    long endTime =
        System.currentTimeMillis() + DisplaySdkConfiguration.getInstance().getTimeoutMillis();

    // Nothing new is posted here; the caller's listener gets a pending-request failure if one is
    // set.
    if (loading) {
      synchronized (NativeAdManager.this) {
        if (listener != null) {
          listener.onNativeAdFailedToLoad(
              new SASPendingRequestException(
                  "An ad request is currently pending on this SASNativeAdManager"));
        }
      }
    } else {
      // This local listener shadows the field and is what the loader calls back; it forwards to
      // the field at the time the result arrives.
      final NativeAdListener listener =
          new NativeAdListener() {
            @Override
            public void onNativeAdLoaded(NativeAdResponse nativeAdResponse) {

              long timeoutDelay = endTime - System.currentTimeMillis();

              MediationAdResponse[] mediationAdResponses =
                  nativeAdResponse.getMediationAds();
              // With no mediation array, the response skips this block and is forwarded as it is.
              if (mediationAdResponses != null) {
                // mediation
                SASMediationAdManager mediationAdManager =
                    new SASMediationAdManager(context, null) {
                      // Holding the response weakly means this click callback does not keep it
                      // alive; once it is collected, clicks are ignored.
                      final WeakReference<NativeAdResponse> adRef = new WeakReference<>(
                          nativeAdResponse);

                      @Override
                      protected void onAdClick() {
                        NativeAdResponse response = adRef.get();
                        if (response != null) {
                          response.trackClick();
                          response.markClicked();
                          NativeAdResponse.ClickListener clickListener =
                              response.getClickListener();
                          if (clickListener != null) {
                             clickListener.onClick(null, response);
                          }
                        }
                      }
                    };
                // fetchAd gets only the time left before the deadline and may return null when no
                // mediation source delivers.
                MediationAdResponse mediationAd =
                    mediationAdManager.fetchAd(
                        mediationAdResponses,
                        timeoutDelay,
                        nativeAdResponse.getAdUnitId(),
                        nativeAdResponse.getFormatCode(),
                        nativeAdResponse.getFloorPrice(),
                        AdFormat.NATIVE,
                        config);

                boolean hasAdContent = nativeAdResponse.getAdContent() != null;
                // Succeeds if either a mediation ad was found or the server sent its own content,
                // so attachMediationAd may receive null.
                if (mediationAd != null || hasAdContent) {
                  nativeAdResponse.attachMediationAd(mediationAd);

                } else {
                  // no mediation and no server ad to deliver
                  // remove cached entry if any
                  String cacheKey = nativeAdResponse.getCacheKey();
                  // Only a non-empty key is removed from the cache, so a null or empty key is
                  // skipped.
                  if (cacheKey != null && cacheKey.length() > 0) {
                    adCache.remove(cacheKey, true);
                  }

                  onNativeAdFailedToLoad(
                      new SASNoAdToDeliverException(
                          " No native mediation ad available. Details: "
                              + mediationAdManager.getMediationErrors()));
                  // Returning here skips the success path; onNativeAdFailedToLoad has already
                  // reset loading.
                  return;
                }
              }
              // With loading already false, a loadAd call made from inside the caller's callback
              // is accepted.
              loading = false;

              synchronized (this) {
                if (NativeAdManager.this.listener != null) {
                  NativeAdManager.this.listener.onNativeAdLoaded(nativeAdResponse);
                }
              }

            }

            @Override
            public void onNativeAdFailedToLoad(Exception e) {
              loading = false;
              synchronized (this) {
                if (NativeAdManager.this.listener != null) {
                  NativeAdManager.this.listener.onNativeAdFailedToLoad(e);
                }
              }
            }
          };
      // The flag is set even when handler is null after release, in which case nothing is posted.
      loading = true;
      synchronized (requestLock) {
        if (null != handler) {
          handler.post(
              new Runnable() {
                @Override
                public void run() {
                  // A null location leaves jsonContext null, and the request is built without
                  // coordinates.
                  Location location = LocationProvider.getInstance().getLastLocation();
                  JSONObject jsonContext = null;

                  if (location != null) {
                    try {
                      jsonContext = new JSONObject();
                      jsonContext.put("longitude", location.getLongitude());
                      jsonContext.put("latitude", location.getLatitude());
                    } catch (JSONException e) {
                      e.printStackTrace();
                    }
                  }

                  AdRequest2 adRequest =
                      new AdRequest2(
                          DisplaySdkConfiguration.getInstance().getSiteId(),
                          config,
                          jsonContext,
                          AdFormat.NATIVE,
                          false,
                          null,
                          false,
                          null,
                          null
                    );

                  requester.loadNativeAd(adRequest, listener);
                }
              });
        }
      }
    }
  }

  public void release() {
    synchronized (requestLock) {
      if (null != handlerThread) {
        // quit stops the looper and drops tasks not yet run; clearing handler under the same lock
        // makes later loadAd calls skip posting.
        handlerThread.quit();
        handler = null;
        handlerThread = null;
      }
    }
  }

  /**
   * Synchronized on the manager; passing null stops further results from reaching any caller.
   */
  public synchronized void setListener(NativeAdListener listener) {
    this.listener = listener;
  }

  public interface NativeAdListener {
    void onNativeAdLoaded(NativeAdResponse response);

    void onNativeAdFailedToLoad(Exception e);
  }
}

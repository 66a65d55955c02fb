/*
 * Collects targeting and placement parameters for a request and produces an ad entity without
 * displaying it. A params provider exposes the container's fields, and init wires a fresh
 * ContentLoader with that provider and with the load and error callbacks. requestEntity either
 * builds a serving entity from the master tag id or treats debugContent as a URL, VAST XML or raw
 * markup. deliverEntity re-delivers a cached entity or starts a new load. The error callback
 * clears state and forwards the reason to the listener.
 */
package ad.banner.core;

import android.content.Context;
import android.location.Location;

import com.ixridor.sdk.collections.MultiValueMap;
import com.ixridor.sdk.network.controllers.LocationController;
import com.ixridor.sdk.network.entities.AdEntity;
import com.ixridor.sdk.network.entities.AdServingEntity;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.ContractEntity;
import com.ixridor.sdk.network.entities.TagDataEntity;
import com.ixridor.sdk.network.network.ErrorListener;
import com.ixridor.sdk.network.network.SuccessListener;
import com.ixridor.sdk.network.utils.CoreUtils;
import com.ixridor.sdk.network.utils.Log;
import com.ixridor.sdk.utils.AdSize;
import com.ixridor.sdk.utils.StringUtils;

import app.mraid.bridge.NetworkRequests;
import app.xml.XmlObjectParser;
import tasks.RequestTask;
import util.AdUtils;
import vast.VastEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * This container is used to fetch ad entities, not for showing any ads.
 */
public class InterstitialAdContainer extends BaseAdContainer {
    /**
     * -1 means unset; requestEntity refuses to run until it is set.
     */
    private int masterTagId = -1;
    private int placementId = -1;
    private double bidPrice;
    private ArrayList keywords = new ArrayList<>();
    private HashMap extraParams;
    private MultiValueMap customParams = MultiValueMap.decorate(new HashMap());
    private MultiValueMap targetingParams = MultiValueMap.decorate(new HashMap());
    /**
     * Set when a request starts and cleared by the error callback.
     */
    private boolean requestInFlight = false;

    transient ContentLoader contentLoader;
    /**
     * Transient fields are null after Java deserialization, which is why init rebuilds them when
     * they are null.
     */
    transient AdParams.Provider adParamsProvider = createParamsProvider();

    private ContractEntity currentEntity;
    private RequestTask pendingRequest;

    transient ContentLoader.ErrorCallback errorCallback = createErrorCallback();

    transient AdLoadListener listener;


    public InterstitialAdContainer(Context context) {
        super(context);
        init(context);
    }

    private AdParams.Provider createParamsProvider() {
        // The provider reads the fields on every call, so setters used after init still affect
        // later requests. Its fixed answers are: size not adjustable, no supported sizes, debug
        // off, INTERSTITIAL placement and a 1x1 size.
        return new AdParams.Provider() {
            @Override
            public boolean isSizeAdjustable() {
                return false;
            }

            @Override
            public AdSize[] getSupportedSizes() {
                return null;
            }

            @Override
            public double getBidPrice() {
                return bidPrice;
            }

            @Override
            public int getMasterTagId() {
                return masterTagId;
            }

            @Override
            public MultiValueMap getTargetingParams() {
                return targetingParams;
            }

            @Override
            public boolean isDebugEnabled() {
                return false;
            }

            @Override
            public int getPlacementId() {
                return placementId;
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public ArrayList getKeywords() {
                return keywords;
            }

            @Override
            public Location getLocation() {
                // The last known location is fetched again on every call.
                return LocationController.getInstance(getContext()).getLastLocation();
            }

            @Override
            public AdformEnum.PlacementType getPlacementType() {
                return AdformEnum.PlacementType.INTERSTITIAL;
            }

            @Override
            public HashMap getExtraParams() {
                return extraParams;
            }

            @Override
            public AdSize getAdSize() {
                return new AdSize(1, 1);
            }

            @Override
            public MultiValueMap getCustomParams() {
                return customParams;
            }
        };
    }

    private ContentLoader.ErrorCallback createErrorCallback() {
        return new ContentLoader.ErrorCallback() {
            @Override
            public void onError(String reason) {
                // Clears the in-flight flag and drops the entity, so the next deliverEntity starts
                // a new load.
                requestInFlight = false;

                Log.debugError("Error: " + reason);
                InterstitialAdContainer.this.reset();

                if (listener != null) listener.onError(reason);
            }
        };
    }


    public ContractEntity getEntity() {
        return currentEntity;
    }

    public void reset() {
        loaded = false;
        // With currentEntity null, deliverEntity goes to the loader instead of re-delivering.
        currentEntity = null;
    }


    public void init(Context context) {
        loaded = false;
        this.context = context;

        // Recreate the callbacks if they were lost
        if (adParamsProvider == null) {
            adParamsProvider = createParamsProvider();
        }

        if (loadCallback == null) {
            loadCallback = createLoadCallback();
        }

        if (errorCallback == null) {
            errorCallback = createErrorCallback();
        }

        // A new content loader is created on every call
        contentLoader = new ContentLoader();
        contentLoader.setLoadCallback(loadCallback);
        contentLoader.setErrorCallback(errorCallback);
        contentLoader.setParamsProvider(adParamsProvider);

        setParamsProvider(adParamsProvider);
    }


    /**
     * A null map is ignored. Otherwise the old contents are replaced, but the map object the
     * provider returns stays the same.
     */
    public void setCustomParams(HashMap map) {
        if (map == null) return;
        customParams.clear();
        customParams.putAll(map);
    }

    /**
     * A null list keeps the previous keywords.
     */
    public void setKeywords(ArrayList keywords) {
        if (keywords == null) return;
        this.keywords = keywords;
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void setMasterTagId(int masterTagId) {
        this.masterTagId = masterTagId;
    }


    @Override
    protected void requestEntity() {
        if (masterTagId == -1) {
            Log.e("No masterTagId set!");
            reset();
            return;
        }

        requestInFlight = true;

        // The checks run in order: empty debugContent, then a valid URL, then VAST, and anything
        // else counts as raw ad markup.
        if (StringUtils.isEmpty(debugContent)) {
            currentEntity = AdUtils.createServingEntity(adParamsProvider.getMasterTagId());
            listener.onEntityReady((AdServingEntity) currentEntity);
        } else if (CoreUtils.isValidUrl(debugContent)) {
            pendingRequest = NetworkRequests.executeGet(debugContent, new SuccessListener() {}, new ErrorListener() {});
        } else if (CoreUtils.isVast(debugContent)) {
            XmlObjectParser xmlObjectParser = new XmlObjectParser(VastEntity.class);
            try {
                // When parsing fails, the error is logged, currentEntity is unchanged and the
                // listener is not called.
                VastEntity vastEntity = (VastEntity) xmlObjectParser.parse(XmlObjectParser.stringToStream(debugContent));
                currentEntity = vastEntity;
                listener.onVastReady(vastEntity);
            } catch (IOException|XmlPullParserException e) {
                Log.debugError("Error parsing debug content!");
            }
        } else {
            // Raw markup is wrapped as TagDataEntity, then AdEntity, then AdServingEntity, with
            // null as each first argument.
            AdEntity entity = new AdEntity();
            entity.setTagDataEntity(new TagDataEntity(null, debugContent));

            AdServingEntity adServingEntity = new AdServingEntity(null, entity);
            currentEntity = adServingEntity;

            listener.onEntityReady(adServingEntity);
        }
    }

    @Override
    protected void deliverEntity() {
        // With no cached entity a load starts. Otherwise the cached one is re-delivered by type,
        // and an entity that is neither serving nor VAST arrives as onVastReady(null).
        if (currentEntity == null) {
            requestInFlight = true;
            contentLoader.load();
        } else if (listener != null) {
            if (currentEntity instanceof AdServingEntity) {
                listener.onEntityReady((AdServingEntity) currentEntity);
            } else {
                listener.onVastReady(currentEntity instanceof VastEntity ? (VastEntity) currentEntity : null);
            }
        }
    }


    @Override
    public void destroy() {
        super.destroy();
        if (pendingRequest != null) {
            // Cancels an outstanding debug GET after the base class has been destroyed, passing
            // true.
            pendingRequest.cancel(true);
        }
    }




    public interface AdLoadListener {
        void onEntityReady(AdServingEntity entity);
        void onVastReady(VastEntity entity);
        void onError(String error);
    }
}

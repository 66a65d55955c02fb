/*
 * Builds the property set for an ad request from a host-supplied ParameterListener, a device
 * advertising id fetched in the background, and consent values read from preferences. The
 * constructor starts an AdvertisingIdTask. Its listener stores the id, sets adIdReady and calls
 * the subclass hook onPrepare when started is set. A sender calls the ContractParamProvider from
 * createParamProvider to get the body and URL builders. Each body build copies listener values
 * into the shared contractProperties, adds app and device objects, then appends consent fields.
 * setParameterListener must be called before the provider is used, or the provider throws
 * IllegalArgumentException.
 */
package ad.banner.core;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.ixridor.sdk.collections.MultiValueMap;
import com.ixridor.sdk.network.NetworkSettings;
import com.ixridor.sdk.network.builders.RequestPropertyBuilder2;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.helpers.ContractProperties;
import com.ixridor.sdk.network.mraid.properties.CombinedMraidProperty;
import com.ixridor.sdk.network.mraid.properties.MraidDeviceIdProperty;
import com.ixridor.sdk.network.mraid.properties.MraidKeywordsProperty;
import com.ixridor.sdk.network.mraid.properties.MraidMultiMapKeyValuesProperty;
import com.ixridor.sdk.network.mraid.properties.MraidMultiMapSearchWordsProperty;
import com.ixridor.sdk.network.mraid.properties.MraidSdkVersionProperty;
import com.ixridor.sdk.network.mraid.properties.RTBAdvertisingProperty;
import com.ixridor.sdk.network.mraid.properties.RTBCarrierProperty;
import com.ixridor.sdk.network.mraid.properties.RTBConnectionType;
import com.ixridor.sdk.network.mraid.properties.RTBDeviceType;
import com.ixridor.sdk.network.mraid.properties.RTBGeoProperty;
import com.ixridor.sdk.network.services.AdvertisingIdTask;
import com.ixridor.sdk.network.utils.CoreUtils;
import com.ixridor.sdk.network.utils.Log;
import com.ixridor.sdk.utils.AdSize;

import contract.ContractParamProvider;
import consent.GdprConsentPrefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class AdRequestBase implements Serializable {
    /**
     * Transient, like the listener and provider fields below, so all of them are null after
     * deserialization. refreshAdvertisingId recreates this task and the id listener.
     */
    private transient AdvertisingIdTask advertisingIdTask;

    /**
     * Holds the contract values. buildBodyProperties overwrites them from the listener on every
     * call, and buildUrlProperties takes the URL properties from here.
     */
    ContractProperties contractProperties;

    /**
     * Field initializers run before the constructor body, so advertisingIdListener already exists
     * when the constructor passes it to the task. Both factory methods can be overridden, and an
     * override runs before the subclass's own fields are initialized.
     */
    protected transient ContractParamProvider paramProvider = createParamProvider();
    protected transient AdvertisingIdTask.Listener advertisingIdListener = createAdvertisingIdListener();
    transient ParameterListener parameterListener;

    /**
     * Null until the id task reports, and reset to null by refreshAdvertisingId. The body uses it
     * directly and also through the device object's advertising and lmt entries.
     */
    MraidDeviceIdProperty advertisingIdProperty;
    String customTag;
    boolean adIdReady;
    /**
     * Read by the id listener: a finished lookup triggers onPrepare only while this is true.
     */
    boolean started;

    boolean fallbackEnabled;

    /**
     * Starts the advertising id lookup at once, so the id may arrive before or after a subclass
     * sets started.
     */
    protected AdRequestBase(Context context) {
        started = false;
        fallbackEnabled = false;

        contractProperties = new ContractProperties(context);

        advertisingIdTask = new AdvertisingIdTask(context, advertisingIdListener);
        advertisingIdTask.execute();
    }

    /**
     * Appends gdpr, gdpr_consent and us_privacy to the builder, each only when a value was found.
     * GDPR sources are checked in a fixed order: a version 2 CMP in preferences, else the older
     * CMP, else the values held in GdprConsentPrefs. Needs a non-null parameterListener for its
     * context.
     */
    private void addConsentProperties(RequestPropertyBuilder2 builder) {
        String gdprConsent = null;
        String gdprAccepted = null;
        String ccpa;
        boolean CMPIsPresent = CoreUtils.getCMPPresent(parameterListener.getContext());

        if (CoreUtils.isCMPV2Present(parameterListener.getContext())) {
            int gdpr = CoreUtils.getGdprV2FromPreferences(parameterListener.getContext());
            // A negative value from preferences means no decision is stored, so gdpr is left out.
            // A stored 1 becomes "1" here and is parsed back to the integer 1 when added.
            if (gdpr >= 0) {
                gdprAccepted = String.valueOf(gdpr);
            }

            gdprConsent = CoreUtils.getGdprV2ConsentStringFromPreferences(parameterListener.getContext());
        } else if (CMPIsPresent) {
            int gdpr = CoreUtils.getGdprFromPreferences(parameterListener.getContext());
            if (gdpr >= 0) {
                gdprAccepted = String.valueOf(gdpr);
            }

            gdprConsent = CoreUtils.getGdprConsentStringFromPreferences(parameterListener.getContext());
        } else {
            if (GdprConsentPrefs.getGdpr() != null) {
                // A null Boolean leaves gdpr out; true maps to "1" and false to "0".
                gdprAccepted = GdprConsentPrefs.getGdpr() ? "1" : "0";
            }

            gdprConsent = GdprConsentPrefs.getGdprConsent();
        }

        ccpa = CoreUtils.getIabCcpaFromPreferences(parameterListener.getContext());
        // The CCPA string from preferences wins; the value held in NetworkSettings is used only
        // when preferences have none.
        if (ccpa == null) {
            ccpa = NetworkSettings.getCcpa();
        }

        if (gdprAccepted != null) {
            builder.addProperty("gdpr", Integer.parseInt(gdprAccepted));
        }

        if (gdprConsent != null) {
            builder.addProperty("gdpr_consent", gdprConsent);
        }

        if (ccpa != null) {
            builder.addProperty("us_privacy", ccpa);
        }
    }

    /**
     * Each call returns a new listener bound to this instance. refreshAdvertisingId swaps a new
     * one in together with a new task.
     */
    protected AdvertisingIdTask.Listener createAdvertisingIdListener() {
        return new AdvertisingIdTask.Listener() {
            @Override
            public void onSuccess(String advertisingId) {
                Log.i("Advertising Identificator success");
                // A null id still produces a property through createWithNullValue, so adIdReady
                // becomes true even when no id was obtained.
                if (advertisingId == null) {
                    advertisingIdProperty = MraidDeviceIdProperty.createWithNullValue();
                } else {
                    advertisingIdProperty = MraidDeviceIdProperty.createWithDeviceId(advertisingId);
                }

                adIdReady = true;

                if (started) {
                    onPrepare();
                }
            }
        };
    }

    /**
     * The provider reads parameterListener when it is called, not when it is created, so
     * setParameterListener may come later but must happen before the first build.
     */
    protected ContractParamProvider createParamProvider() {
        return new ContractParamProvider() {
            @Override
            public RequestPropertyBuilder2 buildBodyProperties() {
                // IllegalArgumentException is what AdRequestSender.sendRequest catches, so a
                // missing listener is reported with this message.
                if (parameterListener == null) {
                    throw new IllegalArgumentException("No parameter listener is provided!");
                }

                // Set up contract properties
                contractProperties.setMasterTagId(parameterListener.getMasterTagId());
                contractProperties.setFallbackMasterTagId(parameterListener.getFallbackMasterTagId());
                contractProperties.setFallback(parameterListener.isFallback());
                contractProperties.setPlacementType(parameterListener.getPlacementType());
                contractProperties.setAdSize(parameterListener.getAdSize());
                contractProperties.setSupportedAdSizes(parameterListener.getSupportedAdSizes());
                contractProperties.setEnableAdditionalDimensions(parameterListener.isEnableAdditionalDimensions());
                contractProperties.setPrice(parameterListener.getPrice());
                // These setters change the shared contractProperties, and the values stay there
                // after this call returns.
                contractProperties.setCustomData(parameterListener.getCustomData());

                // The full-screen size supplies the device h and w entries. The package name is
                // used as bundle and to derive domain.
                Dimen fullScreenSize = CoreUtils.pullFullScreenSize(parameterListener.getContext());
                String bundle = CoreUtils.getPackageName(parameterListener.getContext());

                // Top-level body: advertising id, SDK version, keywords, key-values and search
                // words, then an app object whose keys are quoted.
                RequestPropertyBuilder2 builder = contractProperties.getRequestPropertyBuilder(parameterListener.getContext())
                        .addProperty(getAdvertisingIdProperty())
                        .addProperty(MraidSdkVersionProperty.createWithMasterTag("2.17.0"))
                        .addProperty(MraidKeywordsProperty.createWithKeywords(parameterListener.getKeywords()))
                        .addProperty(MraidMultiMapKeyValuesProperty.createWithKeyValues(parameterListener.getKeyValues()))
                        .addProperty(MraidMultiMapSearchWordsProperty.createWithSearchWords(parameterListener.getSearchWords()))
                        .addProperty(CombinedMraidProperty.create("app", true, RequestPropertyBuilder2.init().setUseQuotesOnKey(true)
                                .addProperty("name", CoreUtils.getApplicationName(parameterListener.getContext()))
                                .addProperty("bundle", bundle)
                                .addProperty("domain", CoreUtils.getDomain(bundle))
                                .addProperty("ver", CoreUtils.getAppVersionName(parameterListener.getContext())).getProperties()));

                // Device object with quoted keys. The locale string has underscores replaced by
                // hyphens, so en_US becomes en-US, and pxratio is the display density.
                RequestPropertyBuilder2 deviceBuilder = RequestPropertyBuilder2.init().setUseQuotesOnKey(true)
                        .addProperty(RTBCarrierProperty.createWithContext(parameterListener.getContext()))
                        .addProperty(RTBConnectionType.createWithContext(parameterListener.getContext()))
                        .addProperty(RTBDeviceType.createWithContext(parameterListener.getContext()))
                        .addProperty(RTBGeoProperty.createWithLocation(parameterListener.getLocation()))
                        .addProperty("h", fullScreenSize.height)
                        .addProperty("w", fullScreenSize.width)
                        .addProperty(RTBAdvertisingProperty.createWithAdvertisingId(advertisingIdProperty))
                        .addProperty("language", parameterListener.getContext().getResources().getConfiguration().locale.toString().replaceAll("_", "-"))
                        .addProperty("lmt", MraidDeviceIdProperty.deviceLimitCheck(advertisingIdProperty))
                        .addProperty("make", Build.MANUFACTURER)
                        .addProperty("model", Build.MODEL)
                        .addProperty("os", "Android")
                        .addProperty("osv", Build.VERSION.RELEASE)
                        .addProperty("pxratio", parameterListener.getContext().getResources().getDisplayMetrics().density);

                // add extended device properties
                builder.addProperty(CombinedMraidProperty.create("device", true, deviceBuilder
                        .addProperty("ua", ContractProperties.getUserAgent(parameterListener.getContext()))
                        .addProperty("didsha1", CoreUtils.stringToSha1(CoreUtils.getDeviceImei(parameterListener.getContext())))
                        .addProperty("didmd5", CoreUtils.stringToMd5(CoreUtils.getDeviceImei(parameterListener.getContext())))
                        .addProperty("dpidsha1", CoreUtils.stringToSha1(CoreUtils.getDeviceAndroidId(parameterListener.getContext())))
                        .addProperty("dpidmd5", CoreUtils.stringToMd5(CoreUtils.getDeviceAndroidId(parameterListener.getContext())))
                        .addProperty("macsha1", CoreUtils.stringToSha1(CoreUtils.getMacAddress(parameterListener.getContext())))
                        .addProperty("macmd5", CoreUtils.stringToMd5(CoreUtils.getMacAddress(parameterListener.getContext())))
                        .getProperties()));

                // Consent fields are added last, after the app and device objects.
                addConsentProperties(builder);

                return builder;
            }

            @Override
            public RequestPropertyBuilder2 buildUrlProperties() {
                if (parameterListener == null) {
                    throw new IllegalArgumentException("No parameter listener is provided!");
                }

                // The URL part comes only from contractProperties. The listener is checked so that
                // a missing listener fails here the same way as in a body build.
                return contractProperties.getUrlProperties();
            }
        };
    }

    /**
     * Called by the id listener once the id has arrived and started is true.
     */
    protected abstract void onPrepare();

    protected abstract void onFinish();

    protected MraidDeviceIdProperty getAdvertisingIdProperty(){
        return advertisingIdProperty;
    }

    public boolean isFallbackEnabled() {
        return fallbackEnabled;
    }

    public boolean isAdIdReady() {
        return adIdReady;
    }

    /**
     * Returns at once while a lookup is still running, so the running task's result is kept.
     * Otherwise readiness and the stored id are cleared first. isAdIdReady then stays false, and
     * body builds see a null id, until the new result arrives.
     */
    protected void refreshAdvertisingId(Context context) {
        if (advertisingIdTask != null
                && advertisingIdTask.isRunning()) {
            return;
        }

        adIdReady = false;
        advertisingIdProperty = null;

        advertisingIdListener = createAdvertisingIdListener();

        advertisingIdTask = new AdvertisingIdTask(context, advertisingIdListener);
        advertisingIdTask.execute();
    }

    public void setCustomTag(String tag) {
        customTag = tag;
    }

    public void setFallbackEnabled(boolean fallbackEnabled) {
        this.fallbackEnabled = fallbackEnabled;
    }

    /**
     * Required before the param provider is used; both build methods reject a null listener.
     */
    public void setParameterListener(ParameterListener parameterListener) {
        this.parameterListener = parameterListener;
    }

    /**
     * Ad unit parameter listener interface.
     */
    public interface ParameterListener {

        Context getContext();

        AdSize[] getSupportedAdSizes();

        Location getLocation();

        /**
         * Raw types; each result goes unchanged to the matching property factory in
         * buildBodyProperties.
         */
        ArrayList getKeywords();

        double getPrice();

        boolean isFallback();

        int getFallbackMasterTagId();

        boolean isEnableAdditionalDimensions();

        AdformEnum.PlacementType getPlacementType();

        MultiValueMap getKeyValues();

        int getMasterTagId();

        AdSize getAdSize();

        HashMap getCustomData();

        MultiValueMap getSearchWords();
    }
}

package ads.display;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.smartadserver.android.coresdk.components.remoteconfig.SCSRemoteConfigManager;
import com.smartadserver.android.coresdk.util.SCSConfiguration;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ads.measurement.MeasurementAdapter;
import adload.AdLoadPolicy;
import adload.AdLoadResult;
import config.LoggerSettings;
import config.RemoteConfigParser;
import consent.ConsentGate;
import core.CoreSdkInfo;

/**
 * This class represents the configuration of the Smart Display SDK
 */
public class DisplaySdkConfiguration extends SCSConfiguration implements AdLoadPolicy, ConsentGate {
    static {
        // Runs once, when the class is first loaded. Each placeholder in the template is replaced
        // with the matching Display or Core SDK version or revision.
        Log.d("SASLibrary", "[SmartAdServer] Smart-Display-SDK DISPLAY_VERSION (DISPLAY_REVISION) / Smart-Core-SDK CORE_VERSION (CORE_REVISION)".replace("DISPLAY_VERSION", SdkVersionInfo.getInstance().getVersion()).replace("DISPLAY_REVISION", SdkVersionInfo.getInstance().getRevision()).replace("CORE_VERSION", CoreSdkInfo.getInstance().getVersion()).replace("CORE_REVISION", CoreSdkInfo.getInstance().getRevision()));
    }

    private static DisplaySdkConfiguration instance = null;

    /**
     * Package-private; code outside this package gets the shared object through getInstance().
     */
    DisplaySdkConfiguration() {
        super();
        // Arrays.asList returns a fixed-size list, so adding to or removing from the stored list
        // throws UnsupportedOperationException.
        List iabFrameworks = Arrays.asList(new Integer[]{1, 2, 3, 4, 5, 7});
        j.put("iabFrameworks", iabFrameworks);
    }

    //----------------------------------------------------------
    // region properties
    //----------------------------------------------------------

    /**
     * @return an instance of DisplaySdkConfiguration
     */
    synchronized public static DisplaySdkConfiguration getInstance() {
        // Created lazily on first call; the method is synchronized so concurrent first calls still
        // produce one instance.
        if (instance == null) {
            instance = new DisplaySdkConfiguration();
        }
        return instance;
    }

    private SCSRemoteConfigManager createRemoteConfigManager(int siteId) {
        // For site 1234 this builds ".../api/config/3048/1234". The 3048 here should stay equal to
        // the value passed to t() in s().
        String url = "https://mobileconfig.sascdn.com/api/config/VERSIONID_PLACEHOLDER/SITEID_PLACEHOLDER".replace("VERSIONID_PLACEHOLDER", "3048").replace("SITEID_PLACEHOLDER", siteId + "");
        return new SCSRemoteConfigManager(this, url, null);
    }

    /*
    ----------------------------------------------------------
    Overrides
    ----------------------------------------------------------
    */
    @Override
    public boolean c() {
        return super.c();
    }

    @Override
    public Location d() {
        return super.d();
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof DisplaySdkConfiguration)) {
            return false;
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // The hash is derived only from the superclass hash, which keeps it consistent with equals
        // delegating to super.equals.
        return Arrays.hashCode(new Object[]{super.hashCode()});
    }

    @Override
    public String l() { return super.l(); }

    @Override
    public boolean q() {
        return super.q();
    }

    /*
    ----------------------------------------------------------
    endregion
    ----------------------------------------------------------
    */

    private int timeoutMillis = 10000;
    private boolean enabled = true;

    @Override
    protected void s(Map localConfig, Map remoteConfig) {

        // Logger settings are applied before the rest of the remote config, and only when "logger"
        // holds a Map; any other type is ignored.
        if (remoteConfig != null && remoteConfig.containsKey("logger") && remoteConfig.get(("logger")) instanceof Map) {
            LoggerSettings.getInstance().applyConfiguration((Map)remoteConfig.get("logger"));
        }

        super.t(localConfig, remoteConfig, new RemoteConfigParser(), 3048);
    }

    /**
     * init the SDK
     * @param context the context of the application, which can be an activity or application context
     * @param siteID the siteID of the application, as provided by Smart
     */
    synchronized public void init(Context context,  int siteID) {
        // f() runs before the ExoPlayer check, so it has already been called when a missing
        // dependency makes init throw.
        super.f(context, siteID, createRemoteConfigManager(siteID));

        // Throw meaningful exception if Exo component isn't added to the project. Do this by
        // referencing a public constant from the class of the potentially missing dependency:
        try {
            // Reading the constant forces the class to load, which raises NoClassDefFoundError
            // when the library is absent.
            Object checkExoPlayerComponent = media.ExoPlayerProbe.MARKER;
        } catch (NoClassDefFoundError err) {
            throw new RuntimeException("Missing dependency to the ExoPlayer library required by the Smart Display SDK." +
                    " For more information please check the documentation: " +
                    "https://documentation.smartadserver.com/displaySDK/android/gettingstarted.html.");
        }

        // Activate the measurement adapter
        MeasurementAdapter.getInstance().activate(context, SdkVersionInfo.getInstance().getVersion(), "Smartadserver");
    }

    /**
     * @return the timeout value in milliseconds (default is 10 seconds)
     */
    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * @return true if the SDK is enabled, false otherwise. default is true.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set the SDK status.
     *
     * @param enabled if true, SDK is enabled, else it is not
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean canLoadAd(AdLoadResult.AdLoadStatus lastAdLoadStatus) {
        // Loading is also allowed when the last ad load has failed.
        return q() || lastAdLoadStatus == AdLoadResult.AdLoadStatus.ERROR;
    }
}

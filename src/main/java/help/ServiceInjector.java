package help;

import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;
import util.AdsManager;

/**
 * Each setter writes one RemoveAdsFragment field with no null check. A later call replaces the
 * earlier value.
 */
public abstract class ServiceInjector {
    public static void setAndroidInjector(RemoveAdsFragment fragment, AdsManager adsManager) {
        fragment.adsManager = adsManager;
    }
    public static void setFirebaseAnalyticsHelper(RemoveAdsFragment fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
    public static void setAlarmHelper(RemoveAdsFragment fragment, AppPreferences preferences) {
        fragment.preferences = preferences;
    }
}

/*
 * Static setters that assign RemoveAdsFragment's ads manager, analytics helper and preferences
 * fields directly; each call replaces that field's previous value and touches nothing else.
 */
package help;

import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;
import util.AdsManager;

public abstract class RemoveAdsFragmentInjector {
    public static void injectAdsManager(RemoveAdsFragment fragment, AdsManager adsManager) {
        fragment.adsManager = adsManager;
    }
    public static void injectFirebaseAnalyticsHelper(RemoveAdsFragment fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
    public static void injectPreferences(RemoveAdsFragment fragment, AppPreferences preferences) {
        fragment.preferences = preferences;
    }
}

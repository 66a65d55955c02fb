package help;

import dagger.android.DispatchingAndroidInjector;
import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;
import onboarding.MediaPlayerHelper;
import onboarding.QuickstartPrompts;
import util.AdsManager;

/**
 * Each setter assigns the SettingsFragment field it is named after. A later call replaces an
 * earlier value.
 */
public abstract class SettingsFragmentInjector {
    public static void injectAdsManager(SettingsFragment fragment, AdsManager adsManager) {
        fragment.adsManager = adsManager;
    }
    public static void injectAndroidInjector(SettingsFragment fragment, DispatchingAndroidInjector<Object> androidInjector) {
        fragment.androidInjector = androidInjector;
    }
    public static void injectFirebaseAnalyticsHelper(SettingsFragment fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
    public static void injectMediaPlayerHelper(SettingsFragment fragment, MediaPlayerHelper mediaPlayerHelper) {
        fragment.mediaPlayerHelper = mediaPlayerHelper;
    }
    public static void injectPreferences(SettingsFragment fragment, AppPreferences preferences) {
        fragment.preferences = preferences;
    }
    public static void injectQuickStartHelper(SettingsFragment fragment, QuickstartPrompts quickStartHelper) {
        fragment.quickStartHelper = quickStartHelper;
    }
}

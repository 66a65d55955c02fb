package help;

import dagger.android.DispatchingAndroidInjector;
import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;
import onboarding.MediaPlayerHelper;
import onboarding.QuickstartPrompts;
import util.AdsManager;

/**
 * Each setter assigns one SettingsFragment field, chosen by parameter type rather than method
 * name. A later call replaces an earlier value.
 */
public abstract class ListFragmentInjector {
    /**
     * The AdsManager goes in through this setter, while setAndroidInjector takes the dispatching
     * injector.
     */
    public static void setSupportInjector(SettingsFragment fragment, AdsManager adsManager) {
        fragment.adsManager = adsManager;
    }
    public static void setAndroidInjector(SettingsFragment fragment, DispatchingAndroidInjector<Object> androidInjector) {
        fragment.androidInjector = androidInjector;
    }
    public static void setFirebaseAnalyticsHelper(SettingsFragment fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
    public static void setAdapter(SettingsFragment fragment, MediaPlayerHelper mediaPlayerHelper) {
        fragment.mediaPlayerHelper = mediaPlayerHelper;
    }
    public static void setAlarmHelper(SettingsFragment fragment, AppPreferences preferences) {
        fragment.preferences = preferences;
    }
    public static void setPreferences(SettingsFragment fragment, QuickstartPrompts quickStartHelper) {
        fragment.quickStartHelper = quickStartHelper;
    }
}

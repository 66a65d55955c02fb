/*
 * Two static setters that assign PremiumFragment's analytics helper and preferences fields
 * directly, each replacing what the field held before.
 */
package help;

import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;

public abstract class PremiumFragmentInjector {

    public static void injectFirebaseAnalyticsHelper(PremiumFragment fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }

    public static void injectPreferences(PremiumFragment fragment, AppPreferences preferences) {
        fragment.preferences = preferences;
    }
}

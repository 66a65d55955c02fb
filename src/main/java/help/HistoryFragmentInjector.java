package help;

import onboarding.FirebaseAnalyticsHelper;

/**
 * Single setter for HistoryFragment's analytics helper; it overwrites any earlier value.
 */
public abstract class HistoryFragmentInjector {
    public static void injectFirebaseAnalyticsHelper(HistoryFragment fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
}

package help;

import onboarding.FirebaseAnalyticsHelper;

/**
 * Single setter for HistoryFragment's analytics helper; it overwrites any earlier value.
 */
public abstract class ContextInjector {
    public static void setFirebaseAnalyticsHelper(HistoryFragment fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
}

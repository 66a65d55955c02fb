package help;

import onboarding.FirebaseAnalyticsHelper;

/**
 * Single setter for ContextComponent's analytics helper; it overwrites any earlier value.
 */
public abstract class ContextInjector {
    public static void setFirebaseAnalyticsHelper(ContextComponent fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
}

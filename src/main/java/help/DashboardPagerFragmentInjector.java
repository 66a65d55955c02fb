package help;

import onboarding.FirebaseAnalyticsHelper;
import onboarding.QuickstartPrompts;
import app.alarm.viewmodel.ScheduleViewModel;
import util.AdsManager;
import util.RatePromptScheduler;

/**
 * Static setters that write DashboardFragment2's fields directly. A later call replaces an earlier
 * value, and no argument is checked for null.
 */
public abstract class DashboardFragment2Injector {
    public static void injectAdsManager(DashboardFragment2 fragment, AdsManager adsManager) {
        fragment.adsManager = adsManager;
    }
    public static void injectAppRaterManager(DashboardFragment2 fragment, RatePromptScheduler appRaterManager) {
        fragment.appRaterManager = appRaterManager;
    }
    public static void injectFirebaseAnalyticsHelper(DashboardFragment2 fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
    public static void injectQuickstartHelper(DashboardFragment2 fragment, QuickstartPrompts quickstartHelper) {
        fragment.quickstartHelper = quickstartHelper;
    }
    public static void injectScheduleViewModel(DashboardFragment2 fragment, ScheduleViewModel scheduleViewModel) {
        fragment.scheduleViewModel = scheduleViewModel;
    }

}

package help;

import onboarding.FirebaseAnalyticsHelper;
import onboarding.QuickstartPrompts;
import app.alarm.viewmodel.ScheduleViewModel;
import util.AdsManager;
import util.RatePromptScheduler;

/**
 * Static setters that write DashboardPagerFragment's fields directly. A later call replaces an earlier
 * value, and no argument is checked for null.
 */
public abstract class DashboardPagerFragmentInjector {
    public static void injectAdsManager(DashboardPagerFragment fragment, AdsManager adsManager) {
        fragment.adsManager = adsManager;
    }
    public static void injectAppRaterManager(DashboardPagerFragment fragment, RatePromptScheduler appRaterManager) {
        fragment.appRaterManager = appRaterManager;
    }
    public static void injectFirebaseAnalyticsHelper(DashboardPagerFragment fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
    public static void injectQuickstartHelper(DashboardPagerFragment fragment, QuickstartPrompts quickstartHelper) {
        fragment.quickstartHelper = quickstartHelper;
    }
    public static void injectScheduleViewModel(DashboardPagerFragment fragment, ScheduleViewModel scheduleViewModel) {
        fragment.scheduleViewModel = scheduleViewModel;
    }

}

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
public abstract class ActivityInjector {
    public static void setAndroidInjector(DashboardFragment2 fragment, AdsManager adsManager) {
        fragment.adsManager = adsManager;
    }
    /**
     * The parameter shares its type's name, so inside the body it refers to the argument, not the
     * class.
     */
    public static void setScheduleHelper(DashboardFragment2 fragment, RatePromptScheduler RatePromptScheduler) {
        fragment.appRaterManager = RatePromptScheduler;
    }
    public static void setFirebaseAnalyticsHelper(DashboardFragment2 fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
    public static void setPreferences(DashboardFragment2 fragment, QuickstartPrompts quickstartPrompts) {
        fragment.quickstartHelper = quickstartPrompts;
    }
    public static void setScheduleViewModel(DashboardFragment2 fragment, ScheduleViewModel scheduleViewModel) {
        fragment.scheduleViewModel = scheduleViewModel;
    }

}

package help;

import app.alarm.viewmodel.MedicationViewModel;
import app.alarm.viewmodel.ScheduleViewModel;
import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;
import onboarding.NotificationManagerHelper;
import onboarding.SystemSettingsHelper;

/**
 * Each setter assigns one HelpFragment field, chosen by parameter type. A later call replaces the
 * earlier value, and nothing is checked for null.
 */
public abstract class WorkerInjector {
    public static void setFirebaseAnalyticsHelper(HelpFragment fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }

    /**
     * Takes the MedicationViewModel and stores it in medicationViewModel.
     */
    public static void setWorkManager(HelpFragment fragment, MedicationViewModel workHelper) {
        fragment.medicationViewModel = workHelper;
    }

    public static void setNotificationHelper(HelpFragment fragment, NotificationManagerHelper notificationManagerHelper) {
        fragment.notificationManagerHelper = notificationManagerHelper;
    }

    public static void setAlarmHelper(HelpFragment fragment, AppPreferences preferences) {
        fragment.preferences = preferences;
    }

    public static void setScheduleViewModel(HelpFragment fragment, ScheduleViewModel scheduleViewModel) {
        fragment.scheduleViewModel = scheduleViewModel;
    }

    /**
     * Takes the SystemSettingsHelper and stores it in systemSettingsHelper.
     */
    public static void setContextHelper(HelpFragment fragment, SystemSettingsHelper systemSettingsHelper) {
        fragment.systemSettingsHelper = systemSettingsHelper;
    }
}

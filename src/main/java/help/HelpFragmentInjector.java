package help;

import app.alarm.viewmodel.MedicationViewModel;
import app.alarm.viewmodel.ScheduleViewModel;
import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;
import onboarding.NotificationManagerHelper;
import onboarding.SystemSettingsHelper;

/**
 * Each setter assigns the HelpFragment field it is named after. A later call replaces the
 * earlier value, and nothing is checked for null.
 */
public abstract class HelpFragmentInjector {
    public static void injectFirebaseAnalyticsHelper(HelpFragment fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }

    public static void injectMedicationViewModel(HelpFragment fragment, MedicationViewModel medicationViewModel) {
        fragment.medicationViewModel = medicationViewModel;
    }

    public static void injectNotificationManagerHelper(HelpFragment fragment, NotificationManagerHelper notificationManagerHelper) {
        fragment.notificationManagerHelper = notificationManagerHelper;
    }

    public static void injectPreferences(HelpFragment fragment, AppPreferences preferences) {
        fragment.preferences = preferences;
    }

    public static void injectScheduleViewModel(HelpFragment fragment, ScheduleViewModel scheduleViewModel) {
        fragment.scheduleViewModel = scheduleViewModel;
    }

    public static void injectSystemSettingsHelper(HelpFragment fragment, SystemSettingsHelper systemSettingsHelper) {
        fragment.systemSettingsHelper = systemSettingsHelper;
    }
}

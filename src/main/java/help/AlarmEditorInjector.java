package help;

import app.alarm.viewmodel.MedicationViewModel;
import app.alarm.viewmodel.ScheduleViewModel;
import onboarding.AppWidgetManagerHelper;
import onboarding.FirebaseAnalyticsHelper;
import util.AdsManager;

/**
 * Each setter writes one MedicationsFragment field, chosen by parameter type. A later call
 * replaces the previous value.
 */
public abstract class AlarmEditorInjector {
    /**
     * Takes the AdsManager and stores it in adsManager.
     */
    public static void setAndroidInjector(MedicationsFragment fragment, AdsManager adsManager) {
        fragment.adsManager = adsManager;
    }

    public static void setAppWidgetManagerHelper(MedicationsFragment fragment, AppWidgetManagerHelper appWidgetManagerHelper) {
        fragment.appWidgetManagerHelper = appWidgetManagerHelper;
    }

    public static void setFirebaseAnalyticsHelper(MedicationsFragment fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }

    /**
     * Takes the MedicationViewModel and stores it in medicationViewModel.
     */
    public static void setWorkManager(MedicationsFragment fragment, MedicationViewModel workHelper) {
        fragment.medicationViewModel = workHelper;
    }

    public static void setScheduleViewModel(MedicationsFragment fragment, ScheduleViewModel scheduleViewModel) {
        fragment.scheduleViewModel = scheduleViewModel;
    }

}

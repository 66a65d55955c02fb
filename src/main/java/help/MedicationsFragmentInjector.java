package help;

import app.alarm.viewmodel.MedicationViewModel;
import app.alarm.viewmodel.ScheduleViewModel;
import onboarding.AppWidgetManagerHelper;
import onboarding.FirebaseAnalyticsHelper;
import util.AdsManager;

/**
 * Each setter writes the MedicationsFragment field it is named after. A later call
 * replaces the previous value.
 */
public abstract class MedicationsFragmentInjector {
    public static void injectAdsManager(MedicationsFragment fragment, AdsManager adsManager) {
        fragment.adsManager = adsManager;
    }

    public static void injectAppWidgetManagerHelper(MedicationsFragment fragment, AppWidgetManagerHelper appWidgetManagerHelper) {
        fragment.appWidgetManagerHelper = appWidgetManagerHelper;
    }

    public static void injectFirebaseAnalyticsHelper(MedicationsFragment fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }

    public static void injectMedicationViewModel(MedicationsFragment fragment, MedicationViewModel medicationViewModel) {
        fragment.medicationViewModel = medicationViewModel;
    }

    public static void injectScheduleViewModel(MedicationsFragment fragment, ScheduleViewModel scheduleViewModel) {
        fragment.scheduleViewModel = scheduleViewModel;
    }

}

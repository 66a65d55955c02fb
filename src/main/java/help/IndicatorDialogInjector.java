/*
 * Static setters that write IndicatorDialog's public injected fields, each replacing any earlier
 * value. scheduleViewModel must be set before the dialog's onCreate, and the two helpers before
 * onViewCreated, because those methods read them.
 */
package help;

import dagger.android.DispatchingAndroidInjector;
import onboarding.AppWidgetManagerHelper;
import onboarding.FirebaseAnalyticsHelper;
import app.alarm.viewmodel.ScheduleViewModel;

public abstract class IndicatorDialogInjector {
    /**
     * The dialog's androidInjector() returns exactly this value.
     */
    public static void injectAndroidInjector(IndicatorDialog fragment, DispatchingAndroidInjector<Object> androidInjector) {
        fragment.androidInjector = androidInjector;
    }
    public static void injectAppWidgetManagerHelper(IndicatorDialog fragment, AppWidgetManagerHelper appWidgetManagerHelper) {
        fragment.appWidgetManagerHelper = appWidgetManagerHelper;
    }
    public static void injectFirebaseAnalyticsHelper(IndicatorDialog fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
    public static void injectScheduleViewModel(IndicatorDialog fragment, ScheduleViewModel scheduleViewModel) {
        fragment.scheduleViewModel = scheduleViewModel;
    }
}

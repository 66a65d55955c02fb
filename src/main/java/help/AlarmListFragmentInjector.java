package help;

import dagger.android.DispatchingAndroidInjector;
import onboarding.AppWidgetManagerHelper;
import onboarding.FirebaseAnalyticsHelper;
import app.alarm.viewmodel.ScheduleViewModel;

/**
 * Setters for IndicatorDialog's public fields. scheduleViewModel must be set before onCreate,
 * which dereferences it.
 */
public abstract class AlarmListFragmentInjector {
    public static void setAndroidInjector(IndicatorDialog fragment, DispatchingAndroidInjector<Object> androidInjector) {
        fragment.androidInjector = androidInjector;
    }
    public static void setAppWidgetManagerHelper(IndicatorDialog fragment, AppWidgetManagerHelper appWidgetManagerHelper) {
        fragment.appWidgetManagerHelper = appWidgetManagerHelper;
    }
    public static void setFirebaseAnalyticsHelper(IndicatorDialog fragment, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        fragment.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
    public static void setScheduleViewModel(IndicatorDialog fragment, ScheduleViewModel scheduleViewModel) {
        fragment.scheduleViewModel = scheduleViewModel;
    }
}

package help;

import app.alarm.viewmodel.ScheduleViewModel;

/**
 * Writes DashboardFragment's scheduleViewModel field, replacing any earlier value.
 */
public abstract class ProviderInjector {

    public static void setScheduleViewModel(DashboardFragment fragment, ScheduleViewModel scheduleViewModel) {
        fragment.scheduleViewModel = scheduleViewModel;
    }
}

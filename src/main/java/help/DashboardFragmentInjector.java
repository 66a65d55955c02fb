/*
 * Sets DashboardFragment.scheduleViewModel by direct field access, which requires that field to be
 * visible within package help.
 */
package help;

import app.alarm.viewmodel.ScheduleViewModel;

/**
 * Writes DashboardFragment's scheduleViewModel field, replacing any earlier value.
 */
public abstract class DashboardFragmentInjector {

    public static void injectScheduleViewModel(DashboardFragment fragment, ScheduleViewModel scheduleViewModel) {
        fragment.scheduleViewModel = scheduleViewModel;
    }
}

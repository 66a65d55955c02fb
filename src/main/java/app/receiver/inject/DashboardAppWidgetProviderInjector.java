/*
 * Gives a DashboardAppWidgetProvider its ScheduleViewModel by writing the public field, which the
 * widget then reads when it updates.
 */
package app.receiver.inject;

import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.view.widget.DashboardAppWidgetProvider;

public abstract class DashboardAppWidgetProviderInjector {
    public static void injectScheduleViewModel(DashboardAppWidgetProvider provider, ScheduleViewModel scheduleViewModel) {
        provider.scheduleViewModel = scheduleViewModel;
    }
}

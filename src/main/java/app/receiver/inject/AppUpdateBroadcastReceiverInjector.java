/*
 * Writes an AppUpdateBroadcastReceiver's scheduleViewModel field directly from outside it, without
 * any null check.
 */
package app.receiver.inject;

import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.receiver.AppUpdateBroadcastReceiver;

public abstract class AppUpdateBroadcastReceiverInjector {
    public static void injectScheduleViewModel(AppUpdateBroadcastReceiver receiver, ScheduleViewModel scheduleViewModel) {
        receiver.scheduleViewModel = scheduleViewModel;
    }
}

/*
 * Reacts to a broadcast by asking the injected schedule view model to schedule upcoming alarms and
 * then the next alarm. The intent's action is not inspected, so every broadcast it receives
 * triggers the same rescheduling.
 */
package app.talvito.alarm.pillreminder.receiver;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import app.alarm.viewmodel.ScheduleViewModel;

import dagger.android.DaggerBroadcastReceiver;

public final class AppUpdateBroadcastReceiver extends DaggerBroadcastReceiver {

    public ScheduleViewModel scheduleViewModel;


    public final ScheduleViewModel getScheduleViewModel() {
        ScheduleViewModel scheduleViewModel = this.scheduleViewModel;
        if (scheduleViewModel != null) {
            return scheduleViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
        return null;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Must run before the getters. The superclass injects the fields here, and an unset field
        // makes its getter throw.
        super.onReceive(context, intent);
        getScheduleViewModel().scheduleUpcomingAlarms();
        getScheduleViewModel().scheduleNextAlarm();
    }
}

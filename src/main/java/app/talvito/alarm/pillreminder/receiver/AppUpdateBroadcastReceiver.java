package app.talvito.alarm.pillreminder.receiver;

import android.content.Context;
import android.content.Intent;

import nb.s_2;

import app.alarm.viewmodel.ScheduleViewModel;

import xa.d_2;

public final class AppUpdateBroadcastReceiver extends d_2 {

    public ScheduleViewModel scheduleViewModel;


    /**
     * The field is public and never assigned in this class; every use in onReceive goes through
     * this getter.
     */
    public final ScheduleViewModel getScheduleViewModel() {
        ScheduleViewModel scheduleViewModel = this.scheduleViewModel;
        if (scheduleViewModel != null) {
            return scheduleViewModel;
        }
        s_2.x("scheduleViewModel");
        return null;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        s_2.f(context, "context");
        s_2.f(intent, "intent");
        super.onReceive(context, intent);
        getScheduleViewModel().scheduleUpcomingAlarms();
        getScheduleViewModel().scheduleNextAlarm();
    }
}

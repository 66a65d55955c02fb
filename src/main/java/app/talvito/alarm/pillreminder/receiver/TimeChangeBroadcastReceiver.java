package app.talvito.alarm.pillreminder.receiver;

import android.content.Context;
import android.content.Intent;

import org.joda.time.DateTime;

import java.util.List;

import nb.s_2;

import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;

import app.alarm.viewmodel.ScheduleViewModel;

import xa.d_2;

public final class TimeChangeBroadcastReceiver extends d_2 {
    public FirebaseAnalyticsHelper firebaseAnalyticsHelper;
    public AppPreferences preferences;
    public ScheduleViewModel scheduleViewModel;

    public final FirebaseAnalyticsHelper getFirebaseAnalyticsHelper() {
        FirebaseAnalyticsHelper firebaseAnalyticsHelper2 = this.firebaseAnalyticsHelper;
        if (firebaseAnalyticsHelper2 != null) {
            return firebaseAnalyticsHelper2;
        }
        s_2.x("firebaseAnalyticsHelper");
        return null;
    }

    public final AppPreferences getPreferences() {
        AppPreferences appPreferences = this.preferences;
        if (appPreferences != null) {
            return appPreferences;
        }
        s_2.x("preferences");
        return null;
    }

    public final ScheduleViewModel getScheduleViewModel() {
        ScheduleViewModel scheduleViewModel2 = this.scheduleViewModel;
        if (scheduleViewModel2 != null) {
            return scheduleViewModel2;
        }
        s_2.x("scheduleViewModel");
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        s_2.f(context, "context");
        s_2.f(intent, "intent");
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (action != null) {
            // This block only logs which kind of change arrived. A timezone change ends here and
            // checks no alarms.
            int hashCode = action.hashCode();
            if (hashCode != 502473491) {
                if (hashCode == 505380757 && action.equals("android.intent.action.TIME_SET")) {
                    getFirebaseAnalyticsHelper().logEvent("TIME_CHANGED");
                }
            } else if (action.equals("android.intent.action.TIMEZONE_CHANGED")) {
                getFirebaseAnalyticsHelper().logEvent("TIMEZONE_CHANGED");
            }
        }
        // Only a clock change looks for missed alarms. Unlike the boot receiver, it reschedules
        // only when at least one alarm was found missed. With an empty list, nothing is logged and
        // the existing schedule stays as it is.
        if (s_2.a(intent.getAction(), "android.intent.action.TIME_SET")) {
            DateTime dateTime = new DateTime(getPreferences().getAppLastActiveTime());
            DateTime dateTime2 = new DateTime();
            List missedAlarms = getScheduleViewModel().markMissedAlarms(dateTime, dateTime2);
            if (!missedAlarms.isEmpty()) {
                getFirebaseAnalyticsHelper().logValueEvent("MISSED_ALARM_ON_TIME_CHANGE_DETECTED", missedAlarms.size());
                getScheduleViewModel().scheduleUpcomingAlarms();
                getScheduleViewModel().scheduleNextAlarm();
            }
        }
    }
}

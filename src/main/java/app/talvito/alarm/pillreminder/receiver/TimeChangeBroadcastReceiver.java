/*
 * Handles clock and time zone changes. Each of the two actions is first logged as its own
 * analytics event. Then, for a manual time set only, alarms between the stored last-active time
 * and now are marked missed. If any were, their count is logged and upcoming alarms and the next
 * alarm are rescheduled. A time zone change stops after the log.
 */
package app.talvito.alarm.pillreminder.receiver;

import android.content.Context;
import android.content.Intent;

import org.joda.time.DateTime;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;

import app.alarm.viewmodel.ScheduleViewModel;

import dagger.android.DaggerBroadcastReceiver;

public final class TimeChangeBroadcastReceiver extends DaggerBroadcastReceiver {
    public FirebaseAnalyticsHelper firebaseAnalyticsHelper;
    public AppPreferences preferences;
    public ScheduleViewModel scheduleViewModel;

    /**
     * Throws the uninitialized-property exception if injection has not set the field.
     */
    public final FirebaseAnalyticsHelper getFirebaseAnalyticsHelper() {
        FirebaseAnalyticsHelper firebaseAnalyticsHelper2 = this.firebaseAnalyticsHelper;
        if (firebaseAnalyticsHelper2 != null) {
            return firebaseAnalyticsHelper2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelper");
        return null;
    }

    public final AppPreferences getPreferences() {
        AppPreferences appPreferences = this.preferences;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        return null;
    }

    public final ScheduleViewModel getScheduleViewModel() {
        ScheduleViewModel scheduleViewModel2 = this.scheduleViewModel;
        if (scheduleViewModel2 != null) {
            return scheduleViewModel2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (action != null) {
            // The hash code selects a branch and equals confirms the string. A null action skips
            // logging and also fails the check below.
            int hashCode = action.hashCode();
            if (hashCode != 502473491) {
                if (hashCode == 505380757 && action.equals("android.intent.action.TIME_SET")) {
                    getFirebaseAnalyticsHelper().logEvent("TIME_CHANGED");
                }
            } else if (action.equals("android.intent.action.TIMEZONE_CHANGED")) {
                getFirebaseAnalyticsHelper().logEvent("TIMEZONE_CHANGED");
            }
        }
        // Reads the action again rather than reusing the branch above, so only TIME_SET reaches
        // the missed-alarm pass.
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.TIME_SET")) {
            DateTime dateTime = new DateTime(getPreferences().getAppLastActiveTime());
            DateTime dateTime2 = new DateTime();
            List missedAlarms = getScheduleViewModel().markMissedAlarms(dateTime, dateTime2);
            // Unlike the boot receiver, rescheduling sits inside this check, so with an empty
            // missed list the schedule is left untouched.
            if (!missedAlarms.isEmpty()) {
                getFirebaseAnalyticsHelper().logValueEvent("MISSED_ALARM_ON_TIME_CHANGE_DETECTED", missedAlarms.size());
                getScheduleViewModel().scheduleUpcomingAlarms();
                getScheduleViewModel().scheduleNextAlarm();
            }
        }
    }
}

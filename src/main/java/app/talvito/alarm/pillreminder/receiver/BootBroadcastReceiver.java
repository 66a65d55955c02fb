/*
 * Rebuilds the alarm schedule when the device finishes booting or the exact-alarm permission state
 * changes. Both actions follow one path. Alarms between the last-active time stored in preferences
 * and now are marked missed through the schedule view model, and a non-empty result is counted in
 * analytics. Then upcoming alarms and the next alarm are scheduled. Any other action, or a null
 * one, does nothing. The three collaborator fields are filled by the superclass's injection and
 * read only through their getters.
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

public final class BootBroadcastReceiver extends DaggerBroadcastReceiver {
    public FirebaseAnalyticsHelper firebaseAnalyticsHelper;
    public AppPreferences preferences;
    public ScheduleViewModel scheduleViewModel;

    /**
     * Each getter throws Kotlin's uninitialized-property exception while its field is still null,
     * so the return null after it is not reached.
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
            // The hash code picks a branch and equals confirms the exact string, so a different
            // action with a colliding hash is not taken.
            int hashCode = action.hashCode();
            if (hashCode != -1918634688) {
                if (hashCode == 798292259 && action.equals("android.intent.action.BOOT_COMPLETED")) {
                    DateTime dateTime = new DateTime(getPreferences().getAppLastActiveTime());
                    DateTime dateTime2 = new DateTime();
                    List missedAlarms = getScheduleViewModel().markMissedAlarms(dateTime, dateTime2);
                    // Only a non-empty list is logged, with its size as the value. For example,
                    // two missed alarms log the event with 2.
                    if (!missedAlarms.isEmpty()) {
                        getFirebaseAnalyticsHelper().logValueEvent("MISSED_ALARM_ON_BOOT_DETECTED", missedAlarms.size());
                    }
                    // Rescheduling runs whether or not anything was missed.
                    getScheduleViewModel().scheduleUpcomingAlarms();
                    getScheduleViewModel().scheduleNextAlarm();
                }
            } else if (action.equals("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED")) {
                // Same steps as the boot branch, including the boot event name for the
                // missed-alarm count.
                DateTime dateTime3 = new DateTime(getPreferences().getAppLastActiveTime());
                DateTime dateTime4 = new DateTime();
                List missedAlarms = getScheduleViewModel().markMissedAlarms(dateTime3, dateTime4);
                if (!missedAlarms.isEmpty()) {
                    getFirebaseAnalyticsHelper().logValueEvent("MISSED_ALARM_ON_BOOT_DETECTED", missedAlarms.size());
                }
                getScheduleViewModel().scheduleUpcomingAlarms();
                getScheduleViewModel().scheduleNextAlarm();
            }
        }
    }
}

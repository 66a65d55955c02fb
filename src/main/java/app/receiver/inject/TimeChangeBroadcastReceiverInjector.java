/*
 * Static setters that write a TimeChangeBroadcastReceiver's scheduleViewModel, preferences and
 * firebaseAnalyticsHelper fields directly from outside it. Each sets exactly one field with no
 * check, so the setters are independent and any call order gives the same result.
 */
package app.receiver.inject;

import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.receiver.TimeChangeBroadcastReceiver;

import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;

public abstract class TimeChangeBroadcastReceiverInjector {
    public static void injectScheduleViewModel(TimeChangeBroadcastReceiver receiver, ScheduleViewModel scheduleViewModel) {
        receiver.scheduleViewModel = scheduleViewModel;
    }

    public static void injectPreferences(TimeChangeBroadcastReceiver receiver, AppPreferences preferences) {
        receiver.preferences = preferences;
    }

    public static void injectFirebaseAnalyticsHelper(TimeChangeBroadcastReceiver receiver, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        receiver.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
}

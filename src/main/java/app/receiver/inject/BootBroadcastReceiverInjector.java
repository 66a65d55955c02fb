/*
 * Static setters that write a BootBroadcastReceiver's scheduleViewModel, preferences and
 * firebaseAnalyticsHelper fields directly. Each sets one field with no check, so they are
 * independent and any call order gives the same result.
 */
package app.receiver.inject;

import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.receiver.BootBroadcastReceiver;

import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;

public abstract class BootBroadcastReceiverInjector {
    public static void injectScheduleViewModel(BootBroadcastReceiver receiver, ScheduleViewModel scheduleViewModel) {
        receiver.scheduleViewModel = scheduleViewModel;
    }

    public static void injectPreferences(BootBroadcastReceiver receiver, AppPreferences preferences) {
        receiver.preferences = preferences;
    }

    public static void injectFirebaseAnalyticsHelper(BootBroadcastReceiver receiver, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        receiver.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
}

/*
 * Static setters that fill an AlarmBroadcastReceiver from outside it with a ScheduleViewModel, a
 * NotificationManagerHelper and an AppWidgetManagerHelper. Each one writes one field directly with
 * no check, so the three are independent and can be called in any order.
 */
package app.receiver.inject;

import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.receiver.AlarmBroadcastReceiver;

import onboarding.AppWidgetManagerHelper;
import onboarding.NotificationManagerHelper;

public abstract class AlarmBroadcastReceiverInjector {
    public static void injectScheduleViewModel(AlarmBroadcastReceiver receiver, ScheduleViewModel scheduleViewModel) {
        receiver.scheduleViewModel = scheduleViewModel;
    }

    public static void injectNotificationManagerHelper(AlarmBroadcastReceiver receiver, NotificationManagerHelper notificationManagerHelper) {
        receiver.notificationManagerHelper = notificationManagerHelper;
    }

    public static void injectAppWidgetManagerHelper(AlarmBroadcastReceiver receiver, AppWidgetManagerHelper appWidgetManagerHelper) {
        receiver.appWidgetManagerHelper = appWidgetManagerHelper;
    }
}

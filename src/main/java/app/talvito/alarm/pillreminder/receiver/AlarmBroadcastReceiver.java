/*
 * Runs when the scheduled alarm fires. Injection fills the three public fields, and the due ids in
 * the intent become saved history rows. Their new ids go to the alarm screen both directly and
 * through the notification.
 */
package app.talvito.alarm.pillreminder.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.alarm.AlarmFutureDetail;
import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.R;
import app.talvito.alarm.pillreminder.model.AlarmStatus;
import app.talvito.alarm.pillreminder.view.activity.MedicationAlarmActivity;

import dagger.android.DaggerBroadcastReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import onboarding.AppWidgetManagerHelper;
import onboarding.NotificationManagerHelper;

/**
 * Receives the exact alarm that AlarmScheduler sets. The doses due go into history as missed, so
 * that the alarm screen saves their real status over it; then the alarm screen opens, the reminder
 * notification is posted, and the next alarm is set.
 */
public final class AlarmBroadcastReceiver extends DaggerBroadcastReceiver {
    public ScheduleViewModel scheduleViewModel;
    public NotificationManagerHelper notificationManagerHelper;
    public AppWidgetManagerHelper appWidgetManagerHelper;

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        // The fields are injected in this call, so it must come before any use of
        // scheduleViewModel or the helpers.
        super.onReceive(context, intent);
        long alarmTimeInMillis = intent.getLongExtra("ALARM_TIME_IN_MILLIS", 0L);
        List<Long> alarmIds = (List<Long>) intent.getSerializableExtra("ALARM_IDS");
        ArrayList<Long> pastAlarmIds = new ArrayList<>();
        // Without ALARM_IDS nothing is saved, and the alarm screen receives an empty list.
        if (alarmIds != null) {
            for (AlarmFutureDetail dose : scheduleViewModel.mergeAlarmIds(alarmIds, Collections.<Long>emptyList())) {
                dose.setAlarmStatus(AlarmStatus.MISSED);
                // The id that saveFutureAlarm returns is kept so the alarm screen can update that
                // history row.
                pastAlarmIds.add(scheduleViewModel.saveFutureAlarm(dose));
            }
        }
        // Upcoming doses are planned again from now on, which drops the ones just handed over.
        scheduleViewModel.scheduleUpcomingAlarms();
        scheduleViewModel.scheduleNextAlarm();
        appWidgetManagerHelper.updateWidgets(context);

        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context, which
        // is not an activity.
        context.startActivity(alarmScreen(context, alarmTimeInMillis, pastAlarmIds).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Request code 2 with FLAG_UPDATE_CURRENT makes a later alarm overwrite the extras of an
        // earlier pending intent, so the notification opens with the latest ids; FLAG_IMMUTABLE
        // keeps others from changing them.
        PendingIntent fromNotification = PendingIntent.getActivity(context, 2,
                alarmScreen(context, alarmTimeInMillis, pastAlarmIds).putExtra("ALARM_FROM_NOTIFICATION", true),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationManagerHelper.showDelayed(context.getString(R.string.medication_alarm_notification_title),
                context.getString(R.string.medication_alarm_notification_text), fromNotification);
    }

    /**
     * Builds a fresh intent on each call, so adding ALARM_FROM_NOTIFICATION to one copy leaves the
     * started copy without it. An ArrayList is passed because putExtra needs a Serializable list.
     */
    private static Intent alarmScreen(Context context, long alarmTimeInMillis, ArrayList<Long> alarmIds) {
        return new Intent(context, MedicationAlarmActivity.class)
                .putExtra("ALARM_TIME_IN_MILLIS", alarmTimeInMillis)
                .putExtra("ALARM_IDS", alarmIds);
    }
}

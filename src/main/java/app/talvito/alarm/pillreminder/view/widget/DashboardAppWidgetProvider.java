/*
 * Renders every placed copy of the widget from the schedule. The view model supplies the next
 * alarm time and the doses due then, which fill a RemoteViews layout, and a tap launches
 * MainActivity.
 */
package app.talvito.alarm.pillreminder.view.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import app.alarm.AlarmFutureDetail;
import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.R;
import app.talvito.alarm.pillreminder.view.activity.MainActivity;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import onboarding.AlarmTimeFormatter;

import org.joda.time.DateTime;

/**
 * Home-screen widget: the next alarm and the doses due then. Tapping it opens the app.
 */
public class DashboardAppWidgetProvider extends AppWidgetProvider {
    public ScheduleViewModel scheduleViewModel;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection must come before super.onReceive, which dispatches to onUpdate and its use of
        // scheduleViewModel.
        AndroidInjection.inject(this, context);
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard);
        DateTime nextAlarmTime = scheduleViewModel.getLastActiveDate();
        // With no next time the lookup is skipped, and the empty list leads to the no-alarm text.
        List<AlarmFutureDetail> nextDoses = nextAlarmTime == null ? new ArrayList<>() : scheduleViewModel.getAlarmsAt(nextAlarmTime);
        if (nextDoses.isEmpty()) {
            views.setTextViewText(R.id.widgetNextAlarm, context.getString(R.string.widget_no_alarm));
            // Clearing the dose text stops an earlier list from staying on screen.
            views.setTextViewText(R.id.widgetDoses, "");
        } else {
            // The time follows the device's 12- or 24-hour setting.
            String time = AlarmTimeFormatter.companion.formatTime(DateFormat.is24HourFormat(context), nextAlarmTime);
            views.setTextViewText(R.id.widgetNextAlarm, context.getString(R.string.widget_next_alarm, time));
            List<String> doses = new ArrayList<>();
            for (AlarmFutureDetail dose : nextDoses) {
                // Each line reads the medication name followed by its dose in brackets.
                doses.add(dose.getMedicationName() + " (" + dose.getDose() + ")");
            }
            views.setTextViewText(R.id.widgetDoses, String.join("\n", doses));
        }
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widgetRoot, openApp);
        // One RemoteViews serves all widget ids, so every copy of the widget shows the same
        // content.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}

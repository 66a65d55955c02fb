/*
 * Tests the home-screen widget. A widget id is bound to DashboardAppWidgetProvider, updateWidgets
 * is run before and after a daily medication is saved, and the texts of the widget's views are
 * read back each time. The expected time is built with AlarmTimeFormatter from the view model's
 * last active date and the device's 12/24-hour setting, so it matches whatever format the
 * environment uses.
 */
package app.talvito.alarm.pillreminder;

import static app.talvito.alarm.pillreminder.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.text.format.DateFormat;
import android.widget.TextView;

import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.view.widget.DashboardAppWidgetProvider;

import onboarding.AlarmTimeFormatter;
import onboarding.AppWidgetManagerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    @Test
    public void widgetShowsTheNextAlarmAfterAChange() {
        AppTestSupport.installedAndOnboarded();
        ScheduleViewModel schedule = AppTestSupport.startMain().get().getScheduleViewModel();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Binding id 7 gives the provider one widget whose views getViewFor(7) returns.
        widgets.bindAppWidgetId(7, new ComponentName(RuntimeEnvironment.getApplication(), DashboardAppWidgetProvider.class));

        // The update is triggered by hand both times; the test does not rely on saving a
        // medication to refresh the widget.
        new AppWidgetManagerHelper().updateWidgets(RuntimeEnvironment.getApplication());
        idle();
        assertEquals("No alarms planned", ((TextView) widgets.getViewFor(7).findViewById(R.id.widgetNextAlarm)).getText().toString());

        AppTestSupport.saveDailyMedication(schedule, "Aspirin", 8, 0);
        new AppWidgetManagerHelper().updateWidgets(RuntimeEnvironment.getApplication());
        idle();
        String time = AlarmTimeFormatter.companion.formatTime(DateFormat.is24HourFormat(RuntimeEnvironment.getApplication()), schedule.getLastActiveDate());
        assertEquals("Next: " + time, ((TextView) widgets.getViewFor(7).findViewById(R.id.widgetNextAlarm)).getText().toString());
        // The dose line pairs the name with its amount; a daily dose of one shows as 1.0.
        assertEquals("Aspirin (1.0)", ((TextView) widgets.getViewFor(7).findViewById(R.id.widgetDoses)).getText().toString());
    }
}

/*
 * Robolectric tests for three screens reached from MainActivity: the help page with its permission
 * status rows, the history list of past doses, and the system settings warning activity. Each test
 * sets platform state through Robolectric shadows or preferences, starts MainActivity, opens a
 * drawer entry through AppTestSupport and checks the resulting views, started intents or stored
 * values. Help state is read when the page opens, so after the shadow settings change the activity
 * is started again before the second round of checks.
 */
package app.talvito.alarm.pillreminder;

import static app.talvito.alarm.pillreminder.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.alarm.AlarmFutureDetail;
import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.model.AlarmStatus;
import app.talvito.alarm.pillreminder.model.MedicationColor;
import app.talvito.alarm.pillreminder.model.MedicationType;
import app.talvito.alarm.pillreminder.view.activity.MainActivity;
import app.talvito.alarm.pillreminder.view.activity.SystemSettingsWarningActivity;


import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class HistoryHelpTest {
    @Before
    public void setUp() {
        AppTestSupport.installedAndOnboarded();
    }

    /**
     * Opens a drawer entry and returns the root view of the fragment it shows; requireView throws
     * if that fragment has no view yet.
     */
    private static View open(MainActivity main, int drawerItem) {
        return AppTestSupport.openFromDrawer(main, drawerItem).requireView();
    }

    /**
     * Returns the drawable resource id the icon was created from, so the test can tell the warning
     * icon from the check icon without comparing images.
     */
    private static int icon(View help, int id) {
        return shadowOf(((ImageView) help.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void helpShowsDeniedSettingsAndTheExactAlarmButtonOpensItsSetting() {
        // With exact alarms refused, the help page must show the button that leads to the exact
        // alarm setting.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        MainActivity main = AppTestSupport.startMain().get();
        View help = open(main, R.id.drawerHelp);
        assertEquals(View.VISIBLE, help.findViewById(R.id.scheduleExactAlarmsButton).getVisibility());
        // The hibernation row also shows as not granted here, before the app is whitelisted from
        // auto-revoke below.
        assertEquals(View.VISIBLE, help.findViewById(R.id.appHibernationButton).getVisibility());
        assertEquals(R.drawable.icon_menu_warning, icon(help, R.id.appHibernationIcon));

        help.findViewById(R.id.scheduleExactAlarmsButton).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, opened.getAction());
        // The settings intent targets this app's own package through a package: URI.
        assertEquals("package:" + main.getPackageName(), opened.getDataString());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // With exact alarms allowed and auto-revoke whitelisting granted, both rows switch to the
        // granted state after a fresh start.
        shadowOf(main.getPackageManager()).setAutoRevokeWhitelisted(true);
        main = AppTestSupport.startMain().get();
        help = open(main, R.id.drawerHelp);
        assertEquals(View.GONE, help.findViewById(R.id.scheduleExactAlarmsButton).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.appHibernationButton).getVisibility());
        assertEquals(R.drawable.icon_check, icon(help, R.id.appHibernationIcon));
    }

    @Test
    public void historyListsTakenAndMissedDoses() {
        MainActivity main = AppTestSupport.startMain().get();
        ScheduleViewModel schedule = main.getScheduleViewModel();
        // saveDailyMedication returns the medication id, which both past records below point to.
        long medicationId = AppTestSupport.saveDailyMedication(schedule, "Aspirin", 8, 0);
        DateTime yesterday = new DateTime().withTimeAtStartOfDay().minusDays(1);
        // Two records for yesterday, 8:00 confirmed and 20:00 missed, with the first four
        // constructor fields left null.
        schedule.saveFutureAlarm(new AlarmFutureDetail(null, null, null, null, yesterday.plusHours(8), AlarmStatus.CONFIRMED,
                1.0, 8, 0, medicationId, MedicationColor.RED, MedicationType.CAPSULE, "Aspirin"));
        schedule.saveFutureAlarm(new AlarmFutureDetail(null, null, null, null, yesterday.plusHours(20), AlarmStatus.MISSED,
                1.0, 20, 0, medicationId, MedicationColor.RED, MedicationType.CAPSULE, "Vitamin D"));

        ListView list = open(main, R.id.drawerHistory).findViewById(R.id.alarmListView);
        // The adapter is filled asynchronously, so the test polls until both records are in it
        // before reading any item.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        String newest = list.getAdapter().getItem(0).toString();
        String oldest = list.getAdapter().getItem(1).toString();
        // Newest first: the 20:00 missed record precedes the 8:00 taken one. The row uses the name
        // stored on the record, which is why it shows Vitamin D though it points at the Aspirin
        // medication. The row text is the assertion message, so a failure prints it.
        assertTrue(newest, newest.contains("Vitamin D") && newest.endsWith("Missed"));
        assertTrue(oldest, oldest.contains("Aspirin") && oldest.endsWith("Taken"));
    }

    @Test
    public void settingsWarningShowsWhenDueAndLaterClosesIt() {
        MainActivity first = AppTestSupport.startMain().get();
        AppTestSupport.saveDailyMedication(first.getScheduleViewModel(), "Aspirin", 8, 0);
        // A warning time of 0 is in the past and a medication now exists, so the next start is due
        // to show the warning.
        AppTestSupport.prefs().edit().putLong("BATTERY_OPTIMIZATION_WARNING_TIME", 0).apply();

        MainActivity main = AppTestSupport.startMain().get();
        Intent warning = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemSettingsWarningActivity.class.getName(), warning.getComponent().getClassName());

        // The warning activity is built from the exact intent MainActivity sent, so it sees the
        // same extras.
        SystemSettingsWarningActivity screen = Robolectric.buildActivity(SystemSettingsWarningActivity.class, warning).setup().get();
        screen.findViewById(R.id.laterButton).performClick();
        assertTrue(screen.isFinishing());
        // Later must push the next warning time past now plus two days.
        assertTrue(AppTestSupport.prefs().getLong("BATTERY_OPTIMIZATION_WARNING_TIME", 0) > new DateTime().plusDays(2).getMillis());

        Intent again = shadowOf(AppTestSupport.startMain().get()).getNextStartedActivity();
        // After Later, a new start may launch nothing or another activity, but not the warning;
        // the null check covers the case where nothing was started.
        assertTrue(again == null || !SystemSettingsWarningActivity.class.getName().equals(again.getComponent().getClassName()));
    }
}

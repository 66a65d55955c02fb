/*
 * Robolectric tests of the alarm path. A scheduled alarm is fired through its receiver and opens
 * the alarm screen with the due doses, and the answers are stored as past alarms. Boot, a clock
 * change and resume must each mark doses whose time passed unseen as missed and set the next
 * alarm. setUp grants exact alarms, stubs media info and takes the ScheduleViewModel from a
 * started MainActivity; the helpers use it to save medications and read results. fireAlarm and
 * pastDose are the two fixtures, and tearDown restores the system clock that fireAlarm fixes.
 */
package app.talvito.alarm.pillreminder;

import static app.talvito.alarm.pillreminder.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.alarm.AlarmFutureDetail;
import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.model.AlarmStatus;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;
import app.talvito.alarm.pillreminder.model.entity.AlarmFuture;
import app.talvito.alarm.pillreminder.model.entity.AlarmReminder;
import app.talvito.alarm.pillreminder.receiver.AlarmBroadcastReceiver;
import app.talvito.alarm.pillreminder.view.activity.MedicationAlarmActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ScheduleViewModel schedule;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        AppTestSupport.installedAndOnboarded();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        schedule = AppTestSupport.startMain().get().getScheduleViewModel();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * Saves two daily medications at 8:00 and fires their single shared alarm. It checks the
     * notification, the screen intent and the next-day reschedule, then returns the built alarm
     * screen.
     */
    private MedicationAlarmActivity fireAlarm() {
        AppTestSupport.saveDailyMedication(schedule, "Aspirin", 8, 0);
        AppTestSupport.saveDailyMedication(schedule, "Iron", 8, 0);
        // Both doses fall on the same minute, so they share one scheduled alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        Intent alarm = new Intent(shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
        assertEquals(AlarmBroadcastReceiver.class.getName(), alarm.getComponent().getClassName());

        // The alarm is delivered at its time.
        DateTimeUtils.setCurrentMillisFixed(alarm.getLongExtra("ALARM_TIME_IN_MILLIS", 0) + 1000);
        app.sendBroadcast(alarm);
        idle();
        // Advances the looper clock nine seconds so delayed main-thread work from the receiver
        // runs before the notification is counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(MedicationAlarmActivity.class.getName(), screen.getComponent().getClassName());
        // The default 1 differs from the fallback 0 above, so a missing extra on either side fails
        // the check.
        assertEquals(alarm.getLongExtra("ALARM_TIME_IN_MILLIS", 0), screen.getLongExtra("ALARM_TIME_IN_MILLIS", 1));
        // The next alarm is the same time a day later.
        assertEquals(new DateTime(alarm.getLongExtra("ALARM_TIME_IN_MILLIS", 0)).plusDays(1).getMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs());
        MedicationAlarmActivity activity = Robolectric.buildActivity(MedicationAlarmActivity.class, screen).setup().get();
        idle();
        return activity;
    }

    /**
     * Reads back from the database the doses handed to the screen through its ALARM_IDS extra.
     */
    private List<AlarmFutureDetail> handedOver(MedicationAlarmActivity activity) {
        return schedule.getPastAlarms((List<Long>) activity.getIntent().getSerializableExtra("ALARM_IDS"));
    }

    @Test
    public void alarmOpensTheScreenAndTakeAllSavesConfirmed() {
        MedicationAlarmActivity activity = fireAlarm();
        assertEquals(2, handedOver(activity).size());
        // Until it is answered, a handed-over dose is stored as MISSED.
        assertEquals(AlarmStatus.MISSED, handedOver(activity).get(0).getAlarmStatus());

        activity.findViewById(R.id.acceptAllButton).performClick();
        activity.findViewById(R.id.saveButton).performClick();
        idle();
        for (AlarmFutureDetail dose : handedOver(activity)) {
            assertEquals(AlarmStatus.CONFIRMED, dose.getAlarmStatus());
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipAllSavesSkippedAndSaveWaitsForEveryStatus() {
        MedicationAlarmActivity activity = fireAlarm();
        // Saving with no status chosen must keep the screen open and leave the doses MISSED.
        activity.findViewById(R.id.saveButton).performClick();
        idle();
        assertTrue(!activity.isFinishing());
        assertEquals(AlarmStatus.MISSED, handedOver(activity).get(0).getAlarmStatus());

        activity.findViewById(R.id.skipAllButton).performClick();
        activity.findViewById(R.id.saveButton).performClick();
        idle();
        for (AlarmFutureDetail dose : handedOver(activity)) {
            assertEquals(AlarmStatus.SKIPPED, dose.getAlarmStatus());
        }
    }

    @Test
    public void alarmScreenWithoutExtrasCloses() {
        // Built with no intent extras, the screen finishes itself at once.
        MedicationAlarmActivity activity = Robolectric.buildActivity(MedicationAlarmActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    /**
     * Saves a daily medication, then writes one extra future alarm for its first reminder at the
     * given time straight into the database, outside the scheduling calls. Returns the new row id.
     */
    private long pastDose(DateTime at) {
        long medicationId = AppTestSupport.saveDailyMedication(schedule, "Aspirin", 8, 0);
        ApplicationDatabase db = ApplicationDatabase.Companion.create(app);
        long alarmId = db.alarmDao().getAlarmEntity(medicationId).getId();
        AlarmReminder reminder = db.alarmReminderDao().getRemindersByAlarmId(alarmId).get(0);
        return db.alarmFutureDao().insertAlarmFuture(new AlarmFuture(null, reminder.getAlarmReminderId(), at));
    }

    private void assertMissedAndRescheduled(DateTime at) {
        List<AlarmFutureDetail> day = new ArrayList<>();
        // Flattens the day's doses, which come grouped by hour, into one list.
        for (List<AlarmFutureDetail> hour : AppTestSupport.value(schedule.observeAlarmsForDay(at)).values()) day.addAll(hour);
        assertEquals(1, day.size());
        assertEquals(AlarmStatus.MISSED, day.get(0).getAlarmStatus());
        // The next scheduled alarm must lie after the current clock reading.
        assertTrue(alarms.getNextScheduledAlarm().getTriggerAtMs() > DateTimeUtils.currentTimeMillis());
    }

    @Test
    public void bootAfterAGapMarksMissedDosesAndSetsTheNextAlarm() {
        DateTime missed = new DateTime().minusHours(3);
        // Setting the last active time an hour before the dose puts the dose inside the unseen
        // gap.
        AppTestSupport.prefs().edit().putLong("APP_LAST_ACTIVE_TIME", missed.minusHours(1).getMillis()).apply();
        pastDose(missed);
        // Clearing the shadow's alarms shows that the next alarm comes from the boot handling, not
        // from pastDose.
        alarms.getScheduledAlarms().clear();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertMissedAndRescheduled(missed);
    }

    @Test
    public void timeSetMarksMissedDosesAndReschedules() {
        DateTime missed = new DateTime().minusHours(3);
        AppTestSupport.prefs().edit().putLong("APP_LAST_ACTIVE_TIME", missed.minusHours(1).getMillis()).apply();
        pastDose(missed);
        // Unlike the boot case, the scheduled alarms are kept here, and the clock-change broadcast
        // alone must mark the dose missed.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        idle();
        assertMissedAndRescheduled(missed);
    }

    @Test
    public void missedDoseOnResumeShowsTheWarningUntilHelpOpens() {
        DateTime missed = new DateTime().minusHours(3);
        pastDose(missed);
        // Here the preference is written after the dose, the reverse of the order in the other two
        // tests.
        AppTestSupport.prefs().edit().putLong("APP_LAST_ACTIVE_TIME", missed.minusHours(1).getMillis()).apply();
        app.talvito.alarm.pillreminder.view.activity.MainActivity main = AppTestSupport.startMain().get();
        assertTrue(main.getPreferences().isMissedAlarmDetected());
        // Builds the options menu by hand and runs both menu callbacks so the help item's icon can
        // be read; a set icon is the missed-dose warning.
        android.view.Menu menu = new androidx.appcompat.view.menu.MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_help).getIcon() != null);
        assertMissedAndRescheduled(missed);

        // Opening help clears the missed-alarm flag.
        main.onOptionsItemSelected(menu.findItem(R.id.menu_help));
        assertTrue(!main.getPreferences().isMissedAlarmDetected());
    }
}

/*
 * Robolectric tests for ScheduleViewModel's planning logic: which days get doses, how missed doses
 * move to history, which single system alarm is set next, how taken and skipped doses are stored,
 * and the texts for a plan's frequency and period. Most tests create a plan with the plan helper,
 * which saves a medication with one 8:30 reminder and then schedules upcoming alarms, and then
 * count doses per day through observeAlarmsForDate. The tomorrow field anchors every plan at the
 * start of the next day so results do not depend on the hour the test runs.
 */
package app.talvito.alarm.pillreminder;

import static app.talvito.alarm.pillreminder.AppTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;


import app.alarm.AlarmDetail;
import app.alarm.AlarmFutureDetail;
import app.alarm.AlarmWithReminders;
import app.alarm.viewmodel.MedicationViewModel;
import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.model.AlarmStatus;
import app.talvito.alarm.pillreminder.model.MedicationColor;
import app.talvito.alarm.pillreminder.model.MedicationType;
import app.talvito.alarm.pillreminder.model.entity.AlarmEntity;
import app.talvito.alarm.pillreminder.model.entity.AlarmReminder;
import app.talvito.alarm.pillreminder.model.entity.MedicationEntity;
import app.talvito.alarm.pillreminder.receiver.AlarmBroadcastReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private ScheduleViewModel schedule;
    /**
     * Start of tomorrow in the default zone, fixed when the test instance is created.
     */
    private final DateTime tomorrow = new DateTime().withTimeAtStartOfDay().plusDays(1);

    @Before
    public void setUp() {
        AppTestSupport.installedAndOnboarded();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        schedule = AppTestSupport.startMain().get().getScheduleViewModel();
    }

    /**
     * Counts the upcoming doses on one day by summing every list in the map read from
     * observeAlarmsForDate, so the map's keys do not matter here.
     */
    private int dosesOn(DateTime day) {
        int count = 0;
        for (List<AlarmFutureDetail> hour : value(schedule.observeAlarmsForDate(day)).values()) {
            count += hour.size();
        }
        return count;
    }

    /**
     * Saves a medication and a plan with one 8:30 reminder of dose 1.0, only the Monday and
     * Thursday flags settable and the interval passed through, then schedules upcoming alarms so
     * the day queries see them; returns the plan's id.
     */
    private long plan(DateTime start, DateTime end, boolean monday, boolean thursday, int interval) {
        long medicationId = schedule.saveMedication(new MedicationEntity(null, 1, 1, "Plan"));
        List<AlarmReminder> reminders = Collections.singletonList(new AlarmReminder(null, null, 1.0, 8, 30));
        long alarmId = schedule.saveAlarm(null, medicationId, new DateTime(), start, end,
                monday, false, false, thursday, false, false, false, interval, reminders);
        schedule.scheduleUpcomingAlarms();
        return alarmId;
    }

    @Test
    public void weekDayPlanGivesDosesOnItsDaysOnly() {
        plan(tomorrow, null, true, true, 0);
        for (int i = 0; i < 14; i++) {
            DateTime day = tomorrow.plusDays(i);
            // Joda numbers Monday 1 and Thursday 4, the only days that may have a dose in the two
            // weeks checked.
            boolean planned = day.getDayOfWeek() == 1 || day.getDayOfWeek() == 4;
            assertEquals(day.toString(), planned ? 1 : 0, dosesOn(day));
        }
        // The plan's first dose lies at the last active date and must carry the reminder's 8:30.
        List<AlarmFutureDetail> first = schedule.getAlarmsAt(schedule.getLastActiveDate());
        assertEquals(8, first.get(0).getAlarmScheduleDate().getHourOfDay());
        assertEquals(30, first.get(0).getAlarmScheduleDate().getMinuteOfHour());
    }

    @Test
    public void everyNDaysPlanCountsFromStartAndEndsAtEndDate() {
        // Every 3 days from tomorrow, ending seven days later: days 0, 3 and 6 get a dose, and day
        // 9, which would follow the pattern, lies past the end, so the loop to day 11 also proves
        // the plan stops.
        plan(tomorrow, tomorrow.plusDays(7), false, false, 3);
        for (int i = 0; i < 12; i++) {
            boolean planned = i == 0 || i == 3 || i == 6;
            assertEquals("day " + i, planned ? 1 : 0, dosesOn(tomorrow.plusDays(i)));
        }
    }

    @Test
    public void everyNDaysPlanKeepsItsDaysAcrossADaylightSavingChange() {
        DateTimeZone zone = DateTimeZone.getDefault();
        // Berlin is used as a zone with daylight saving; the old default zone is restored in
        // finally so other tests are not affected.
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Berlin"));
        try {
            DateTime start = new DateTime(2027, 3, 21, 0, 0);
            // Freezing the clock a day before start keeps the plan's first day in the future; the
            // real clock comes back in finally.
            DateTimeUtils.setCurrentMillisFixed(start.minusDays(1).getMillis());
            plan(start, null, false, false, 3);
            // Day 9 must have a dose and day 10 none: every third day has to be counted in
            // calendar days even across the clock change, where one day is not 24 hours long.
            assertEquals(1, dosesOn(start.plusDays(9)));
            assertEquals(0, dosesOn(start.plusDays(10)));
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
            DateTimeZone.setDefault(zone);
        }
    }

    @Test
    public void missedDosesGoToHistoryAndLaterOnesStay() {
        // This plan gives a dose on each of the following days, as the three missed doses below
        // show.
        plan(tomorrow, null, true, true, 1);
        DateTime lastActive = new DateTime();
        // Now is noon two days after tomorrow, so the 8:30 doses of tomorrow and the two days
        // after it have all passed: three missed doses.
        DateTime now = tomorrow.plusDays(2).plusHours(12);

        List<AlarmFutureDetail> missed = schedule.markMissedAlarms(lastActive, now);

        assertEquals(3, missed.size());
        for (int i = 0; i < 3; i++) {
            // History for a day is keyed by hour, so the 8:30 dose is found under 8.
            Map<Integer, List<AlarmFutureDetail>> history = value(schedule.observeAlarmsForDay(tomorrow.plusDays(i)));
            assertEquals(AlarmStatus.MISSED, history.get(8).get(0).getAlarmStatus());
        }
        // The dose the day after now is still upcoming and has no history entry.
        assertEquals(1, dosesOn(tomorrow.plusDays(3)));
        assertTrue(value(schedule.observeAlarmsForDay(tomorrow.plusDays(3))).isEmpty());
    }

    @Test
    public void nextAlarmIsOneExactAlarmWithThatTimesIds() {
        plan(tomorrow, null, true, true, 1);
        // Two identical plans give two doses at the same moment.
        plan(tomorrow, null, true, true, 1);
        schedule.scheduleNextAlarm();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // Only one system alarm is set for the shared time, and its intent carries both ids.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(tomorrow.plusHours(8).plusMinutes(30).getMillis(), alarm.getTriggerAtMs());
        // The PendingIntent's saved intent shows the alarm goes to AlarmBroadcastReceiver with the
        // trigger time and the list of ids as extras.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmBroadcastReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals(alarm.getTriggerAtMs(), intent.getLongExtra("ALARM_TIME_IN_MILLIS", 0));
        List<?> ids = (List<?>) intent.getSerializableExtra("ALARM_IDS");
        assertEquals(2, ids.size());
        // Merging with an empty list keeps both ids, so the two are distinct.
        assertEquals(2, schedule.mergeAlarmIds(new ArrayList<>((List<Long>) ids), Collections.emptyList()).size());
    }

    @Test
    public void takingAndSkippingRecordTheStatus() {
        plan(tomorrow, null, true, true, 1);
        // Takes the plan's first upcoming dose and saves it as a past record with CONFIRMED
        // status; saveFutureAlarm returns that record's id.
        AlarmFutureDetail dose = schedule.getAlarmsAt(schedule.getLastActiveDate()).get(0);
        dose.setAlarmStatus(AlarmStatus.CONFIRMED);
        long pastId = schedule.saveFutureAlarm(dose);
        assertEquals(AlarmStatus.CONFIRMED, schedule.getPastAlarms(Collections.singletonList(pastId)).get(0).getAlarmStatus());

        // updateAlarmStatus changes the stored record, and the view model's own current status
        // follows it.
        schedule.updateAlarmStatus(pastId, AlarmStatus.SKIPPED);
        assertEquals(AlarmStatus.SKIPPED, schedule.getPastAlarms(Collections.singletonList(pastId)).get(0).getAlarmStatus());
        assertEquals(AlarmStatus.SKIPPED, schedule.getAlarmStatus());
    }

    @Test
    public void frequencyAndPeriodTexts() {
        app.talvito.alarm.pillreminder.view.activity.MainActivity main = AppTestSupport.startMain().get();
        // The medications fragment is opened only to reach its MedicationViewModel, which formats
        // these texts.
        MedicationViewModel medications = AppTestSupport.<help.MedicationsFragment>openFromDrawer(main, R.id.drawerMedications).medicationViewModel;
        Context context = RuntimeEnvironment.getApplication();
        MedicationEntity medication = new MedicationEntity(1L, MedicationColor.BLUE.getId(), MedicationType.DROP.getId(), "Drops");
        List<AlarmReminder> twice = new ArrayList<>();
        twice.add(new AlarmReminder(1L, 1L, 1.0, 8, 0));
        twice.add(new AlarmReminder(2L, 1L, 1.0, 20, 0));

        // A detail without an alarm plan reads as Take as needed.
        assertEquals("Take as needed", medications.getFrequencyText(context, new AlarmDetail(medication, null)));
        assertEquals("2 alarms a day | Every day", medications.getFrequencyText(context, detail(medication, twice, true, true, 0)));
        assertEquals("2 alarms a day | Mon, Thu", medications.getFrequencyText(context, detail(medication, twice, true, false, 0)));
        assertEquals("2 alarms a day | Every 3 days", medications.getFrequencyText(context, detail(medication, twice, false, false, 3)));

        DateTime start = new DateTime(2026, 3, 2, 0, 0);
        assertEquals("Continuous treatment", medications.formatDateRange("Continuous treatment", start, null));
        // With an end date both ends print as day and short month; without one the given fallback
        // text comes back unchanged.
        assertEquals("2 Mar - 9 Mar", medications.formatDateRange("Continuous treatment", start, start.plusDays(7)));
    }

    /**
     * Builds a detail whose plan takes Monday and Thursday from one flag and the other five days
     * from everyDay, with the given interval; both flags true makes every day active, read as
     * Every day.
     */
    private static AlarmDetail detail(MedicationEntity medication, List<AlarmReminder> reminders, boolean mondayAndThursday, boolean everyDay, int interval) {
        boolean other = everyDay;
        AlarmEntity plan = new AlarmEntity(1L, 1L, new DateTime(), new DateTime(), null, mondayAndThursday, other, other,
                mondayAndThursday, other, other, other, interval);
        return new AlarmDetail(medication, new AlarmWithReminders(plan, reminders));
    }
}

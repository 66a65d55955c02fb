/*
 * Robolectric tests of the alarm and medication repositories, run against the database and DAOs
 * that DatabaseModule provides. A medication is saved with a plan and two reminders, then read
 * back whole, queried by time range, and deleted. Each test builds fresh repositories in setUp,
 * and saveMedicationWithPlan is the shared fixture every test starts from.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.alarm.AlarmDetail;
import app.alarm.AlarmFutureDetail;
import app.talvito.alarm.pillreminder.model.AlarmStatus;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;
import app.talvito.alarm.pillreminder.model.MedicationColor;
import app.talvito.alarm.pillreminder.model.MedicationType;
import app.talvito.alarm.pillreminder.model.entity.AlarmEntity;
import app.talvito.alarm.pillreminder.model.entity.AlarmFuture;
import app.talvito.alarm.pillreminder.model.entity.AlarmFutureInput;
import app.talvito.alarm.pillreminder.model.entity.AlarmReminder;
import app.talvito.alarm.pillreminder.model.entity.MedicationEntity;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    private AlarmRepository alarms;
    private MedicationRepository medications;
    /**
     * A fixed midnight start makes every derived time predictable, whenever the tests run: 8:00,
     * two days later, or a day before.
     */
    private final DateTime start = new DateTime(2026, 3, 2, 0, 0);

    @Before
    public void setUp() {
        // Joined as the DI graph joins them: DatabaseModule's database and DAOs.
        di.DatabaseModule module = new di.DatabaseModule(RuntimeEnvironment.getApplication());
        ApplicationDatabase db = module.provideApplicationDatabase();
        alarms = new AlarmRepository(module.provideAlarmDao(db), module.provideAlarmFutureDao(db), module.provideAlarmPastDao(db), module.provideAlarmReminderDao(db));
        medications = new MedicationRepository(module.provideMedicationDao(db), module.provideAlarmPastDao(db));
    }

    /**
     * Saves a medication and one alarm plan beginning at start, with reminders at 8:00 (dose 1.0)
     * and 20:30 (dose 0.5). Returns the medication id, which the later lookups key on.
     */
    private long saveMedicationWithPlan() {
        long medicationId = medications.insertMedication(new MedicationEntity(null, MedicationColor.BLUE.getId(), MedicationType.CAPSULE.getId(), "Aspirin"));
        // The id returned here is used as the plan's row id and links both reminders to it.
        long alarmId = alarms.updateAlarm(new AlarmEntity(null, medicationId, start, start, null, true, false, true, false, false, false, false, 0));
        alarms.insertReminder(new AlarmReminder(null, alarmId, 1.0, 8, 0));
        alarms.insertReminder(new AlarmReminder(null, alarmId, 0.5, 20, 30));
        return medicationId;
    }

    @Test
    public void medicationWithPlanAndRemindersReadsBack() {
        long medicationId = saveMedicationWithPlan();

        AlarmDetail detail = medications.getMedicationById(medicationId);
        assertEquals("Aspirin", detail.getMedicationEntity().getName());
        assertEquals(MedicationColor.BLUE.getId(), detail.getMedicationEntity().getColor());
        AlarmEntity plan = detail.getAlarmPojo().getAlarmEntity();
        assertEquals(true, plan.isMonday());
        assertEquals(start, plan.getStartDate());
        List<AlarmReminder> reminders = detail.getAlarmPojo().getAlarmReminderEntity();
        assertEquals(2, reminders.size());
        // Index 1 is the 20:30 reminder, so this relies on reminders coming back in insertion
        // order.
        assertEquals(20, reminders.get(1).getHour());
        assertEquals(0.5, reminders.get(1).getDose(), 0.0);
        // Looking the plan up by medication id must give an entity equal to the one nested in the
        // detail.
        assertEquals(plan, alarms.getAlarmEntity(medicationId));
    }

    @Test
    public void futureAndPastAlarmsQueriedByRange() {
        long medicationId = saveMedicationWithPlan();
        // Takes the id of the plan's first reminder, so the future alarms below hang off a real
        // reminder row.
        long reminderId = ((AlarmReminder) alarms.getReminderAlarms(alarms.getAlarmEntity(medicationId).getId()).get(0)).getAlarmReminderId();
        alarms.insertFutureAlarm(new AlarmFuture(null, reminderId, start.plusHours(8)));
        alarms.insertFutureAlarm(new AlarmFuture(null, reminderId, start.plusDays(2).plusHours(8)));
        alarms.insertPastAlarm(new AlarmFutureInput(null, null, start.minusDays(1).plusHours(8), start.minusDays(1).plusHours(9),
                AlarmStatus.SKIPPED, 1.0, 8, 0, medicationId, MedicationColor.BLUE, MedicationType.CAPSULE, "Aspirin"));

        // The range runs from start to start plus one day. The 8:00 alarm falls inside and the one
        // two days later does not, so exactly one row comes back.
        @SuppressWarnings("unchecked") List<AlarmFutureDetail> firstDay = alarms.getFutureAlarmsBetween(start, start.plusDays(1));
        assertEquals(1, firstDay.size());
        assertEquals("Aspirin", firstDay.get(0).getMedicationName());
        // The next alarm is the earliest future one, start plus 8 hours.
        assertEquals(start.plusHours(8), alarms.getNextAlarmDate());
        assertEquals(2, alarms.getAlarmsAtTime(start.plusHours(8)).size() + alarms.getAlarmsAtTime(start.plusDays(2).plusHours(8)).size());

        // Id 1 is the first past-alarm row in this fresh database, the SKIPPED one inserted above.
        @SuppressWarnings("unchecked") List<AlarmFutureDetail> past = alarms.getPastAlarmsByIds(List.of(1L));
        assertEquals(AlarmStatus.SKIPPED, past.get(0).getAlarmStatus());
        assertEquals(AlarmStatus.SKIPPED, alarms.getPastAlarmStatus());
    }

    @Test
    public void removingMedicationRemovesPlanAndReminders() {
        long medicationId = saveMedicationWithPlan();
        long alarmId = alarms.getAlarmEntity(medicationId).getId();

        // Returns the number of deleted medication rows. After it, the plan and its reminders must
        // be gone too.
        assertEquals(1, medications.deleteMedication(medicationId));

        assertNull(medications.getMedicationById(medicationId));
        assertNull(alarms.getAlarm(alarmId));
        assertEquals(0, alarms.getReminderAlarms(alarmId).size());
    }
}

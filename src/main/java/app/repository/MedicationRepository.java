/*
 * Gives medication features one access point over a medication DAO and the schedule source also
 * used by AlarmRepository. Most methods forward a single MedicationDao call. insertConfirmedAlarm
 * and countMedicationAlarms first load the medication detail, then derive their result from it: a
 * new confirmed schedule record, or a count of reminders.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import app.alarm.data.AlarmScheduleSource;
import app.alarm.data.MedicationDao;

import app.talvito.alarm.pillreminder.model.entity.AlarmEntity;
import app.talvito.alarm.pillreminder.model.entity.AlarmFutureInput;
import app.talvito.alarm.pillreminder.model.entity.MedicationEntity;

import app.alarm.AlarmDetail;
import app.alarm.AlarmWithReminders;

import app.talvito.alarm.pillreminder.model.AlarmStatus;
import app.talvito.alarm.pillreminder.model.MedicationColor;
import app.talvito.alarm.pillreminder.model.MedicationType;

import org.joda.time.DateTime;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MedicationRepository {

    private final MedicationDao medicationDao;
    private final AlarmScheduleSource alarmPastDao;

    public MedicationRepository(MedicationDao medicationDao, AlarmScheduleSource alarmPastDao) {
        Intrinsics.checkNotNullParameter(medicationDao, "medicationDao");
        Intrinsics.checkNotNullParameter(alarmPastDao, "alarmPastDao");
        this.medicationDao = medicationDao;
        this.alarmPastDao = alarmPastDao;
    }

    public final int deleteMedication(long id) {
        // The medication id goes to the DAO's deleteAlarm, and the DAO's int result is returned as
        // is.
        return this.medicationDao.deleteAlarm(id);
    }

    public final AlarmDetail getMedicationById(long id) {
        return this.medicationDao.getAlarmById(id);
    }

    public final LiveData observeMedications() {
        return this.medicationDao.observeAlarms();
    }

    public final List getAllMedications() {
        return this.medicationDao.getAlarmSummaries();
    }

    /**
     * Forwards to getAllAlarms, while getAllMedications forwards to getAlarmSummaries, so the two
     * return different queries.
     */
    public final List getActiveMedications() {
        return this.medicationDao.getAllAlarms();
    }

    public final long insertMedication(MedicationEntity medicationEntity) {
        Intrinsics.checkNotNullParameter(medicationEntity, "medicationEntity");
        return this.medicationDao.insertAlarm(medicationEntity);
    }

    // Records a confirmed intake of the medication at the current time.
    public final long insertConfirmedAlarm(long medicationId) {
        AlarmEntity alarmEntity;
        AlarmDetail medication = getMedicationById(medicationId);
        // An unknown id returns the sentinel -1 and writes nothing.
        if (medication == null) {
            return -1L;
        }
        // One timestamp serves as both schedule times and as the hour and minute, so they always
        // agree: at 14:05 both DateTime fields hold the same instant, with hour 14 and minute 5.
        DateTime dateTime = new DateTime();
        AlarmScheduleSource alarmPastDao = this.alarmPastDao;
        AlarmWithReminders alarmWithReminders = medication.getAlarmPojo();
        Long alarmId = null;
        // alarmId stays null when the medication has no alarm plan or the plan has no alarm
        // entity; the record is still written, just without an alarm link.
        if (alarmWithReminders != null && (alarmEntity = alarmWithReminders.getAlarmEntity()) != null) {
            alarmId = alarmEntity.getId();
        }
        // The first argument, the record id, is null and left for the store to assign. Color and
        // type are converted from the stored medication values with fromValue, and the name is
        // copied. Returns insertSchedule's result.
        return alarmPastDao.insertSchedule(new AlarmFutureInput(null, alarmId, dateTime, dateTime, AlarmStatus.CONFIRMED, 1.0d, dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), Long.valueOf(medicationId), MedicationColor.Companion.fromValue(medication.getMedicationEntity().getColor()), MedicationType.Companion.fromValue(medication.getMedicationEntity().getType()), medication.getMedicationEntity().getName()));
    }

    /**
     * The number of reminders a day of the medication's plan; 0 when it has none.
     */
    public final int countMedicationAlarms(long id) {
        AlarmDetail medication = getMedicationById(id);
        if (medication == null || medication.getAlarmPojo() == null) {
            return 0;
        }
        // The size of the reminder list attached to the plan: a plan with reminders at 08:00 and
        // 20:00 gives 2.
        return medication.getAlarmPojo().getAlarmReminderEntity().size();
    }

    public final int updateMedication(MedicationEntity medicationEntity) {
        Intrinsics.checkNotNullParameter(medicationEntity, "medicationEntity");
        return this.medicationDao.updateAlarm(medicationEntity);
    }
}

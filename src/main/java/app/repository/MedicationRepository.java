package app.repository;

import androidx.lifecycle.LiveData;

import app.alarm.data.AlarmScheduleSource;
import app.alarm.data.MedicationDao;

import app.alarm.entity.AlarmEntity;
import app.alarm.entity.AlarmFutureInput;
import app.alarm.entity.MedicationEntity;

import app.alarm.relation.AlarmDetail;
import app.alarm.relation.AlarmWithReminders;

import app.alarm.type.AlarmStatus;
import app.alarm.type.MedicationColor;
import app.alarm.type.MedicationType;

import app.time.DateTime;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Repository for medications that also writes confirmed intakes into the past-alarm source.
 */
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
        return this.medicationDao.deleteMedication(id);
    }

    public final AlarmDetail getMedicationById(long id) {
        return this.medicationDao.getMedicationById(id);
    }

    public final LiveData observeMedications() {
        return this.medicationDao.observeMedications();
    }

    public final List getAllMedications() {
        return this.medicationDao.getAllMedications();
    }

    public final List getActiveMedications() {
        return this.medicationDao.getActiveMedications();
    }

    public final long insertMedication(MedicationEntity medicationEntity) {
        Intrinsics.checkNotNullParameter(medicationEntity, "medicationEntity");
        return this.medicationDao.insertMedication(medicationEntity);
    }

    // Records a confirmed intake of the medication at the current time.
    public final long insertConfirmedAlarm(long medicationId) {
        AlarmEntity alarmEntity;
        AlarmDetail medication = getMedicationById(medicationId);
        // One timestamp fills the scheduled time, actual time, hour and minute fields, so all
        // agree exactly.
        DateTime dateTime = new DateTime();
        AlarmScheduleSource alarmPastDao = this.alarmPastDao;
        AlarmWithReminders alarmWithReminders = medication.getAlarm();
        Long alarmId = null;
        // A medication with no linked alarm still records an intake, with a null alarm id.
        if (alarmWithReminders != null && (alarmEntity = alarmWithReminders.getAlarm()) != null) {
            alarmId = alarmEntity.getId();
        }
        // The dose is fixed at 1.0, and colour, type and name are copied from the medication when
        // recorded.
        return alarmPastDao.insertPastAlarm(new AlarmFutureInput(null, alarmId, dateTime, dateTime, AlarmStatus.CONFIRMED, 1.0d, dateTime.getHour(), dateTime.getMinute(), Long.valueOf(medicationId), MedicationColor.Companion.fromValue(medication.getMedication().getColor()), MedicationType.Companion.fromValue(medication.getMedication().getType()), medication.getMedication().getName()));
    }

    public final int updateMedication(MedicationEntity medicationEntity) {
        Intrinsics.checkNotNullParameter(medicationEntity, "medicationEntity");
        return this.medicationDao.updateMedication(medicationEntity);
    }
}

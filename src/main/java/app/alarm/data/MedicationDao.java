/*
 * Declares medication access: writes take a MedicationEntity and delete goes by id, while reads
 * return AlarmDetail rows or plain lists, one list wrapped in LiveData for observers.
 */
package app.alarm.data;

import androidx.lifecycle.LiveData;

import app.alarm.AlarmDetail;

import app.talvito.alarm.pillreminder.model.entity.MedicationEntity;

import java.util.List;

/**
 * Data access for medications, stored as MedicationEntity and read back with their plans.
 */
public interface MedicationDao {

    long insertAlarm(MedicationEntity alarm);

    int updateAlarm(MedicationEntity alarm);

    int deleteAlarm(long alarmId);

    LiveData observeAlarms();

    List getAllAlarms();

    /**
     * Looks up a single alarm by its id.
     */
    AlarmDetail getAlarmById(long alarmId);

    List getAlarmSummaries();


}

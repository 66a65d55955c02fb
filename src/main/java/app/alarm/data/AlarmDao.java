/*
 * Declares the reads and writes of medication plans: insert and update both return a row id,
 * delete goes by the plan's own id, and a plan is fetched by its id or its medication's id.
 */
package app.alarm.data;

import app.talvito.alarm.pillreminder.model.entity.AlarmEntity;

/**
 * Data access for the alarm table: one plan (dates, week days or interval) per medication.
 */
public interface AlarmDao {

    long insertAlarm(AlarmEntity alarm);

    /**
     * Writes the plan and returns its row id; a plan without an id gets a new one.
     */
    long updateAlarm(AlarmEntity alarm);

    int deleteAlarm(long alarmId);

    AlarmEntity getAlarm(long alarmId);

    /**
     * The plan of a medication, or null when it has none.
     */
    AlarmEntity getAlarmEntity(long medicationId);
}

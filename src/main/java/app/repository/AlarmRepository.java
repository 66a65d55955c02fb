/*
 * Gives alarm scheduling one access point over four data-access objects: one for alarms, one for
 * future schedule entries, one for past entries and their status, and one for reminders. Each
 * method checks any object arguments for null with Kotlin's Intrinsics, then forwards to the DAO
 * that owns the data and returns its result unchanged. Only getNextAlarm makes two DAO calls,
 * feeding the result of the first into the second. The four DAO references are set once in the
 * constructor and are the only state.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import app.alarm.data.AlarmDao;
import app.alarm.data.AlarmFutureDao;
import app.alarm.data.AlarmReminderDao;
import app.alarm.data.AlarmScheduleSource;

import app.talvito.alarm.pillreminder.model.entity.AlarmEntity;
import app.talvito.alarm.pillreminder.model.entity.AlarmFuture;
import app.talvito.alarm.pillreminder.model.entity.AlarmFutureInput;
import app.talvito.alarm.pillreminder.model.entity.AlarmReminder;

import app.alarm.AlarmFutureDetail;

import app.talvito.alarm.pillreminder.model.AlarmStatus;

import org.joda.time.DateTime;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmRepository {

    private final AlarmDao alarmDao;
    private final AlarmFutureDao alarmFutureDao;
    /**
     * Past-entry source that serves status updates, past-range queries, past inserts and
     * getPastAlarmStatus.
     */
    private final AlarmScheduleSource alarmPastDao;
    private final AlarmReminderDao alarmReminderDao;

    public AlarmRepository(
            AlarmDao alarmDao,
            AlarmFutureDao alarmFutureDao,
            AlarmScheduleSource alarmPastDao,
            AlarmReminderDao alarmReminderDao
    ) {
        // Fails fast with an exception naming the parameter, so a missing DAO shows up at
        // construction and not at the first query.
        Intrinsics.checkNotNullParameter(alarmDao, "alarmDao");
        Intrinsics.checkNotNullParameter(alarmFutureDao, "alarmFutureDao");
        Intrinsics.checkNotNullParameter(alarmPastDao, "alarmPastDao");
        Intrinsics.checkNotNullParameter(alarmReminderDao, "alarmReminderDao");
        this.alarmDao = alarmDao;
        this.alarmFutureDao = alarmFutureDao;
        this.alarmPastDao = alarmPastDao;
        this.alarmReminderDao = alarmReminderDao;

    }

    // Inserts the alarm and returns the id the DAO assigned to the entity.
    public final long insertAlarm(AlarmEntity alarmEntity) {
        Intrinsics.checkNotNullParameter(alarmEntity, "alarmEntity");
        this.alarmDao.insertAlarm(alarmEntity);
        // The DAO's return value is ignored and the id is read back from the entity, so
        // insertAlarm must write the generated key into the entity; if it stays null the check
        // below throws instead of returning.
        Long id = alarmEntity.getId();
        Intrinsics.checkNotNull(id);
        return id;
    }

    /**
     * The status change goes to the past-schedule source, not the alarm DAO, and its int result is
     * passed through unchanged.
     */
    public final int updateAlarmStatus(long id, AlarmStatus alarmStatus) {
        Intrinsics.checkNotNullParameter(alarmStatus, "alarmStatus");
        return this.alarmPastDao.updateScheduleStatus(id, alarmStatus);
    }

    public final int deleteAlarm(long id) {
        return this.alarmDao.deleteAlarm(id);
    }

    public final int updateFutureAlarm(AlarmFuture alarmFutureEntity) {
        Intrinsics.checkNotNullParameter(alarmFutureEntity, "alarmFutureEntity");
        return this.alarmFutureDao.updateAlarmFuture(alarmFutureEntity);
    }

    public final AlarmEntity getAlarm(long id) {
        return this.alarmDao.getAlarm(id);
    }

    public final AlarmEntity getAlarmEntity(long id) {
        return this.alarmDao.getAlarmEntity(id);
    }

    public final List getFutureAlarmsByIds(List alarmIds) {
        Intrinsics.checkNotNullParameter(alarmIds, "alarmIds");
        return this.alarmFutureDao.getAlarmFuturesByIds(alarmIds);
    }

    public final List getFutureAlarmsByAlarmId(long id) {
        return this.alarmFutureDao.getAlarmFuturesAt(id);
    }

    public final List getFutureAlarmIdsAt(long time) {
        return this.alarmFutureDao.getAlarmFutureIdsAt(time);
    }

    /**
     * Unlike getFutureAlarmsByIds, this goes to getAlarmFuturesWithDetails, so the two return
     * lists built by different DAO queries.
     */
    public final List getFutureAlarmsByIdList(List alarmFutureIdList) {
        Intrinsics.checkNotNullParameter(alarmFutureIdList, "alarmFutureIdList");
        return this.alarmFutureDao.getAlarmFuturesWithDetails(alarmFutureIdList);
    }

    public final List getAlarmsAtTime(DateTime time) {
        Intrinsics.checkNotNullParameter(time, "time");
        return this.alarmFutureDao.getAlarmFuturesOn(time);
    }

    /**
     * Returns LiveData rather than a list, so callers observe the date range instead of reading it
     * once.
     */
    public final LiveData getFutureAlarmsInRange(DateTime startDate, DateTime endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        return this.alarmFutureDao.observeAlarmFuturesInRange(startDate, endDate);
    }

    /**
     * Same range query as getFutureAlarmsInRange, but answered by the past-schedule source.
     */
    public final LiveData getPastAlarmsInRange(DateTime startDate, DateTime endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        return this.alarmPastDao.observeAlarmFuturesInRange(startDate, endDate);
    }

    public final List getPastAlarmsByIds(List alarmPastIdList) {
        Intrinsics.checkNotNullParameter(alarmPastIdList, "alarmPastIdList");
        return this.alarmPastDao.getAlarmFuturesByIds(alarmPastIdList);
    }

    public final List getReminderAlarms(long id) {
        return this.alarmReminderDao.getRemindersByAlarmId(id);
    }

    public final List getRemindersInRange(DateTime startDate, DateTime endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        return this.alarmReminderDao.getRemindersInRange(startDate, endDate);
    }

    public final AlarmStatus getPastAlarmStatus() {
        return this.alarmPastDao.getSettings();
    }

    public final List getFutureAlarmsBetween(DateTime startDate, DateTime endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        return this.alarmFutureDao.getAlarmFuturesBetween(startDate, endDate);
    }

    /**
     * Two steps: take the earliest scheduled date, then load every future entry at exactly that
     * date and return the first. For entries at 08:00, 08:00 and 20:00, the date is 08:00, two
     * entries match and the first is returned. The result is null when there is no date.
     */
    public final AlarmFutureDetail getNextAlarm() {
        DateTime nextAlarmTime = this.alarmFutureDao.getEarliestScheduleDate();
        AlarmFutureDetail alarmFutureDetail = null;

        if (nextAlarmTime != null) {
            // firstOrNull yields null on an empty list, so no matching entry at that date also
            // gives null instead of an exception.
            alarmFutureDetail = (AlarmFutureDetail) CollectionsKt.firstOrNull(this.alarmFutureDao.getAlarmFuturesOn(nextAlarmTime));
        }
        return alarmFutureDetail;
    }

    public final DateTime getNextAlarmDate() {
        return this.alarmFutureDao.getEarliestScheduleDate();
    }

    public final LiveData observeFutureAlarms() {
        // Observes the earliest schedule date, the live counterpart of getNextAlarmDate, not a
        // list of alarms.
        return this.alarmFutureDao.observeEarliestScheduleDate();
    }

    public final long updateAlarm(AlarmEntity alarmEntity) {
        Intrinsics.checkNotNullParameter(alarmEntity, "alarmEntity");
        return this.alarmDao.updateAlarm(alarmEntity);
    }

    public final long insertReminder(AlarmReminder alarmReminderEntity) {
        Intrinsics.checkNotNullParameter(alarmReminderEntity, "alarmReminderEntity");
        return this.alarmReminderDao.insertReminder(alarmReminderEntity);
    }

    public final long insertFutureAlarm(AlarmFuture alarmFutureEntity) {
        Intrinsics.checkNotNullParameter(alarmFutureEntity, "alarmFutureEntity");
        return this.alarmFutureDao.insertAlarmFuture(alarmFutureEntity);
    }

    /**
     * Takes an AlarmFutureInput and stores it through insertSchedule on the past source, the same
     * call MedicationRepository uses to record confirmed intakes.
     */
    public final long insertPastAlarm(AlarmFutureInput alarmPastEntity) {
        Intrinsics.checkNotNullParameter(alarmPastEntity, "alarmPastEntity");
        return this.alarmPastDao.insertSchedule(alarmPastEntity);
    }

    public final int deleteReminder(long id) {
        // The id is passed on as an alarm id to deleteRemindersByAlarmId, so it is keyed by the
        // alarm, not by one reminder.
        return this.alarmReminderDao.deleteRemindersByAlarmId(id);
    }

    public final int deleteAllFutureAlarms() {
        return this.alarmFutureDao.deleteAll();
    }

    public final int resetFutureAlarmSequence() {
        return this.alarmFutureDao.resetSequence();
    }
}

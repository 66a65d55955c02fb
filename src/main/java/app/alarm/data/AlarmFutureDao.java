/*
 * Declares access to scheduled firings: single rows are inserted, updated or deleted, the table
 * can be cleared, and firings are fetched by exact time, id list, range or day, with or without
 * medication details, either once or as LiveData that observers follow. The earliest scheduled
 * date is available the same two ways.
 */
package app.alarm.data;

import androidx.lifecycle.LiveData;

import app.alarm.AlarmFutureDetail;
import app.talvito.alarm.pillreminder.model.entity.AlarmFuture;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Data access for the alarm_future table: the upcoming firings of the reminders.
 */
public interface AlarmFutureDao {

    long insertAlarmFuture(AlarmFuture alarmFuture);

    int deleteAlarmFuture(AlarmFuture alarmFuture);

    int updateAlarmFuture(AlarmFuture alarmFuture);

    int deleteAll();

    int resetSequence();

    List<AlarmFuture> getAlarmFuturesAt(long time);

    List<AlarmFutureDetail> getAlarmFuturesBetween(DateTime start, DateTime end);

    List<AlarmFutureDetail> getAlarmFuturesOn(DateTime date);

    DateTime getEarliestScheduleDate();

    LiveData<DateTime> observeEarliestScheduleDate();

    LiveData<List<AlarmFutureDetail>> observeAlarmFuturesInRange(DateTime start, DateTime end);

    List<Long> getAlarmFutureIdsAt(long time);

    List<AlarmFutureDetail> getAlarmFuturesWithDetails(List<Long> ids);

    List<AlarmFuture> getAlarmFuturesByIds(List<Long> ids);
}

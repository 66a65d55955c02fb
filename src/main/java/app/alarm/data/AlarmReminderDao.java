/*
 * Declares the reminder storage operations: insert one, delete or list those of an alarm id, and
 * list those for a date range.
 */
package app.alarm.data;

import app.talvito.alarm.pillreminder.model.entity.AlarmReminder;

import org.joda.time.DateTime;

import java.util.List;

public interface AlarmReminderDao {

    long insertReminder(AlarmReminder reminder);

    int deleteRemindersByAlarmId(long alarmId);

    List<AlarmReminder> getRemindersByAlarmId(long alarmId);

    List<AlarmReminder> getRemindersInRange(DateTime start, DateTime end);

}

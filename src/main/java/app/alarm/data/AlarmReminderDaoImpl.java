/*
 * Reads and writes the alarm_reminder table through Room. It inserts a reminder with
 * replace-on-conflict, deletes or lists the reminders of one alarm id, and lists reminders whose
 * alarm's active period overlaps a date span by joining the alarm table. Each write runs in its
 * own transaction, and each read returns a fully built list. Every public method checks it is off
 * the main thread, and each pooled statement or query acquired here is released in a finally
 * block.
 */
package app.alarm.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.talvito.alarm.pillreminder.model.converter.DateConverter;

import app.talvito.alarm.pillreminder.model.entity.AlarmReminder;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AlarmReminderDaoImpl implements AlarmReminderDao {
  private final RoomDatabase database;

  private final DateConverter dateConverter = new DateConverter();

  private final EntityInsertionAdapter<AlarmReminder> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<AlarmReminder> updateAdapter;

  /**
   * Compiled once and reused by deleteRemindersByAlarmId; each acquire must stay paired with a
   * release.
   */
  private final SharedSQLiteStatement deleteStatement;

  public AlarmReminderDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<AlarmReminder>(database) {
      @Override
      protected String createQuery() {
        // OR REPLACE lets a reminder whose key collides with an existing row overwrite that row;
        // bindAlarmReminder fills the five placeholders in this column order.
        return "INSERT OR REPLACE INTO `alarm_reminder` (`alarm_reminder_id`,`alarm_id`,`dose`,`hour`,`minute`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AlarmReminder entity) {
        bindAlarmReminder(statement, entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AlarmReminder>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `alarm_reminder` SET `alarm_reminder_id` = ?,`alarm_id` = ?,`dose` = ?,`hour` = ?,`minute` = ? WHERE `alarm_reminder_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AlarmReminder entity) {
        bindAlarmReminderUpdate(statement, entity);
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes all reminders of one alarm in a single statement.
        return "DELETE FROM alarm_reminder WHERE alarm_id = ?";
      }
    };
  }

  /** Type converters this DAO requires; there are none. */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertReminder(final AlarmReminder reminder) {
    // Room throws here on the main thread unless the database allows main-thread queries.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Returns the SQLite row id of the written row. If the insert throws, the success mark is
      // never set and endTransaction rolls back.
      final long _result = insertAdapter.insertAndReturnId(reminder);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteRemindersByAlarmId(final long alarmId) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, alarmId);
    try {
      database.beginTransaction();
      try {
        // Returns how many reminders were removed, 0 when the alarm had none; the outer finally
        // returns the statement to its pool even if the delete fails.
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<AlarmReminder> getRemindersByAlarmId(final long alarmId) {
    // There is no ORDER BY, so reminders come back in whatever order SQLite produces.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            alarm_reminder_id,\n"
            + "            alarm_id,\n"
            + "            dose,\n"
            + "            hour,\n"
            + "            minute\n"
            + "        FROM alarm_reminder\n"
            + "        WHERE alarm_id = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alarmId);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // An alarm with no reminders gives an empty list, not null.
      final List<AlarmReminder> _result = new ArrayList<AlarmReminder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _tmpAlarmReminderId;
        if (_cursor.isNull(0)) {
          _tmpAlarmReminderId = null;
        } else {
          _tmpAlarmReminderId = _cursor.getLong(0);
        }
        final Long _tmpAlarmId;
        if (_cursor.isNull(1)) {
          _tmpAlarmId = null;
        } else {
          _tmpAlarmId = _cursor.getLong(1);
        }
        final double _tmpDose;
        _tmpDose = _cursor.getDouble(2);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(3);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(4);
        _result.add(new AlarmReminder(_tmpAlarmReminderId, _tmpAlarmId, _tmpDose, _tmpHour, _tmpMinute));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AlarmReminder> getRemindersInRange(final DateTime start, final DateTime end) {
    // Columns are qualified with alarm_reminder because alarm_id exists in both joined tables. An
    // alarm matches when its start_date is no later than end and its end_date is no earlier than
    // start or is NULL. With start_date 100 and end_date 200, a range of 150 to 300 includes its
    // reminders and a range of 250 to 300 does not. With end_date NULL, the range of 250 to 300
    // includes them.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            alarm_reminder.alarm_reminder_id,\n"
            + "            alarm_reminder.alarm_id,\n"
            + "            dose,\n"
            + "            hour,\n"
            + "            minute\n"
            + "        FROM alarm_reminder\n"
            + "        JOIN alarm ON alarm.alarm_id = alarm_reminder.alarm_id\n"
            + "        WHERE start_date <= ? AND (end_date >= ? OR end_date IS NULL)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 takes end and placeholder 2 takes start, following the WHERE order. If end
    // converts to null, no row matches. If start converts to null, only alarms with a NULL
    // end_date can match.
    final Long _tmp = dateConverter.fromDateTime(end);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = dateConverter.fromDateTime(start);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<AlarmReminder> _result = new ArrayList<AlarmReminder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _tmpAlarmReminderId;
        if (_cursor.isNull(0)) {
          _tmpAlarmReminderId = null;
        } else {
          _tmpAlarmReminderId = _cursor.getLong(0);
        }
        final Long _tmpAlarmId;
        if (_cursor.isNull(1)) {
          _tmpAlarmId = null;
        } else {
          _tmpAlarmId = _cursor.getLong(1);
        }
        final double _tmpDose;
        _tmpDose = _cursor.getDouble(2);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(3);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(4);
        _result.add(new AlarmReminder(_tmpAlarmReminderId, _tmpAlarmId, _tmpDose, _tmpHour, _tmpMinute));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds the five INSERT placeholders in column order: a null reminder id or alarm id becomes
   * NULL, while dose, hour and minute are bound directly.
   */
  private void bindAlarmReminder(final SupportSQLiteStatement statement,
      final AlarmReminder entity) {
    if (entity.getAlarmReminderId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.getAlarmReminderId());
    }
    if (entity.getAlarmId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, entity.getAlarmId());
    }
    statement.bindDouble(3, entity.getDose());
    statement.bindLong(4, entity.getHour());
    statement.bindLong(5, entity.getMinute());
  }

  private void bindAlarmReminderUpdate(final SupportSQLiteStatement statement,
      final AlarmReminder entity) {
    if (entity.getAlarmReminderId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.getAlarmReminderId());
    }
    if (entity.getAlarmId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, entity.getAlarmId());
    }
    statement.bindDouble(3, entity.getDose());
    statement.bindLong(4, entity.getHour());
    statement.bindLong(5, entity.getMinute());
    if (entity.getAlarmReminderId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, entity.getAlarmReminderId());
    }
  }

}

/*
 * Stores and reads medication plans with hand-bound SQL over Room. One insert-or-replace statement
 * serves both insert and update, a shared delete statement is reused across calls, and both
 * single-row reads go through queryOne, which maps a cursor row back to AlarmEntity. Dates pass
 * through DateConverter as epoch milliseconds and booleans as 1 or 0, so bind and read must stay
 * in step column by column.
 */
package app.alarm.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.talvito.alarm.pillreminder.model.converter.DateConverter;
import app.talvito.alarm.pillreminder.model.entity.AlarmEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room data access implementation for the alarm table.
 */
public final class AlarmDaoImpl implements AlarmDao {
  private final RoomDatabase __db;

  /**
   * Binds one AlarmEntity into the statement below; bind positions 1 to 13 must follow the order
   * of the column list.
   */
  private final EntityInsertionAdapter<AlarmEntity> __insertionAdapterOfAlarmEntity;

  private final DateConverter __dateConverter = new DateConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlarm;

  public AlarmDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmEntity = new EntityInsertionAdapter<AlarmEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE swaps out a row that clashes on a unique key instead of failing, which is
        // what lets updateAlarm reuse the insert.
        return "INSERT OR REPLACE INTO `alarm` (`alarm_id`,`medication_id`,`creation_date`,`start_date`,`end_date`,`active_monday`,`active_tuesday`,`active_wednesday`,`active_thursday`,`active_friday`,`active_saturday`,`active_sunday`,`active_nth_day`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AlarmEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getMedicationId());
        // Creation and start dates are non-null in AlarmEntity, so only the end date can reach
        // bindDate as null.
        bindDate(statement, 3, __dateConverter.fromDateTime(entity.getCreationDate()));
        bindDate(statement, 4, __dateConverter.fromDateTime(entity.getStartDate()));
        bindDate(statement, 5, __dateConverter.fromDateTime(entity.getEndDate()));
        // Each week day is stored as 1 or 0; queryOne reads any non-zero value back as true.
        statement.bindLong(6, entity.isMonday() ? 1 : 0);
        statement.bindLong(7, entity.isTuesday() ? 1 : 0);
        statement.bindLong(8, entity.isWednesday() ? 1 : 0);
        statement.bindLong(9, entity.isThursday() ? 1 : 0);
        statement.bindLong(10, entity.isFriday() ? 1 : 0);
        statement.bindLong(11, entity.isSaturday() ? 1 : 0);
        statement.bindLong(12, entity.isSunday() ? 1 : 0);
        statement.bindLong(13, entity.getInterval());
      }
    };
    this.__preparedStmtOfDeleteAlarm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM alarm WHERE alarm_id = ?";
      }
    };
  }

  private static void bindDate(SupportSQLiteStatement statement, int index, Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  @Override
  public long insertAlarm(final AlarmEntity alarm) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAlarmEntity.insertAndReturnId(alarm);
      // Marking success before endTransaction commits; an exception from the insert skips this
      // line and the transaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateAlarm(final AlarmEntity alarm) {
    // Because this is the insert, it returns the row id and creates the row when none exists yet.
    return insertAlarm(alarm);
  }

  @Override
  public int deleteAlarm(final long alarmId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlarm.acquire();
    // The outer finally hands the statement back even if the delete or the transaction throws.
    _stmt.bindLong(1, alarmId);
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows deleted, 0 when no alarm has this id.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAlarm.release(_stmt);
    }
  }

  @Override
  public AlarmEntity getAlarm(final long alarmId) {
    return queryOne("SELECT * FROM alarm WHERE alarm_id = ?", alarmId);
  }

  @Override
  public AlarmEntity getAlarmEntity(final long medicationId) {
    // LIMIT 1 keeps the result to one row even if several plans share the medication id.
    return queryOne("SELECT * FROM alarm WHERE medication_id = ? LIMIT 1", medicationId);
  }

  private AlarmEntity queryOne(final String _sql, final long arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, arg);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty result, as for an unknown id, yields null.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Columns are found by name, so their order in the table does not matter; a missing column
      // throws from getColumnIndexOrThrow.
      return new AlarmEntity(
          _cursor.isNull(_cursor.getColumnIndexOrThrow("alarm_id")) ? null : _cursor.getLong(_cursor.getColumnIndexOrThrow("alarm_id")),
          _cursor.getLong(_cursor.getColumnIndexOrThrow("medication_id")),
          readDate(_cursor, "creation_date"),
          readDate(_cursor, "start_date"),
          readDate(_cursor, "end_date"),
          _cursor.getInt(_cursor.getColumnIndexOrThrow("active_monday")) != 0,
          _cursor.getInt(_cursor.getColumnIndexOrThrow("active_tuesday")) != 0,
          _cursor.getInt(_cursor.getColumnIndexOrThrow("active_wednesday")) != 0,
          _cursor.getInt(_cursor.getColumnIndexOrThrow("active_thursday")) != 0,
          _cursor.getInt(_cursor.getColumnIndexOrThrow("active_friday")) != 0,
          _cursor.getInt(_cursor.getColumnIndexOrThrow("active_saturday")) != 0,
          _cursor.getInt(_cursor.getColumnIndexOrThrow("active_sunday")) != 0,
          _cursor.getInt(_cursor.getColumnIndexOrThrow("active_nth_day")));
    } finally {
      // Runs on the null return too, so the cursor is closed and the query released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  private org.joda.time.DateTime readDate(Cursor _cursor, String column) {
    final int index = _cursor.getColumnIndexOrThrow(column);
    // A NULL column becomes a null DateTime; otherwise the stored milliseconds are rebuilt into
    // one.
    return __dateConverter.toDateTime(_cursor.isNull(index) ? null : _cursor.getLong(index));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Reads and writes the alarm_future table through Room's SQLite helpers. It returns either plain
 * AlarmFuture rows or AlarmFutureDetail rows joined with alarm_reminder, alarm and medication.
 * Writes go through prebuilt insertion, deletion and update adapters or shared statements, each
 * inside a transaction that commits only after setTransactionSuccessful, so an exception rolls it
 * back in the finally block. Reads bind parameters into a pooled RoomSQLiteQuery and read the
 * cursor by fixed column index, turning stored Long and Integer values into DateTime and
 * medication types through the converter fields. Every blocking method first calls
 * assertNotMainThread, while the two observe methods return LiveData that the invalidation tracker
 * reruns when the listed tables change.
 */
package app.alarm.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.talvito.alarm.pillreminder.model.converter.DateConverter;
import app.talvito.alarm.pillreminder.model.converter.MedicationColorConverter;
import app.talvito.alarm.pillreminder.model.converter.MedicationTypeConverter;
import app.talvito.alarm.pillreminder.model.entity.AlarmFuture;
import app.talvito.alarm.pillreminder.model.MedicationColor;
import app.talvito.alarm.pillreminder.model.MedicationType;
import app.alarm.AlarmFutureDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import org.joda.time.DateTime;

public final class AlarmFutureDaoImpl implements AlarmFutureDao {
  /**
   * Every adapter, shared statement and query runs against this database, which also supplies the
   * transaction calls and the invalidation tracker used by the observe methods.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlarmFuture> __insertionAdapterOfAlarmFuture;

  private final EntityDeletionOrUpdateAdapter<AlarmFuture> __deletionAdapterOfAlarmFuture;

  private final EntityDeletionOrUpdateAdapter<AlarmFuture> __updateAdapterOfAlarmFuture;

  /**
   * One converter instance of each kind is built here and shared by every bind and read in this
   * class; DateTime values cross the database boundary as a nullable Long.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final MedicationTypeConverter __medicationTypeConverter = new MedicationTypeConverter();

  private final MedicationColorConverter __medicationColorConverter = new MedicationColorConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteByReminder;

  /**
   * Shared statements are compiled once and lent out through acquire/release, so each caller must
   * release the statement it acquired, as the finally blocks below do.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfResetSequence;

  public AlarmFutureDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Parameters are bound in the order the INSERT lists its columns. Because of OR REPLACE,
    // inserting an entity whose id already exists replaces that row instead of failing on the key.
    this.__insertionAdapterOfAlarmFuture = new EntityInsertionAdapter<AlarmFuture>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `alarm_future` (`alarm_future_id`,`alarm_reminder_id`,`alarm_schedule_date`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AlarmFuture entity) {
        // A null id is bound as NULL rather than a number, leaving the key value to the database.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // The reminder id is bound unconditionally, with no null branch like the id and date have.
        statement.bindLong(2, entity.getReminderId());
        // The date is converted to a Long before binding; a null from the converter is bound as
        // NULL.
        final Long _tmp = __dateConverter.fromDateTime(entity.getScheduleDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    // Only the id takes part in deletion. A null id binds NULL, and "= NULL" is never true in SQL,
    // so such an entity deletes nothing and handle reports 0.
    this.__deletionAdapterOfAlarmFuture = new EntityDeletionOrUpdateAdapter<AlarmFuture>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `alarm_future` WHERE `alarm_future_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AlarmFuture entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // The statement binds four parameters: the new values for the three columns, then the id again
    // for the WHERE clause. OR REPLACE lets the update overwrite a conflicting row instead of
    // aborting.
    this.__updateAdapterOfAlarmFuture = new EntityDeletionOrUpdateAdapter<AlarmFuture>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `alarm_future` SET `alarm_future_id` = ?,`alarm_reminder_id` = ?,`alarm_schedule_date` = ? WHERE `alarm_future_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AlarmFuture entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getReminderId());
        final Long _tmp = __dateConverter.fromDateTime(entity.getScheduleDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // Parameter 4 repeats the id from parameter 1, so the row keeps its key and is found by
        // the same value that is written back.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByReminder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarm_future WHERE alarm_reminder_id = ?";
        return _query;
      }
    };
    // The statement has no parameters, so each acquired copy runs as is without binding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarm_future";
        return _query;
      }
    };
    // This edits SQLite's sqlite_sequence bookkeeping row for alarm_future, which records the
    // highest AUTOINCREMENT key issued. Once the table is empty, for example after deleteAll,
    // setting seq to 0 makes the next issued key 1 again.
    this.__preparedStmtOfResetSequence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name = 'alarm_future';";
        return _query;
      }
    };
  }

  /**
   * Returns the row id that insertAndReturnId reports for the inserted or replacing row. The
   * transaction is ended in finally, so if the insert throws before setTransactionSuccessful, the
   * change is rolled back.
   */
  @Override
  public long insertAlarmFuture(final AlarmFuture alarmFuture) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAlarmFuture.insertAndReturnId(alarmFuture);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the deletion adapter removed, 0 when no row has the entity's id.
   */
  @Override
  public int deleteAlarmFuture(final AlarmFuture alarmFuture) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__deletionAdapterOfAlarmFuture.handle(alarmFuture);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired outside the transaction and released in the outer finally, so
   * it returns to the pool even when the transaction or the delete throws. The result is the
   * number of rows deleted, 0 on an empty table.
   */
  @Override
  public int deleteAll() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the rows touched by the sqlite_sequence update: 1 when that table already holds a row
   * named alarm_future, 0 when it does not, in which case nothing changes.
   */
  @Override
  public int resetSequence() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetSequence.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetSequence.release(_stmt);
    }
  }

  /**
   * Returns the number of rows changed, 0 when no row matches the entity's id, which includes a
   * null id because the WHERE clause then compares against NULL.
   */
  @Override
  public int updateAlarmFuture(final AlarmFuture alarmFuture) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfAlarmFuture.handle(alarmFuture);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches the raw long time exactly against the stored date. The inner joins drop any future
   * whose reminder or alarm row is missing, although no alarm column is selected. Columns are read
   * by position 0 to 2, so the SELECT order must match the cursor reads below.
   */
  @Override
  public List<AlarmFuture> getAlarmFuturesAt(final long time) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            alarm_future_id,\n"
            + "            alarm_reminder.alarm_reminder_id,\n"
            + "            alarm_schedule_date\n"
            + "        FROM alarm_future\n"
            + "        JOIN alarm_reminder ON alarm_future.alarm_reminder_id = alarm_reminder.alarm_reminder_id\n"
            + "        JOIN alarm ON alarm_reminder.alarm_id = alarm.alarm_id\n"
            + "        WHERE alarm_schedule_date == ?\n"
            + "    ";
    // A query object with one argument slot is taken from Room's pool; the finally block releases
    // it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized from the cursor's row count; no matching rows give an empty list,
      // never null.
      final List<AlarmFuture> _result = new ArrayList<AlarmFuture>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AlarmFuture _item;
        final Long _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(0);
        }
        final long _tmpReminderId;
        // The reminder id is read without a null check because AlarmFuture takes it as a primitive
        // long.
        _tmpReminderId = _cursor.getLong(1);
        final DateTime _tmpScheduleDate;
        final Long _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(2);
        }
        // A NULL date column reaches the converter as null.
        _tmpScheduleDate = __dateConverter.toDateTime(_tmp);
        _item = new AlarmFuture(_tmpId,_tmpReminderId,_tmpScheduleDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both bounds are inclusive. For example, with start 10:00 and end 11:00, a future scheduled at
   * exactly 11:00 is returned, whereas observeAlarmFuturesInRange would exclude it. There is no
   * ORDER BY, so row order is whatever SQLite yields. A null bound makes its comparison never
   * true, so the list comes back empty.
   */
  @Override
  public List<AlarmFutureDetail> getAlarmFuturesBetween(final DateTime start, final DateTime end) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            alarm.alarm_id AS alarmId,\n"
            + "            alarm_reminder.alarm_reminder_id AS alarmReminderId,\n"
            + "            alarm_future.alarm_future_id AS alarmFutureId,\n"
            + "            alarm_future.alarm_schedule_date AS alarmScheduleDate,\n"
            + "            dose,\n"
            + "            hour,\n"
            + "            minute,\n"
            + "            medication.medication_id AS medicationId,\n"
            + "            medication.name AS medicationName,\n"
            + "            medication.type AS medicationType,\n"
            + "            medication.color AS medicationColor\n"
            + "        FROM alarm_future\n"
            + "        JOIN alarm_reminder ON alarm_future.alarm_reminder_id = alarm_reminder.alarm_reminder_id\n"
            + "        JOIN alarm ON alarm_reminder.alarm_id = alarm.alarm_id\n"
            + "        JOIN medication ON alarm.medication_id = medication.medication_id\n"
            + "        WHERE alarm_schedule_date <= ? AND alarm_schedule_date >= ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The end date goes into parameter 1 because the upper bound is the first placeholder in the
    // WHERE clause; start follows as parameter 2.
    final Long _tmp = __dateConverter.fromDateTime(end);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __dateConverter.fromDateTime(start);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AlarmFutureDetail> _result = new ArrayList<AlarmFutureDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AlarmFutureDetail _item;
        final Long _tmpAlarmId;
        if (_cursor.isNull(0)) {
          _tmpAlarmId = null;
        } else {
          _tmpAlarmId = _cursor.getLong(0);
        }
        final Long _tmpReminderId;
        if (_cursor.isNull(1)) {
          _tmpReminderId = null;
        } else {
          _tmpReminderId = _cursor.getLong(1);
        }
        final Long _tmpId;
        if (_cursor.isNull(2)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(2);
        }
        final DateTime _tmpScheduleDate;
        final Long _tmp_2;
        if (_cursor.isNull(3)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(3);
        }
        _tmpScheduleDate = __dateConverter.toDateTime(_tmp_2);
        final double _tmpDose;
        // Dose, hour and minute are read as primitives with no null check, unlike the id and text
        // columns around them.
        _tmpDose = _cursor.getDouble(4);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(5);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(6);
        final Long _tmpMedicationId;
        if (_cursor.isNull(7)) {
          _tmpMedicationId = null;
        } else {
          _tmpMedicationId = _cursor.getLong(7);
        }
        final String _tmpMedicationName;
        if (_cursor.isNull(8)) {
          _tmpMedicationName = null;
        } else {
          _tmpMedicationName = _cursor.getString(8);
        }
        final Integer _tmpMedicationType;
        if (_cursor.isNull(9)) {
          _tmpMedicationType = null;
        } else {
          _tmpMedicationType = _cursor.getInt(9);
        }
        // The type and color converters receive a nullable Integer, so a NULL column reaches them
        // as null.
        final MedicationType _tmpMedicationType_1 = __medicationTypeConverter.toMedicationType(_tmpMedicationType);
        final Integer _tmpMedicationColor;
        if (_cursor.isNull(10)) {
          _tmpMedicationColor = null;
        } else {
          _tmpMedicationColor = _cursor.getInt(10);
        }
        final MedicationColor _tmpMedicationColor_1 = __medicationColorConverter.toMedicationColor(_tmpMedicationColor);
        // Positions 4 and 6 of the constructor receive null because the query selects no column
        // for them. The argument order must stay aligned with AlarmFutureDetail's constructor,
        // since several neighbours share a type.
        _item = new AlarmFutureDetail(_tmpAlarmId,_tmpReminderId,_tmpId,null,_tmpScheduleDate,null,_tmpDose,_tmpHour,_tmpMinute,_tmpMedicationId,_tmpMedicationColor_1,_tmpMedicationType_1,_tmpMedicationName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The date is matched by exact equality of the stored Long, not by calendar day. A DateTime at
   * midnight therefore finds only futures scheduled at that very instant. A null date binds NULL,
   * which equals nothing, so the result is empty.
   */
  @Override
  public List<AlarmFutureDetail> getAlarmFuturesOn(final DateTime date) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            alarm.alarm_id AS alarmId,\n"
            + "            alarm_reminder.alarm_reminder_id AS alarmReminderId,\n"
            + "            alarm_future_id AS alarmFutureId,\n"
            + "            alarm_schedule_date AS alarmScheduleDate,\n"
            + "            dose,\n"
            + "            hour,\n"
            + "            minute,\n"
            + "            medication.medication_id AS medicationId,\n"
            + "            medication.name AS medicationName,\n"
            + "            medication.type AS medicationType,\n"
            + "            medication.color AS medicationColor\n"
            + "        FROM alarm_future\n"
            + "        JOIN alarm_reminder ON alarm_future.alarm_reminder_id = alarm_reminder.alarm_reminder_id\n"
            + "        JOIN alarm ON alarm_reminder.alarm_id = alarm.alarm_id\n"
            + "        JOIN medication ON alarm.medication_id = medication.medication_id\n"
            + "        WHERE alarm_schedule_date == ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __dateConverter.fromDateTime(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AlarmFutureDetail> _result = new ArrayList<AlarmFutureDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AlarmFutureDetail _item;
        final Long _tmpAlarmId;
        if (_cursor.isNull(0)) {
          _tmpAlarmId = null;
        } else {
          _tmpAlarmId = _cursor.getLong(0);
        }
        final Long _tmpReminderId;
        if (_cursor.isNull(1)) {
          _tmpReminderId = null;
        } else {
          _tmpReminderId = _cursor.getLong(1);
        }
        final Long _tmpId;
        if (_cursor.isNull(2)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(2);
        }
        final DateTime _tmpScheduleDate;
        final Long _tmp_1;
        if (_cursor.isNull(3)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(3);
        }
        _tmpScheduleDate = __dateConverter.toDateTime(_tmp_1);
        final double _tmpDose;
        _tmpDose = _cursor.getDouble(4);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(5);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(6);
        final Long _tmpMedicationId;
        if (_cursor.isNull(7)) {
          _tmpMedicationId = null;
        } else {
          _tmpMedicationId = _cursor.getLong(7);
        }
        final String _tmpMedicationName;
        if (_cursor.isNull(8)) {
          _tmpMedicationName = null;
        } else {
          _tmpMedicationName = _cursor.getString(8);
        }
        final Integer _tmpMedicationType;
        if (_cursor.isNull(9)) {
          _tmpMedicationType = null;
        } else {
          _tmpMedicationType = _cursor.getInt(9);
        }
        final MedicationType _tmpMedicationType_1 = __medicationTypeConverter.toMedicationType(_tmpMedicationType);
        final Integer _tmpMedicationColor;
        if (_cursor.isNull(10)) {
          _tmpMedicationColor = null;
        } else {
          _tmpMedicationColor = _cursor.getInt(10);
        }
        final MedicationColor _tmpMedicationColor_1 = __medicationColorConverter.toMedicationColor(_tmpMedicationColor);
        _item = new AlarmFutureDetail(_tmpAlarmId,_tmpReminderId,_tmpId,null,_tmpScheduleDate,null,_tmpDose,_tmpHour,_tmpMinute,_tmpMedicationId,_tmpMedicationColor_1,_tmpMedicationType_1,_tmpMedicationName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Ascending order with LIMIT 1 yields the smallest stored date. SQLite sorts NULL before every
   * number, so a row with a NULL date would be the one returned, reaching the converter as null.
   * No join is applied, so futures without a reminder row count too.
   */
  @Override
  public DateTime getEarliestScheduleDate() {
    final String _sql = "\n"
            + "        SELECT alarm_schedule_date\n"
            + "        FROM alarm_future\n"
            + "        ORDER BY alarm_schedule_date\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DateTime _result;
      // moveToFirst is false on an empty table, which gives a null result rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = __dateConverter.toDateTime(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The query runs when the LiveData becomes active and again each time alarm_future is
   * invalidated. Only alarm_future is watched, since no other table is read.
   */
  @Override
  public LiveData<DateTime> observeEarliestScheduleDate() {
    final String _sql = "\n"
            + "        SELECT alarm_schedule_date\n"
            + "        FROM alarm_future\n"
            + "        ORDER BY alarm_schedule_date\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument tells the tracker not to wrap each rerun in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"alarm_future"}, false, new Callable<DateTime>() {
      @Override
      public DateTime call() throws Exception {
        // The cursor is closed after each run, but the statement is not, because the same bound
        // query is reused on every rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DateTime _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = __dateConverter.toDateTime(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable itself is finalized, for the whole
      // life of the LiveData rather than per query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The range is half-open: start is included and end excluded, with results sorted by schedule
   * date. For example, start 00:00 and end 00:00 on the next day never include the next midnight,
   * so consecutive day windows do not share a row.
   */
  @Override
  public LiveData<List<AlarmFutureDetail>> observeAlarmFuturesInRange(final DateTime start,
      final DateTime end) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            alarm.alarm_id AS alarmId,\n"
            + "            alarm_reminder.alarm_reminder_id AS alarmReminderId,\n"
            + "            alarm_future_id AS alarmFutureId,\n"
            + "            alarm_schedule_date AS alarmScheduleDate,\n"
            + "            dose,\n"
            + "            hour,\n"
            + "            minute,\n"
            + "            medication.medication_id AS medicationId,\n"
            + "            medication.name AS medicationName,\n"
            + "            medication.type AS medicationType,\n"
            + "            medication.color AS medicationColor\n"
            + "        FROM alarm_future\n"
            + "        JOIN alarm_reminder ON alarm_future.alarm_reminder_id = alarm_reminder.alarm_reminder_id\n"
            + "        JOIN alarm ON alarm_reminder.alarm_id = alarm.alarm_id\n"
            + "        JOIN medication ON alarm.medication_id = medication.medication_id\n"
            + "        WHERE alarm_schedule_date < ? AND alarm_schedule_date >= ?\n"
            + "        ORDER BY alarm_future.alarm_schedule_date\n"
            + "    ";
    // Start and end are bound once here, and every rerun reuses them; a different range needs a
    // new call and a new LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __dateConverter.fromDateTime(end);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __dateConverter.fromDateTime(start);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // All four joined tables are watched, so editing a medication's name or color refreshes the
    // list as well as adding or removing futures.
    return __db.getInvalidationTracker().createLiveData(new String[]{"alarm_future","alarm_reminder","alarm","medication"}, false, new Callable<List<AlarmFutureDetail>>() {
      @Override
      public List<AlarmFutureDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AlarmFutureDetail> _result = new ArrayList<AlarmFutureDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlarmFutureDetail _item;
            final Long _tmpAlarmId;
            if (_cursor.isNull(0)) {
              _tmpAlarmId = null;
            } else {
              _tmpAlarmId = _cursor.getLong(0);
            }
            final Long _tmpReminderId;
            if (_cursor.isNull(1)) {
              _tmpReminderId = null;
            } else {
              _tmpReminderId = _cursor.getLong(1);
            }
            final Long _tmpId;
            if (_cursor.isNull(2)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(2);
            }
            final DateTime _tmpScheduleDate;
            final Long _tmp_2;
            if (_cursor.isNull(3)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(3);
            }
            _tmpScheduleDate = __dateConverter.toDateTime(_tmp_2);
            final double _tmpDose;
            _tmpDose = _cursor.getDouble(4);
            final int _tmpHour;
            _tmpHour = _cursor.getInt(5);
            final int _tmpMinute;
            _tmpMinute = _cursor.getInt(6);
            final Long _tmpMedicationId;
            if (_cursor.isNull(7)) {
              _tmpMedicationId = null;
            } else {
              _tmpMedicationId = _cursor.getLong(7);
            }
            final String _tmpMedicationName;
            if (_cursor.isNull(8)) {
              _tmpMedicationName = null;
            } else {
              _tmpMedicationName = _cursor.getString(8);
            }
            final Integer _tmpMedicationType;
            if (_cursor.isNull(9)) {
              _tmpMedicationType = null;
            } else {
              _tmpMedicationType = _cursor.getInt(9);
            }
            final MedicationType _tmpMedicationType_1 = __medicationTypeConverter.toMedicationType(_tmpMedicationType);
            final Integer _tmpMedicationColor;
            if (_cursor.isNull(10)) {
              _tmpMedicationColor = null;
            } else {
              _tmpMedicationColor = _cursor.getInt(10);
            }
            final MedicationColor _tmpMedicationColor_1 = __medicationColorConverter.toMedicationColor(_tmpMedicationColor);
            _item = new AlarmFutureDetail(_tmpAlarmId,_tmpReminderId,_tmpId,null,_tmpScheduleDate,null,_tmpDose,_tmpHour,_tmpMinute,_tmpMedicationId,_tmpMedicationColor_1,_tmpMedicationType_1,_tmpMedicationName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The query has no joins, so it returns the ids of futures whose reminder row is missing, which
   * getAlarmFuturesAt would drop. The ids come back sorted ascending.
   */
  @Override
  public List<Long> getAlarmFutureIdsAt(final long time) {
    final String _sql = "\n"
            + "        SELECT alarm_future_id\n"
            + "        FROM alarm_future\n"
            + "        WHERE alarm_schedule_date = ?\n"
            + "        ORDER BY alarm_future_id\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The IN list is built with one placeholder per requested id; for example, three ids produce "IN
   * (?,?,?)" bound to parameters 1 to 3. Results come back ordered by schedule date, not in the
   * order of ids. A duplicated id still yields its row once, and a null entry matches nothing.
   */
  @Override
  public List<AlarmFutureDetail> getAlarmFuturesWithDetails(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            alarm.alarm_id AS alarmId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            alarm_reminder.alarm_reminder_id AS alarmReminderId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            alarm_future.alarm_future_id AS alarmFutureId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            alarm_future.alarm_schedule_date AS alarmScheduleDate,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            dose,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            hour,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            minute,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            medication.medication_id AS medicationId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            medication.name AS medicationName,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            medication.type AS medicationType,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            medication.color AS medicationColor");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM alarm_future");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN alarm_reminder ON alarm_future.alarm_reminder_id = alarm_reminder.alarm_reminder_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN alarm ON alarm_reminder.alarm_id = alarm.alarm_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN medication ON alarm.medication_id = medication.medication_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE alarm_future.alarm_future_id IN (");
    final int _inputSize = ids.size();
    // appendPlaceholders writes the given count of comma-separated question marks into the
    // builder.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY alarm_future.alarm_schedule_date");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The query's argument slots equal the list size, since the id list is the only input.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in iteration order, so parameter n receives the n-th element of the list.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AlarmFutureDetail> _result = new ArrayList<AlarmFutureDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AlarmFutureDetail _item_1;
        final Long _tmpAlarmId;
        if (_cursor.isNull(0)) {
          _tmpAlarmId = null;
        } else {
          _tmpAlarmId = _cursor.getLong(0);
        }
        final Long _tmpReminderId;
        if (_cursor.isNull(1)) {
          _tmpReminderId = null;
        } else {
          _tmpReminderId = _cursor.getLong(1);
        }
        final Long _tmpId;
        if (_cursor.isNull(2)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(2);
        }
        final DateTime _tmpScheduleDate;
        final Long _tmp;
        if (_cursor.isNull(3)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(3);
        }
        _tmpScheduleDate = __dateConverter.toDateTime(_tmp);
        final double _tmpDose;
        _tmpDose = _cursor.getDouble(4);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(5);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(6);
        final Long _tmpMedicationId;
        if (_cursor.isNull(7)) {
          _tmpMedicationId = null;
        } else {
          _tmpMedicationId = _cursor.getLong(7);
        }
        final String _tmpMedicationName;
        if (_cursor.isNull(8)) {
          _tmpMedicationName = null;
        } else {
          _tmpMedicationName = _cursor.getString(8);
        }
        final Integer _tmpMedicationType;
        if (_cursor.isNull(9)) {
          _tmpMedicationType = null;
        } else {
          _tmpMedicationType = _cursor.getInt(9);
        }
        final MedicationType _tmpMedicationType_1 = __medicationTypeConverter.toMedicationType(_tmpMedicationType);
        final Integer _tmpMedicationColor;
        if (_cursor.isNull(10)) {
          _tmpMedicationColor = null;
        } else {
          _tmpMedicationColor = _cursor.getInt(10);
        }
        final MedicationColor _tmpMedicationColor_1 = __medicationColorConverter.toMedicationColor(_tmpMedicationColor);
        _item_1 = new AlarmFutureDetail(_tmpAlarmId,_tmpReminderId,_tmpId,null,_tmpScheduleDate,null,_tmpDose,_tmpHour,_tmpMinute,_tmpMedicationId,_tmpMedicationColor_1,_tmpMedicationType_1,_tmpMedicationName);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The IN list is built the same way as in getAlarmFuturesWithDetails, but there is no ORDER BY.
   * The joins drop any requested future whose reminder or alarm row is missing, so the result can
   * be shorter than ids.
   */
  @Override
  public List<AlarmFuture> getAlarmFuturesByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            alarm_future_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            alarm_reminder.alarm_reminder_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            alarm_schedule_date");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM alarm_future");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN alarm_reminder ON alarm_future.alarm_reminder_id = alarm_reminder.alarm_reminder_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN alarm ON alarm_reminder.alarm_id = alarm.alarm_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE alarm_future_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AlarmFuture> _result = new ArrayList<AlarmFuture>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AlarmFuture _item_1;
        final Long _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(0);
        }
        final long _tmpReminderId;
        _tmpReminderId = _cursor.getLong(1);
        final DateTime _tmpScheduleDate;
        final Long _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(2);
        }
        _tmpScheduleDate = __dateConverter.toDateTime(_tmp);
        _item_1 = new AlarmFuture(_tmpId,_tmpReminderId,_tmpScheduleDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converters that must be supplied from outside; the three this class uses are
   * created in its own field initializers.
   */
  public static List<Object> getRequiredConverters() {
    return Collections.emptyList();
  }
}

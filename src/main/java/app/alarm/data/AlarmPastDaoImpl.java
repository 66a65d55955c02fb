/*
 * Stores and reads rows of the alarm_past table through Room, converting dates, statuses, colours
 * and medication types with four converters. Inserts go through a Room insertion adapter whose
 * twelve placeholders are filled by bindAlarmPast. Status changes go through a shared update
 * statement. Each write runs in its own transaction and refuses the main thread. Reads either
 * return a list at once or, for a schedule-date range, return a LiveData that reruns its query
 * whenever Room reports alarm_past as changed. Each RoomSQLiteQuery or shared statement these
 * methods acquire is released in a finally block, or when the LiveData callable is finalized.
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

import app.talvito.alarm.pillreminder.model.converter.AlarmStatusConverter;
import app.talvito.alarm.pillreminder.model.converter.DateConverter;
import app.talvito.alarm.pillreminder.model.converter.MedicationColorConverter;
import app.talvito.alarm.pillreminder.model.converter.MedicationTypeConverter;

import app.alarm.AlarmFutureDetail;

import app.talvito.alarm.pillreminder.model.entity.AlarmFutureInput;

import app.talvito.alarm.pillreminder.model.AlarmStatus;
import app.talvito.alarm.pillreminder.model.MedicationColor;
import app.talvito.alarm.pillreminder.model.MedicationType;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AlarmPastDaoImpl implements AlarmScheduleSource {
  /**
   * Every query, transaction and invalidation-tracker call in this class goes through this
   * database.
   */
  private final RoomDatabase database;

  /**
   * One converter instance per DAO, reused by every bind and every row read; whenever a converter
   * yields null, the code binds SQL NULL instead of a number.
   */
  private final DateConverter dateConverter = new DateConverter();

  private final AlarmStatusConverter statusConverter = new AlarmStatusConverter();

  private final MedicationColorConverter colorConverter = new MedicationColorConverter();

  private final MedicationTypeConverter typeConverter = new MedicationTypeConverter();

  /**
   * Room adapter around the INSERT OR REPLACE statement; it reuses a compiled statement and calls
   * bindAlarmPast for the entity before executing it.
   */
  private final EntityInsertionAdapter<AlarmFutureInput> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<AlarmFutureInput> updateAdapter;

  /**
   * Reusable compiled statement for the status-only update; each acquire must be paired with a
   * release so the next call can reuse it.
   */
  private final SharedSQLiteStatement updateStatusStatement;

  public AlarmPastDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<AlarmFutureInput>(database) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that collides with an existing key or unique constraint replace
        // that row instead of failing. The column order here must match the indices bindAlarmPast
        // uses.
        return "INSERT OR REPLACE INTO `alarm_past` (`alarm_past_id`,`alarm_id`,`alarm_schedule_date`,`alarm_action_date`,`alarm_status`,`dose`,`hour`,`minute`,`medication_id`,`medication_color`,`medication_type`,`medication_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AlarmFutureInput entity) {
        bindAlarmPast(statement, entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AlarmFutureInput>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `alarm_past` SET `alarm_past_id` = ?,`alarm_id` = ?,`alarm_schedule_date` = ?,`alarm_action_date` = ?,`alarm_status` = ?,`dose` = ?,`hour` = ?,`minute` = ?,`medication_id` = ?,`medication_color` = ?,`medication_type` = ?,`medication_name` = ? WHERE `alarm_past_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AlarmFutureInput entity) {
        bindAlarmPastUpdate(statement, entity);
      }
    };
    this.updateStatusStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The newlines and indentation are harmless to SQLite. Parameter 1 is the new status and
        // parameter 2 the row id, which is the order updateScheduleStatus binds them in.
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append("\n");
        stringBuilder.append("        UPDATE alarm_past");
        stringBuilder.append("\n");
        stringBuilder.append("        SET alarm_status = ?");
        stringBuilder.append("\n");
        stringBuilder.append("        WHERE alarm_past_id = ?");
        stringBuilder.append("\n");
        stringBuilder.append("    ");
        return stringBuilder.toString();
      }
    };
  }

  /** Type converters this DAO requires; there are none. */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<AlarmFutureDetail>> observeAlarmFuturesInRange(final DateTime start,
      final DateTime end) {
    // The first placeholder is an exclusive upper bound and the second an inclusive lower bound.
    // With start converting to 1000 and end to 2000, rows stored at 1000 or 1999 are returned and
    // a row at 2000 is not. alarm_action_date is not selected, and this select order fixes the
    // cursor indices 0 to 10 read below.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            alarm_past_id AS alarmPastId,\n"
            + "            alarm_id AS alarmId,\n"
            + "            alarm_schedule_date AS alarmScheduleDate,\n"
            + "            alarm_status AS alarmStatus,\n"
            + "            dose,\n"
            + "            hour,\n"
            + "            minute,\n"
            + "            medication_id AS medicationId,\n"
            + "            medication_color AS medicationColor,\n"
            + "            medication_type AS medicationType,\n"
            + "            medication_name AS medicationName\n"
            + "        FROM alarm_past\n"
            + "        WHERE alarm_schedule_date < ? AND alarm_schedule_date >= ?\n"
            + "        ORDER BY alarm_schedule_date\n"
            + "    ";
    // Two arguments: end goes to index 1 and start to index 2, matching the placeholder order in
    // the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
    // The LiveData watches only alarm_past, and false means the callable is not run inside a
    // transaction. Each invalidation reruns call with the same bound query, so the list always
    // reflects the table's current contents.
    return database.getInvalidationTracker().createLiveData(new String[] {"alarm_past"}, false, new Callable<List<AlarmFutureDetail>>() {
      @Override
      public List<AlarmFutureDetail> call() {
        // A fresh cursor is opened on every run and closed in the finally, so a converter that
        // throws still frees it.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The list is presized from the row count; a range with no rows yields an empty list,
          // never null.
          final List<AlarmFutureDetail> _result = new ArrayList<AlarmFutureDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmpAlarmPastId;
            if (_cursor.isNull(0)) {
              _tmpAlarmPastId = null;
            } else {
              _tmpAlarmPastId = _cursor.getLong(0);
            }
            final Long _tmpAlarmId;
            if (_cursor.isNull(1)) {
              _tmpAlarmId = null;
            } else {
              _tmpAlarmId = _cursor.getLong(1);
            }
            final Long _tmpAlarmScheduleDate;
            if (_cursor.isNull(2)) {
              _tmpAlarmScheduleDate = null;
            } else {
              _tmpAlarmScheduleDate = _cursor.getLong(2);
            }
            // Each column is null-checked before conversion, so a NULL column reaches its
            // converter as a null boxed value rather than as 0.
            final DateTime _tmpScheduleDate = dateConverter.toDateTime(_tmpAlarmScheduleDate);
            final Integer _tmpStatus;
            if (_cursor.isNull(3)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(3);
            }
            final AlarmStatus _tmpStatus_1 = statusConverter.toAlarmStatus(_tmpStatus);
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
            final Integer _tmpColor;
            if (_cursor.isNull(8)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(8);
            }
            final MedicationColor _tmpColor_1 = colorConverter.toMedicationColor(_tmpColor);
            final Integer _tmpType;
            if (_cursor.isNull(9)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(9);
            }
            final MedicationType _tmpType_1 = typeConverter.toMedicationType(_tmpType);
            final String _tmpMedicationName;
            if (_cursor.isNull(10)) {
              _tmpMedicationName = null;
            } else {
              _tmpMedicationName = _cursor.getString(10);
            }
            // The alarm id goes first, two null arguments follow, then the past id and the
            // remaining columns in select order.
            _result.add(new AlarmFutureDetail(_tmpAlarmId, null, null, _tmpAlarmPastId, _tmpScheduleDate, _tmpStatus_1, _tmpDose, _tmpHour, _tmpMinute, _tmpMedicationId, _tmpColor_1, _tmpType_1, _tmpMedicationName));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query must outlive every run of call because the LiveData may rerun it many times. It
      // is therefore returned to Room's pool only when the callable itself is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insertSchedule(final AlarmFutureInput schedule) {
    // Room throws here when called on the main thread unless the database was built to allow it,
    // so callers need a worker thread.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Returns the row id SQLite gives the written row; under OR REPLACE, a conflicting existing
      // row is removed before the new one is written.
      final long _result = insertAdapter.insertAndReturnId(schedule);
      // Without this mark, endTransaction in the finally rolls the insert back, which is exactly
      // what happens when insertAndReturnId throws.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int updateScheduleStatus(final long scheduleId, final AlarmStatus status) {
    database.assertNotMainThread();
    // Status goes to index 1 and the id to index 2, following the SET-then-WHERE order of the
    // shared statement's SQL.
    final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
    int _argIndex = 1;
    final Integer _tmp = statusConverter.fromAlarmStatus(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, scheduleId);
    // The inner finally ends the transaction, committing only if setTransactionSuccessful was
    // reached. The outer finally returns the statement to its pool whether or not the update
    // threw.
    try {
      database.beginTransaction();
      try {
        // The number of rows whose alarm_past_id matched, which is 0 when no row has that id.
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      updateStatusStatement.release(_stmt);
    }
  }

  @Override
  public List<AlarmFutureDetail> getAlarmFuturesByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("");
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            alarm_past_id AS alarmPastId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            alarm_id AS alarmId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            alarm_schedule_date AS alarmScheduleDate,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            alarm_status AS alarmStatus,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            dose,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            hour,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            minute,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            medication_id AS medicationId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            medication_color AS medicationColor,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            medication_type AS medicationType,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            medication_name AS medicationName");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM alarm_past");
    _stringBuilder.append("\n");
    // One placeholder is appended per id. For ids [5, 9, 5] the clause becomes IN (?,?,?),
    // argCount is 3, and 5, 9, 5 are bound at indices 1 to 3; the row with id 5 still comes back
    // once because IN only tests membership. An empty list gives IN () with no arguments, which
    // SQLite treats as matching nothing, so the result is empty.
    _stringBuilder.append("        WHERE alarm_past_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // Rows come back in schedule-date order, not in the order of the ids passed in.
    _stringBuilder.append("        ORDER BY alarm_schedule_date");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id is bound as NULL; NULL equals nothing inside IN, so that entry selects no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<AlarmFutureDetail> _result = new ArrayList<AlarmFutureDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _tmpAlarmPastId;
        if (_cursor.isNull(0)) {
          _tmpAlarmPastId = null;
        } else {
          _tmpAlarmPastId = _cursor.getLong(0);
        }
        final Long _tmpAlarmId;
        if (_cursor.isNull(1)) {
          _tmpAlarmId = null;
        } else {
          _tmpAlarmId = _cursor.getLong(1);
        }
        final Long _tmpAlarmScheduleDate;
        if (_cursor.isNull(2)) {
          _tmpAlarmScheduleDate = null;
        } else {
          _tmpAlarmScheduleDate = _cursor.getLong(2);
        }
        final DateTime _tmpScheduleDate = dateConverter.toDateTime(_tmpAlarmScheduleDate);
        final Integer _tmpStatus;
        if (_cursor.isNull(3)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(3);
        }
        final AlarmStatus _tmpStatus_1 = statusConverter.toAlarmStatus(_tmpStatus);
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
        final Integer _tmpColor;
        if (_cursor.isNull(8)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(8);
        }
        final MedicationColor _tmpColor_1 = colorConverter.toMedicationColor(_tmpColor);
        final Integer _tmpType;
        if (_cursor.isNull(9)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(9);
        }
        final MedicationType _tmpType_1 = typeConverter.toMedicationType(_tmpType);
        final String _tmpMedicationName;
        if (_cursor.isNull(10)) {
          _tmpMedicationName = null;
        } else {
          _tmpMedicationName = _cursor.getString(10);
        }
        _result.add(new AlarmFutureDetail(_tmpAlarmId, null, null, _tmpAlarmPastId, _tmpScheduleDate, _tmpStatus_1, _tmpDose, _tmpHour, _tmpMinute, _tmpMedicationId, _tmpColor_1, _tmpType_1, _tmpMedicationName));
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, so nothing built from them may be
      // used after return except the detached result objects.
      _cursor.close();
      _statement.release();
    }
  }

  /** Status of the most recently actioned past alarm, or null if there is none. */
  @Override
  public AlarmStatus getSettings() {
    // Sorting by action date descending with LIMIT 1 picks the latest actioned row. SQLite orders
    // NULLs lowest, so rows with a NULL action date come last here and are chosen only when every
    // row has one. Among rows sharing the latest date, which one is picked is not fixed.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            alarm_status AS alarmStatus\n"
            + "        FROM alarm_past\n"
            + "        ORDER BY alarm_action_date DESC\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final AlarmStatus _result;
      // moveToFirst is false only on an empty table, which leads to the null result; a row whose
      // status column is NULL is handed to the converter as null.
      if (_cursor.moveToFirst()) {
        final Integer _tmpStatus;
        if (_cursor.isNull(0)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(0);
        }
        _result = statusConverter.toAlarmStatus(_tmpStatus);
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
   * Fills the INSERT's twelve placeholders in its column order; reordering either side writes
   * values into the wrong columns. Both dates become Long values, and status, colour and type
   * become Integer codes through the converters. Each is bound as NULL when the getter or
   * converter gives null, and bindLong widens the Integer codes.
   */
  private void bindAlarmPast(final SupportSQLiteStatement statement, final AlarmFutureInput entity) {
    if (entity.getAlarmPastId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.getAlarmPastId());
    }
    if (entity.getAlarmId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, entity.getAlarmId());
    }
    final Long _tmp = dateConverter.fromDateTime(entity.getAlarmScheduleDate());
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, _tmp);
    }
    final Long _tmp_1 = dateConverter.fromDateTime(entity.getAlarmActionDate());
    if (_tmp_1 == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp_1);
    }
    final Integer _tmp_2 = statusConverter.fromAlarmStatus(entity.getAlarmStatus());
    if (_tmp_2 == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, _tmp_2);
    }
    // Dose, hour and minute are bound directly from the entity, with no null branch.
    statement.bindDouble(6, entity.getDose());
    statement.bindLong(7, entity.getHour());
    statement.bindLong(8, entity.getMinute());
    if (entity.getMedicationId() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, entity.getMedicationId());
    }
    final Integer _tmp_3 = colorConverter.fromMedicationColor(entity.getMedicationColor());
    if (_tmp_3 == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, _tmp_3);
    }
    final Integer _tmp_4 = typeConverter.fromMedicationType(entity.getMedicationType());
    if (_tmp_4 == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, _tmp_4);
    }
    if (entity.getMedicationName() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getMedicationName());
    }
  }

  private void bindAlarmPastUpdate(final SupportSQLiteStatement statement,
      final AlarmFutureInput entity) {
    if (entity.getAlarmPastId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.getAlarmPastId());
    }
    if (entity.getAlarmId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, entity.getAlarmId());
    }
    final Long _tmp = dateConverter.fromDateTime(entity.getAlarmScheduleDate());
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, _tmp);
    }
    final Long _tmp_1 = dateConverter.fromDateTime(entity.getAlarmActionDate());
    if (_tmp_1 == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp_1);
    }
    final Integer _tmp_2 = statusConverter.fromAlarmStatus(entity.getAlarmStatus());
    if (_tmp_2 == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, _tmp_2);
    }
    statement.bindDouble(6, entity.getDose());
    statement.bindLong(7, entity.getHour());
    statement.bindLong(8, entity.getMinute());
    if (entity.getMedicationId() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, entity.getMedicationId());
    }
    final Integer _tmp_3 = colorConverter.fromMedicationColor(entity.getMedicationColor());
    if (_tmp_3 == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, _tmp_3);
    }
    final Integer _tmp_4 = typeConverter.fromMedicationType(entity.getMedicationType());
    if (_tmp_4 == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, _tmp_4);
    }
    if (entity.getMedicationName() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getMedicationName());
    }
    if (entity.getAlarmPastId() == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, entity.getAlarmPastId());
    }
  }
}

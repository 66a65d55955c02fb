/*
 * Stores and reads medications in a Room database and pairs each medication with its alarm and
 * that alarm's reminders. Writes go through prepared insert, update and delete statements, each
 * run in its own transaction on the shared RoomDatabase. Reads map cursor rows to MedicationEntity
 * objects. observeAlarms and getAlarmById then load related data in two more batched queries:
 * first alarm rows keyed by medication_id, then alarm_reminder rows keyed by alarm_id. They join
 * the results in memory. Every blocking method checks that it is off the main thread, while
 * observeAlarms returns LiveData that reruns its query when the medication, alarm or
 * alarm_reminder table changes.
 */
package app.alarm.data;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import app.talvito.alarm.pillreminder.model.entity.AlarmEntity;
import app.talvito.alarm.pillreminder.model.entity.AlarmReminder;
import app.talvito.alarm.pillreminder.model.entity.MedicationEntity;

import app.talvito.alarm.pillreminder.model.converter.DateConverter;

import org.joda.time.DateTime;

import app.alarm.AlarmDetail;
import app.alarm.AlarmWithReminders;

/**
 * Implements MedicationDao over one RoomDatabase. The statement holders are created once in the
 * constructor and reused by every call on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MedicationDaoImpl implements MedicationDao {
    // Database that runs every transaction and query here and provides the invalidation tracker
    // behind observeAlarms.
    private final RoomDatabase __db;

    // Binds a MedicationEntity into an INSERT OR REPLACE, so inserting an entity whose
    // medication_id already exists replaces that row instead of failing.
    private final EntityInsertionAdapter<MedicationEntity> __insertionAdapterOfMedicationEntity;

    // Turns the alarm table's stored date values into DateTime objects; only the alarm relation
    // loader uses it.
    private final DateConverter __dateConverter = new DateConverter();

    // Binds a MedicationEntity into an UPDATE that finds the row by the entity's own id.
    private final EntityDeletionOrUpdateAdapter<MedicationEntity> __updateAdapterOfMedicationEntity;

    // Reusable DELETE statement. Callers acquire it, bind the id, execute it and must release it
    // afterwards.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAlarm;

    // Builds the insert, update and delete statement holders once. Their SQL comes from
    // createQuery, and bind fills entity fields by position, writing a nullable id or name as SQL
    // NULL.
    public MedicationDaoImpl(final RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfMedicationEntity = new EntityInsertionAdapter<MedicationEntity>(db) {
            @Override
            protected String createQuery() {
                // Placeholders 1 to 4 are medication_id, color, type and name, the same order bind
                // follows.
                return "INSERT OR REPLACE INTO `medication` (`medication_id`,`color`,`type`,`name`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement _stmt,
                             final MedicationEntity entity) {
                // The id is a boxed value, so a null is bound as SQL NULL instead of failing when
                // unboxed.
                if (entity.getId() == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, entity.getId());
                }
                _stmt.bindLong(2, entity.getColor());
                _stmt.bindLong(3, entity.getType());
                if (entity.getName() == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, entity.getName());
                }
            }
        };
        this.__updateAdapterOfMedicationEntity = new EntityDeletionOrUpdateAdapter<MedicationEntity>(db) {
            @Override
            protected String createQuery() {
                // Placeholders 1 to 4 set the new values and placeholder 5 is the WHERE key. Both
                // come from getId, so the key column is rewritten to its current value. OR REPLACE
                // makes a constraint conflict delete the conflicting row instead of aborting.
                return "UPDATE OR REPLACE `medication` SET `medication_id` = ?,`color` = ?,`type` = ?,`name` = ? WHERE `medication_id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement _stmt,
                             final MedicationEntity entity) {
                if (entity.getId() == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, entity.getId());
                }
                _stmt.bindLong(2, entity.getColor());
                _stmt.bindLong(3, entity.getType());
                if (entity.getName() == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, entity.getName());
                }
                // With a null id the WHERE clause compares against NULL, which SQL never matches,
                // so the update changes no row and handle returns 0.
                if (entity.getId() == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindLong(5, entity.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAlarm = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Takes a single positional parameter, which deleteAlarm binds to the medication
                // id.
                final String _query = "DELETE FROM medication WHERE medication_id = ?";
                return _query;
            }
        };
    }

    // Inserts inside a transaction and returns the row id from insertAndReturnId.
    // assertNotMainThread throws on the main thread unless the database allows main-thread
    // queries.
    @Override
    public long insertAlarm(final MedicationEntity alarmEntity) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfMedicationEntity.insertAndReturnId(alarmEntity);
            // Marking success before endTransaction commits the insert. If the insert throws, this
            // line is skipped and endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the number of rows changed, which is 0 when no medication has the entity's id.
    // handle returns that count for one entity, and _total adds it up.
    @Override
    public int updateAlarm(final MedicationEntity alarmEntity) {
        __db.assertNotMainThread();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfMedicationEntity.handle(alarmEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the medication whose medication_id equals alarmId and returns how many rows were
    // removed, 0 for an unknown id. The outer finally releases the shared statement even when
    // execution throws, so the next caller can acquire it again.
    @Override
    public int deleteAlarm(final long alarmId) {
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlarm.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, alarmId);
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
            __preparedStmtOfDeleteAlarm.release(_stmt);
        }
    }

    // Returns LiveData holding one AlarmDetail per medication. The list is recomputed whenever the
    // invalidation tracker reports a change to alarm_reminder, alarm or medication.
    @Override
    public LiveData<List<AlarmDetail>> observeAlarms() {
        // The LEFT JOINs keep medications that have no alarm or reminder, and GROUP BY reduces the
        // result to one row per medication_id. Only the first four columns are read below, by
        // position.
        final String _sql = "\n"
                + "        SELECT\n"
                + "            medication.medication_id,\n"
                + "            name,\n"
                + "            type,\n"
                + "            color,\n"
                + "            alarm.alarm_id,\n"
                + "            start_date,\n"
                + "            end_date,\n"
                + "            active_monday,\n"
                + "            active_tuesday,\n"
                + "            active_wednesday,\n"
                + "            active_thursday,\n"
                + "            active_friday,\n"
                + "            active_saturday,\n"
                + "            active_sunday,\n"
                + "            active_nth_day,\n"
                + "            alarm_reminder.alarm_reminder_id\n"
                + "        FROM medication\n"
                + "        LEFT JOIN alarm ON medication.medication_id = alarm.medication_id\n"
                + "        LEFT JOIN alarm_reminder ON alarm.alarm_id = alarm_reminder.alarm_id\n"
                + "        GROUP BY medication.medication_id\n"
                + "    ";
        // The query has no bind arguments. It is acquired once here and reused on every rerun, so
        // it is released in finalize rather than after each call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"alarm_reminder","alarm","medication"}, false, new Callable<List<AlarmDetail>>() {
            @Override
            @SuppressWarnings("try")
            public List<AlarmDetail> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    // First pass: every non-null medication_id becomes a key with a null
                    // placeholder value for the relation loader to fill.
                    final LongSparseArray<AlarmWithReminders> _collectionAlarm = new LongSparseArray<AlarmWithReminders>();
                    while (_cursor.moveToNext()) {
                        final Long _tmpKey;
                        if (_cursor.isNull(0)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getLong(0);
                        }
                        if (_tmpKey != null) {
                            _collectionAlarm.put(_tmpKey, null);
                        }
                    }
                    // Rewinds to before the first row so the second loop sees every row again.
                    _cursor.moveToPosition(-1);
                    // Replaces placeholders with the loaded AlarmWithReminders. Keys with no alarm
                    // row stay null.
                    __fetchRelationshipalarmAsAlarmWithReminders(_collectionAlarm);
                    final List<AlarmDetail> _result = new ArrayList<AlarmDetail>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MedicationEntity _tmpAlarm;
                        final Long _tmpMedicationId;
                        if (_cursor.isNull(0)) {
                            _tmpMedicationId = null;
                        } else {
                            _tmpMedicationId = _cursor.getLong(0);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(1);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(2);
                        final int _tmpColor;
                        _tmpColor = _cursor.getInt(3);
                        // The cursor gives id, name, type, color, but the constructor takes id,
                        // color, type, name, so the values are reordered here.
                        _tmpAlarm = new MedicationEntity(_tmpMedicationId,_tmpColor,_tmpType,_tmpName);
                        final AlarmWithReminders _tmpAlarmDoseLog;
                        final Long _tmpKey_1;
                        if (_cursor.isNull(0)) {
                            _tmpKey_1 = null;
                        } else {
                            _tmpKey_1 = _cursor.getLong(0);
                        }
                        // Example: medications 1 and 2, where only 1 has an alarm, yield
                        // AlarmDetail(medication 1, its alarm) and AlarmDetail(medication 2,
                        // null).
                        if (_tmpKey_1 != null) {
                            _tmpAlarmDoseLog = _collectionAlarm.get(_tmpKey_1);
                        } else {
                            _tmpAlarmDoseLog = null;
                        }
                        _result.add(new AlarmDetail(_tmpAlarm, _tmpAlarmDoseLog));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Runs when the callable is garbage collected, which is the only point where the query
            // acquired above is released.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Lists medications that have at least one reminder. A medication passes WHERE
    // alarm_reminder_id IS NOT NULL only if one of its joined alarms has a reminder row, and GROUP
    // BY returns each such medication once.
    @Override
    public List<MedicationEntity> getAllAlarms() {
        final String _sql = "\n"
                + "        SELECT\n"
                + "            medication.medication_id,\n"
                + "            name,\n"
                + "            type,\n"
                + "            color\n"
                + "        FROM medication\n"
                + "        LEFT JOIN alarm ON medication.medication_id = alarm.medication_id\n"
                + "        LEFT JOIN alarm_reminder ON alarm.alarm_id = alarm_reminder.alarm_id\n"
                + "        WHERE alarm_reminder_id IS NOT NULL\n"
                + "        GROUP BY medication.medication_id\n"
                + "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized to the row count. Columns are read by position in SELECT order:
            // id, name, type, color.
            final List<MedicationEntity> _result = new ArrayList<MedicationEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MedicationEntity _item;
                final Long _tmpMedicationId;
                if (_cursor.isNull(0)) {
                    _tmpMedicationId = null;
                } else {
                    _tmpMedicationId = _cursor.getLong(0);
                }
                final String _tmpName;
                if (_cursor.isNull(1)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(1);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(2);
                final int _tmpColor;
                _tmpColor = _cursor.getInt(3);
                _item = new MedicationEntity(_tmpMedicationId,_tmpColor,_tmpType,_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the query object are both released whether mapping succeeds or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up the medication whose medication_id equals alarmId and returns its AlarmDetail, or
    // null when no row matches.
    @Override
    public AlarmDetail getAlarmById(final long alarmId) {
        final String _sql = "SELECT * FROM medication WHERE medication_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, alarmId);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            // SELECT * gives no fixed column order, so indices are resolved by name, and a missing
            // column throws.
            final int _cursorIndexOfMedicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_id");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Follows the same two passes as observeAlarms: collect keys, load the relation,
            // rewind, then map.
            final LongSparseArray<AlarmWithReminders> _collectionAlarm = new LongSparseArray<AlarmWithReminders>();
            while (_cursor.moveToNext()) {
                final Long _tmpKey;
                if (_cursor.isNull(_cursorIndexOfMedicationId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getLong(_cursorIndexOfMedicationId);
                }
                if (_tmpKey != null) {
                    _collectionAlarm.put(_tmpKey, null);
                }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipalarmAsAlarmWithReminders(_collectionAlarm);
            final AlarmDetail _result;
            // Only the first row is mapped; an empty cursor returns null.
            if (_cursor.moveToFirst()) {
                final MedicationEntity _tmpAlarm;
                final Long _tmpMedicationId;
                if (_cursor.isNull(_cursorIndexOfMedicationId)) {
                    _tmpMedicationId = null;
                } else {
                    _tmpMedicationId = _cursor.getLong(_cursorIndexOfMedicationId);
                }
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _tmpAlarm = new MedicationEntity(_tmpMedicationId,_tmpColor,_tmpType,_tmpName);
                final AlarmWithReminders _tmpAlarmDoseLog;
                final Long _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfMedicationId)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfMedicationId);
                }
                if (_tmpKey_1 != null) {
                    _tmpAlarmDoseLog = _collectionAlarm.get(_tmpKey_1);
                } else {
                    _tmpAlarmDoseLog = null;
                }
                _result = new AlarmDetail(_tmpAlarm, _tmpAlarmDoseLog);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MedicationEntity> getAlarmSummaries() {
        final String _sql = "\n"
                + "        SELECT\n"
                + "            medication.medication_id,\n"
                + "            name,\n"
                + "            type,\n"
                + "            color\n"
                + "        FROM medication\n"
                + "        LEFT JOIN alarm ON medication.medication_id = alarm.medication_id\n"
                + "        LEFT JOIN alarm_reminder ON alarm.alarm_id = alarm_reminder.alarm_id\n"
                + "        WHERE alarm_reminder_id IS NULL\n"
                + "        GROUP BY medication.medication_id\n"
                + "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<MedicationEntity> _result = new ArrayList<MedicationEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MedicationEntity _item;
                final Long _tmpMedicationId;
                if (_cursor.isNull(0)) {
                    _tmpMedicationId = null;
                } else {
                    _tmpMedicationId = _cursor.getLong(0);
                }
                final String _tmpName;
                if (_cursor.isNull(1)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(1);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(2);
                final int _tmpColor;
                _tmpColor = _cursor.getInt(3);
                _item = new MedicationEntity(_tmpMedicationId,_tmpColor,_tmpType,_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Fills _map, whose keys are medication ids, with the alarm and reminders for each key; keys
    // with no alarm row keep their null value. It queries alarm with one IN placeholder per key
    // and prepares an empty reminder list per alarm_id found. It then loads those lists through
    // __fetchRelationshipalarmAsalarmReminder and builds one AlarmWithReminders per matching alarm
    // row.
    private void __fetchRelationshipalarmAsAlarmWithReminders(
            final LongSparseArray<AlarmWithReminders> _map) {
        // With no keys there is nothing to load, and this also avoids building an empty IN list.
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are fetched recursively in chunks
        if (_map.size() > 999) {
            // Key sets over 999 are split so each IN list stays within SQLite's default limit of
            // 999 bound parameters. Each chunk is passed back into this method.
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
                __fetchRelationshipalarmAsAlarmWithReminders(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `alarm_id`,`medication_id`,`creation_date`,`start_date`,`end_date`,`active_monday`,`active_tuesday`,`active_wednesday`,`active_thursday`,`active_friday`,`active_saturday`,`active_sunday`,`active_nth_day` FROM `alarm` WHERE `medication_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bind argument per key, bound in key order starting at index 1.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for(int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // If the result has no medication_id column, the method returns and every value stays
            // null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "medication_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Keyed by alarm_id, which is column 0. Each alarm gets one empty list, created once
            // even if its id repeats.
            final LongSparseArray<ArrayList<AlarmReminder>> _collectionAlarmReminder = new LongSparseArray<ArrayList<AlarmReminder>>();
            while (_cursor.moveToNext()) {
                final Long _tmpKey;
                if (_cursor.isNull(0)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getLong(0);
                }
                if (_tmpKey != null && !_collectionAlarmReminder.containsKey(_tmpKey)) {
                    _collectionAlarmReminder.put(_tmpKey, new ArrayList<AlarmReminder>());
                }
            }
            _cursor.moveToPosition(-1);
            // Fills the lists in place, so the second pass can hand them straight to
            // AlarmWithReminders.
            __fetchRelationshipalarmAsalarmReminder(_collectionAlarmReminder);
            while (_cursor.moveToNext()) {
                // Reads the medication_id of this alarm row. The containsKey check skips any row
                // whose medication_id is not a key of _map.
                final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey_1)) {
                    final Long _tmpAlarmId = _cursor.isNull(0) ? null : Long.valueOf(_cursor.getLong(0));
                    final long _tmpMedicationId = _cursor.getLong(1);
                    final Long _tmpCreationMillis = _cursor.isNull(2) ? null : Long.valueOf(_cursor.getLong(2));
                    // Each stored long, or null for a NULL column, is passed to the converter
                    // unchanged.
                    final DateTime _tmpCreationDate = __dateConverter.toDateTime(_tmpCreationMillis);
                    final Long _tmpStartMillis = _cursor.isNull(3) ? null : Long.valueOf(_cursor.getLong(3));
                    final DateTime _tmpStartDate = __dateConverter.toDateTime(_tmpStartMillis);
                    final Long _tmpEndMillis = _cursor.isNull(4) ? null : Long.valueOf(_cursor.getLong(4));
                    final DateTime _tmpEndDate = __dateConverter.toDateTime(_tmpEndMillis);
                    // Weekday flags are stored as integers, and any non-zero value reads as true.
                    final boolean _tmpActiveMonday = _cursor.getInt(5) != 0;
                    final boolean _tmpActiveTuesday = _cursor.getInt(6) != 0;
                    final boolean _tmpActiveWednesday = _cursor.getInt(7) != 0;
                    final boolean _tmpActiveThursday = _cursor.getInt(8) != 0;
                    final boolean _tmpActiveFriday = _cursor.getInt(9) != 0;
                    final boolean _tmpActiveSaturday = _cursor.getInt(10) != 0;
                    final boolean _tmpActiveSunday = _cursor.getInt(11) != 0;
                    final int _tmpActiveNthDay = _cursor.getInt(12);
                    final AlarmEntity _tmpAlarm = new AlarmEntity(_tmpAlarmId, _tmpMedicationId, _tmpCreationDate, _tmpStartDate, _tmpEndDate,
                            _tmpActiveMonday, _tmpActiveTuesday, _tmpActiveWednesday, _tmpActiveThursday,
                            _tmpActiveFriday, _tmpActiveSaturday, _tmpActiveSunday, _tmpActiveNthDay);
                    final Long _tmpKey_2;
                    if (_cursor.isNull(0)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getLong(0);
                    }
                    // A non-null alarm_id always has a list from the first pass. A null id gets a
                    // new empty list.
                    final ArrayList<AlarmReminder> _tmpReminders = _tmpKey_2 != null
                            ? _collectionAlarmReminder.get(_tmpKey_2.longValue())
                            : new ArrayList<AlarmReminder>();
                    // put overwrites the placeholder, so if several alarm rows share a
                    // medication_id, the last one read is kept.
                    _map.put(_tmpKey_1, new AlarmWithReminders(_tmpAlarm, _tmpReminders));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Appends to each list in _map every alarm_reminder row with that list's alarm_id as key.
    // Lists for alarms with no reminders stay empty.
    private void __fetchRelationshipalarmAsalarmReminder(
            final LongSparseArray<ArrayList<AlarmReminder>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are fetched recursively in chunks
        if (_map.size() > 999) {
            // Key sets over 999 are split into chunks, as in the alarm loader, and each chunk goes
            // back through this method.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
                __fetchRelationshipalarmAsalarmReminder(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `alarm_reminder_id`,`alarm_id`,`dose`,`hour`,`minute` FROM `alarm_reminder` WHERE `alarm_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for(int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "alarm_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed indices follow the SELECT list: 0 alarm_reminder_id, 1 alarm_id, 2 dose, 3
            // hour, 4 minute.
            final int _cursorIndexOfAlarmId = 0;
            final int _cursorIndexOfAlarmId_1 = 1;
            final int _cursorIndexOfDose = 2;
            final int _cursorIndexOfHour = 3;
            final int _cursorIndexOfMinute = 4;
            while (_cursor.moveToNext()) {
                final Long _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                }
                // Rows whose alarm_id is NULL or not a key of _map are skipped.
                if (_tmpKey != null) {
                    final ArrayList<AlarmReminder> _collection = _map.get(_tmpKey);
                    if (_collection != null) {
                        final AlarmReminder _item_1;
                        final Long _tmpAlarmReminderId;
                        if (_cursor.isNull(_cursorIndexOfAlarmId)) {
                            _tmpAlarmReminderId = null;
                        } else {
                            _tmpAlarmReminderId = _cursor.getLong(_cursorIndexOfAlarmId);
                        }
                        final Long _tmpAlarmId;
                        if (_cursor.isNull(_cursorIndexOfAlarmId_1)) {
                            _tmpAlarmId = null;
                        } else {
                            _tmpAlarmId = _cursor.getLong(_cursorIndexOfAlarmId_1);
                        }
                        final double _tmpDose;
                        _tmpDose = _cursor.getDouble(_cursorIndexOfDose);
                        final int _tmpHour;
                        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                        final int _tmpMinute;
                        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                        _item_1 = new AlarmReminder(_tmpAlarmReminderId,_tmpAlarmId,_tmpDose,_tmpHour,_tmpMinute);
                        _collection.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Reports no required type converters for this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

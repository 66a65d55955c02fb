/*
 * Implements the abstract database: it creates each DAO lazily and only once, builds the SQLite
 * open helper whose callbacks create, drop, open and check the five tables, and empties all tables
 * on request. When the file is opened, tables are created for a new file or migrated and then
 * validated for an older one, and only after that does onOpen enable foreign keys and start the
 * invalidation tracker. Foreign keys tie medication to alarm, alarm to alarm_reminder and
 * alarm_past, and alarm_reminder to alarm_future, so deletes cascade or set ids to null along that
 * chain. Every DAO shares this one instance and its connection.
 */
package app.talvito.alarm.pillreminder.model;

import androidx.room.InvalidationTracker;

import app.alarm.data.AlarmDao;
import app.alarm.data.AlarmDaoImpl;
import app.alarm.data.AlarmFutureDao;
import app.alarm.data.AlarmFutureDaoImpl;
import app.alarm.data.AlarmPastDaoImpl;
import app.alarm.data.AlarmReminderDao;
import app.alarm.data.AlarmReminderDaoImpl;
import app.alarm.data.AlarmScheduleSource;
import app.alarm.data.MedicationDao;
import app.alarm.data.MedicationDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ApplicationDatabase_Impl extends ApplicationDatabase {
    /**
     * Each DAO field starts null and is set at most once by its getter while holding the lock on
     * this object; volatile lets the unlocked fast path see a fully built instance.
     */
    private volatile AlarmDao _alarmDao;
    private volatile MedicationDao _medicationDao;
    private volatile AlarmScheduleSource _alarmPastDao;
    private volatile AlarmFutureDao _alarmFutureDao;
    private volatile AlarmReminderDao _alarmReminderDao;

    @Override
    public AlarmDao alarmDao() {
        // Fast path: once the field is set, the DAO is returned without taking the lock.
        if (_alarmDao != null) {
            return _alarmDao;
        }
        synchronized (this) {
            // Checked again inside the lock so that two threads which both saw null on the fast
            // path build only one AlarmDaoImpl; the second thread returns the first one's
            // instance.
            if (_alarmDao == null) {
                _alarmDao = new AlarmDaoImpl(this);
            }
            return _alarmDao;
        }
    }

    @Override
    public MedicationDao medicationDao() {
        if (_medicationDao != null) {
            return _medicationDao;
        }
        synchronized (this) {
            if (_medicationDao == null) {
                _medicationDao = new MedicationDaoImpl(this);
            }
            return _medicationDao;
        }
    }

    /**
     * The AlarmScheduleSource accessor is backed by AlarmPastDaoImpl, cached in _alarmPastDao
     * under the same double check.
     */
    @Override
    public AlarmScheduleSource alarmPastDao() {
        if (_alarmPastDao != null) {
            return _alarmPastDao;
        }
        synchronized (this) {
            if (_alarmPastDao == null) {
                _alarmPastDao = new AlarmPastDaoImpl(this);
            }
            return _alarmPastDao;
        }
    }

    @Override
    public AlarmFutureDao alarmFutureDao() {
        if (_alarmFutureDao != null) {
            return _alarmFutureDao;
        }
        synchronized (this) {
            if (_alarmFutureDao == null) {
                _alarmFutureDao = new AlarmFutureDaoImpl(this);
            }
            return _alarmFutureDao;
        }
    }

    @Override
    public AlarmReminderDao alarmReminderDao() {
        if (_alarmReminderDao != null) {
            return _alarmReminderDao;
        }
        synchronized (this) {
            if (_alarmReminderDao == null) {
                _alarmReminderDao = new AlarmReminderDaoImpl(this);
            }
            return _alarmReminderDao;
        }
    }

    /**
     * Names the five tables whose writes the tracker watches, so observers of any of them are told
     * to re-query after a change; a table left out of this list cannot be observed.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The schema has no shadow tables and no views, so both maps stay empty.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "alarm", "alarm_past", "alarm_future",
                "alarm_reminder", "medication");
    }

    /**
     * Wraps the schema callbacks in a RoomOpenHelper and hands it to the configured open helper
     * factory under the file name taken from config.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 5 is the schema version: a file at a lower version is migrated up to 5 by the registered
        // migrations, or dropped and rebuilt when none fits, because the builder enables
        // destructive fallback.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs for a new database file and again after dropAllTables during a destructive
                // fallback. alarm.medication_id cascades on delete, so removing a medication also
                // removes its alarms.
                db.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`alarm_id` INTEGER PRIMARY KEY AUTOINCREMENT, `medication_id` INTEGER NOT NULL, `creation_date` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `active_monday` INTEGER NOT NULL, `active_tuesday` INTEGER NOT NULL, `active_wednesday` INTEGER NOT NULL, `active_thursday` INTEGER NOT NULL, `active_friday` INTEGER NOT NULL, `active_saturday` INTEGER NOT NULL, `active_sunday` INTEGER NOT NULL, `active_nth_day` INTEGER NOT NULL, FOREIGN KEY(`medication_id`) REFERENCES `medication`(`medication_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // SQLite does not index foreign key columns by itself; this index keeps the
                // medication_id lookups made by cascade deletes from scanning every alarm row.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_medication_id` ON `alarm` (`medication_id`)");
                // Both foreign keys of alarm_past use SET NULL, so deleting an alarm or a
                // medication keeps the row with a null id, while medication_color, medication_type
                // and medication_name are stored in the row itself and stay readable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_past` (`alarm_past_id` INTEGER PRIMARY KEY AUTOINCREMENT, `alarm_id` INTEGER, `alarm_schedule_date` INTEGER NOT NULL, `alarm_action_date` INTEGER, `alarm_status` INTEGER NOT NULL, `dose` REAL NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `medication_id` INTEGER, `medication_color` INTEGER NOT NULL, `medication_type` INTEGER NOT NULL, `medication_name` TEXT NOT NULL, FOREIGN KEY(`medication_id`) REFERENCES `medication`(`medication_id`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`alarm_id`) REFERENCES `alarm`(`alarm_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_past_alarm_past_id` ON `alarm_past` (`alarm_past_id`)");
                // alarm_future cascades from alarm_reminder, which cascades from alarm, which
                // cascades from medication: deleting one medication removes its alarms, their
                // reminders and all their alarm_future rows in one statement.
                db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_future` (`alarm_future_id` INTEGER PRIMARY KEY AUTOINCREMENT, `alarm_reminder_id` INTEGER NOT NULL, `alarm_schedule_date` INTEGER NOT NULL, FOREIGN KEY(`alarm_reminder_id`) REFERENCES `alarm_reminder`(`alarm_reminder_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_future_alarm_future_id` ON `alarm_future` (`alarm_future_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_future_alarm_reminder_id` ON `alarm_future` (`alarm_reminder_id`)");
                // alarm_id may be null here, yet deleting the referenced alarm still cascades to
                // its reminders.
                db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_reminder` (`alarm_reminder_id` INTEGER PRIMARY KEY AUTOINCREMENT, `alarm_id` INTEGER, `dose` REAL NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, FOREIGN KEY(`alarm_id`) REFERENCES `alarm`(`alarm_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The unique flag here must match the true passed for this index in
                // onValidateSchema.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_alarm_reminder_alarm_reminder_id_alarm_id` ON `alarm_reminder` (`alarm_reminder_id`, `alarm_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `medication` (`medication_id` INTEGER PRIMARY KEY AUTOINCREMENT, `color` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL)");
                // Room's own bookkeeping table; the hash stored by the next statement is compared
                // with the first hash given to RoomOpenHelper on each later open, and a mismatch
                // stops the open with an error.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dfab1bb9e1af2cebb240d613ee29a7b8')");
            }

            // Used when destructive fallback replaces the schema: drops every entity table, then
            // tells the callbacks, after which createAllTables rebuilds the tables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `alarm`");
                db.execSQL("DROP TABLE IF EXISTS `alarm_past`");
                db.execSQL("DROP TABLE IF EXISTS `alarm_future`");
                db.execSQL("DROP TABLE IF EXISTS `alarm_reminder`");
                db.execSQL("DROP TABLE IF EXISTS `medication`");
                // The null check skips notifying anyone when no callback list is set.
                List<? extends RoomDatabase.Callback> _callbacks = ApplicationDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables on a new file and passes the event on to each registered
            // callback.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> _callbacks = ApplicationDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            // Runs on every open, after any creation or migration and validation have finished.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stored first so that the tracker and the DAOs work on this connection.
                ApplicationDatabase_Impl.this.mDatabase = db;
                // SQLite leaves foreign key enforcement off on each new connection, so without
                // this line the CASCADE and SET NULL rules above would never fire.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares the tracker on this connection so that later writes to the watched
                // tables can be detected.
                ApplicationDatabase_Impl.this.internalInitInvalidationTracker(db);
                // Callbacks see the database only after foreign keys and tracking are in place.
                List<? extends RoomDatabase.Callback> _callbacks = ApplicationDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {}

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes the triggers Room keeps in sync for FTS tables before the migration
                // steps run; this schema declares no FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Runs after migrations: builds the expected TableInfo for each table and compares it
            // with what TableInfo.read finds in the file. It returns a failure for the first table
            // that differs, and Room then stops the open and reports that message.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 13 matches the thirteen columns of alarm.
                HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<>(13);
                // Column arguments are the name, the SQLite type, the not-null flag, the position
                // in the primary key (1 for the key column, 0 otherwise), the default value and
                // how the column was created. alarm_id has notNull false, matching its CREATE
                // TABLE definition, which has no NOT NULL.
                _columnsAlarm.put("alarm_id", new TableInfo.Column("alarm_id", "INTEGER", false, 1, null, 1));
                _columnsAlarm.put("medication_id", new TableInfo.Column("medication_id", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, 1));
                _columnsAlarm.put("active_monday", new TableInfo.Column("active_monday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("active_tuesday", new TableInfo.Column("active_tuesday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("active_wednesday", new TableInfo.Column("active_wednesday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("active_thursday", new TableInfo.Column("active_thursday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("active_friday", new TableInfo.Column("active_friday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("active_saturday", new TableInfo.Column("active_saturday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("active_sunday", new TableInfo.Column("active_sunday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("active_nth_day", new TableInfo.Column("active_nth_day", "INTEGER", true, 0, null, 1));
                // ForeignKey arguments are the referenced table, the ON DELETE action, the ON
                // UPDATE action, the local columns and the referenced columns; they must match the
                // FOREIGN KEY clause in createAllTables exactly or validation fails.
                HashSet<TableInfo.ForeignKey> _foreignKeysAlarm = new HashSet<>(1);
                _foreignKeysAlarm.add(new TableInfo.ForeignKey("medication", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"medication_id"}), Arrays.asList(new String[]{"medication_id"})));
                // Index arguments are the name, the unique flag, the columns and their sort
                // orders; each listed index must exist in the file with the same definition.
                HashSet<TableInfo.Index> _indicesAlarm = new HashSet<>(1);
                _indicesAlarm.add(new TableInfo.Index("index_alarm_medication_id", false,
                        Arrays.asList(new String[]{"medication_id"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo _infoAlarm = new TableInfo("alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
                // Reads the live columns, foreign keys and indices of alarm from the open file.
                TableInfo _existingAlarm = TableInfo.read(db, "alarm");
                // TableInfo equality compares columns, foreign keys and indices. The failure
                // message names the entity class and prints both the expected and the found
                // structure.
                if (!_infoAlarm.equals(_existingAlarm)) {
                    return new RoomOpenHelper.ValidationResult(false, "alarm(app.talvito.alarm.pillreminder.model.entity.AlarmEntity).\n"
                            + " Expected:\n" + _infoAlarm + "\n"
                            + " Found:\n" + _existingAlarm);
                }
                // alarm_past has 12 columns; apart from medication_id, its medication columns are
                // NOT NULL copies held in the row.
                HashMap<String, TableInfo.Column> _columnsAlarmPast = new HashMap<>(12);
                _columnsAlarmPast.put("alarm_past_id", new TableInfo.Column("alarm_past_id", "INTEGER", false, 1, null, 1));
                _columnsAlarmPast.put("alarm_id", new TableInfo.Column("alarm_id", "INTEGER", false, 0, null, 1));
                _columnsAlarmPast.put("alarm_schedule_date", new TableInfo.Column("alarm_schedule_date", "INTEGER", true, 0, null, 1));
                _columnsAlarmPast.put("alarm_action_date", new TableInfo.Column("alarm_action_date", "INTEGER", false, 0, null, 1));
                _columnsAlarmPast.put("alarm_status", new TableInfo.Column("alarm_status", "INTEGER", true, 0, null, 1));
                _columnsAlarmPast.put("dose", new TableInfo.Column("dose", "REAL", true, 0, null, 1));
                _columnsAlarmPast.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                _columnsAlarmPast.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                _columnsAlarmPast.put("medication_id", new TableInfo.Column("medication_id", "INTEGER", false, 0, null, 1));
                _columnsAlarmPast.put("medication_color", new TableInfo.Column("medication_color", "INTEGER", true, 0, null, 1));
                _columnsAlarmPast.put("medication_type", new TableInfo.Column("medication_type", "INTEGER", true, 0, null, 1));
                _columnsAlarmPast.put("medication_name", new TableInfo.Column("medication_name", "TEXT", true, 0, null, 1));
                // Two foreign keys, both SET NULL on delete, so alarm_past rows outlive the alarm
                // and the medication they point to.
                HashSet<TableInfo.ForeignKey> _foreignKeysAlarmPast = new HashSet<>(2);
                _foreignKeysAlarmPast.add(new TableInfo.ForeignKey("medication", "SET NULL", "NO ACTION",
                        Arrays.asList(new String[]{"medication_id"}), Arrays.asList(new String[]{"medication_id"})));
                _foreignKeysAlarmPast.add(new TableInfo.ForeignKey("alarm", "SET NULL", "NO ACTION",
                        Arrays.asList(new String[]{"alarm_id"}), Arrays.asList(new String[]{"alarm_id"})));
                HashSet<TableInfo.Index> _indicesAlarmPast = new HashSet<>(1);
                _indicesAlarmPast.add(new TableInfo.Index("index_alarm_past_alarm_past_id", false,
                        Arrays.asList(new String[]{"alarm_past_id"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo _infoAlarmPast = new TableInfo("alarm_past", _columnsAlarmPast, _foreignKeysAlarmPast, _indicesAlarmPast);
                TableInfo _existingAlarmPast = TableInfo.read(db, "alarm_past");
                if (!_infoAlarmPast.equals(_existingAlarmPast)) {
                    return new RoomOpenHelper.ValidationResult(false, "alarm_past(app.talvito.alarm.pillreminder.model.entity.AlarmPastEntity).\n"
                            + " Expected:\n" + _infoAlarmPast + "\n"
                            + " Found:\n" + _existingAlarmPast);
                }
                HashMap<String, TableInfo.Column> _columnsAlarmFuture = new HashMap<>(3);
                _columnsAlarmFuture.put("alarm_future_id", new TableInfo.Column("alarm_future_id", "INTEGER", false, 1, null, 1));
                _columnsAlarmFuture.put("alarm_reminder_id", new TableInfo.Column("alarm_reminder_id", "INTEGER", true, 0, null, 1));
                _columnsAlarmFuture.put("alarm_schedule_date", new TableInfo.Column("alarm_schedule_date", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAlarmFuture = new HashSet<>(1);
                _foreignKeysAlarmFuture.add(new TableInfo.ForeignKey("alarm_reminder", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"alarm_reminder_id"}),
                        Arrays.asList(new String[]{"alarm_reminder_id"})));
                // alarm_future has two non-unique indices: one on its key and one on
                // alarm_reminder_id, the column searched by the cascade from alarm_reminder.
                HashSet<TableInfo.Index> _indicesAlarmFuture = new HashSet<>(2);
                _indicesAlarmFuture.add(new TableInfo.Index("index_alarm_future_alarm_future_id", false,
                        Arrays.asList(new String[]{"alarm_future_id"}), Arrays.asList(new String[]{"ASC"})));
                _indicesAlarmFuture.add(new TableInfo.Index("index_alarm_future_alarm_reminder_id", false,
                        Arrays.asList(new String[]{"alarm_reminder_id"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo _infoAlarmFuture = new TableInfo("alarm_future", _columnsAlarmFuture, _foreignKeysAlarmFuture, _indicesAlarmFuture);
                TableInfo _existingAlarmFuture = TableInfo.read(db, "alarm_future");
                if (!_infoAlarmFuture.equals(_existingAlarmFuture)) {
                    return new RoomOpenHelper.ValidationResult(false, "alarm_future(app.talvito.alarm.pillreminder.model.entity.AlarmFutureEntity).\n"
                            + " Expected:\n" + _infoAlarmFuture + "\n"
                            + " Found:\n" + _existingAlarmFuture);
                }
                HashMap<String, TableInfo.Column> _columnsAlarmReminder = new HashMap<>(5);
                _columnsAlarmReminder.put("alarm_reminder_id", new TableInfo.Column("alarm_reminder_id", "INTEGER", false, 1, null, 1));
                _columnsAlarmReminder.put("alarm_id", new TableInfo.Column("alarm_id", "INTEGER", false, 0, null, 1));
                _columnsAlarmReminder.put("dose", new TableInfo.Column("dose", "REAL", true, 0, null, 1));
                _columnsAlarmReminder.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                _columnsAlarmReminder.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAlarmReminder = new HashSet<>(1);
                _foreignKeysAlarmReminder.add(new TableInfo.ForeignKey("alarm", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"alarm_id"}), Arrays.asList(new String[]{"alarm_id"})));
                HashSet<TableInfo.Index> _indicesAlarmReminder = new HashSet<>(1);
                // The only unique index in the schema covers the pair (alarm_reminder_id,
                // alarm_id), so its flag is true to match CREATE UNIQUE INDEX.
                _indicesAlarmReminder.add(new TableInfo.Index("index_alarm_reminder_alarm_reminder_id_alarm_id", true,
                        Arrays.asList(new String[]{"alarm_reminder_id", "alarm_id"}),
                        Arrays.asList(new String[]{"ASC", "ASC"})));
                TableInfo _infoAlarmReminder = new TableInfo("alarm_reminder", _columnsAlarmReminder, _foreignKeysAlarmReminder, _indicesAlarmReminder);
                TableInfo _existingAlarmReminder = TableInfo.read(db, "alarm_reminder");
                if (!_infoAlarmReminder.equals(_existingAlarmReminder)) {
                    return new RoomOpenHelper.ValidationResult(false, "alarm_reminder(app.talvito.alarm.pillreminder.model.entity.AlarmReminderEntity).\n"
                            + " Expected:\n" + _infoAlarmReminder + "\n"
                            + " Found:\n" + _existingAlarmReminder);
                }
                // medication is the root of the foreign key chain and references nothing, so its
                // foreign key and index sets are empty.
                HashMap<String, TableInfo.Column> _columnsMedication = new HashMap<>(4);
                _columnsMedication.put("medication_id", new TableInfo.Column("medication_id", "INTEGER", false, 1, null, 1));
                _columnsMedication.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
                _columnsMedication.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsMedication.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMedication = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMedication = new HashSet<>(0);
                TableInfo _infoMedication = new TableInfo("medication", _columnsMedication, _foreignKeysMedication, _indicesMedication);
                TableInfo _existingMedication = TableInfo.read(db, "medication");
                if (!_infoMedication.equals(_existingMedication)) {
                    return new RoomOpenHelper.ValidationResult(false, "medication(app.talvito.alarm.pillreminder.model.entity.MedicationEntity).\n"
                            + " Expected:\n" + _infoMedication + "\n"
                            + " Found:\n" + _existingMedication);
                }
                // Reached only when all five tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "dfab1bb9e1af2cebb240d613ee29a7b8", "2fe2098732e76e9ea1c18a9475159564");
        // Opens the file named in config with the RoomOpenHelper as its callback, so create,
        // upgrade and open events all run the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Deletes every row from the five tables inside one transaction, then gives the freed space
     * back to the file system.
     */
    @Override
    public void clearAllTables() {
        // Rejects a call made on the main thread unless the builder allowed main thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Defers foreign key checks to commit so the deletes can run in any order, such as
            // alarm before the alarm_past rows that point to it; by commit every table is empty.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `alarm`");
            _db.execSQL("DELETE FROM `alarm_past`");
            _db.execSQL("DELETE FROM `alarm_future`");
            _db.execSQL("DELETE FROM `alarm_reminder`");
            _db.execSQL("DELETE FROM `medication`");
            // Without this mark, endTransaction rolls back and every deleted row comes back.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws, so the transaction is never left open.
            super.endTransaction();
            // Forces the write-ahead log into the main file; the cursor is closed at once because
            // only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller wrapped
            // this call in an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * There are no auto migrations; schema changes go only through the migrations registered in
     * ApplicationDatabase.
     */
    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation needs, so Room can
     * check that each one was supplied when the database is set up.
     */
    @Override
    protected Map getRequiredTypeConverters() {
        HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(AlarmDao.class, AlarmDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MedicationDao.class, MedicationDaoImpl.getRequiredConverters());
        // AlarmScheduleSource is keyed to the converters of AlarmPastDaoImpl, the class that
        // alarmPastDao returns.
        _typeConvertersMap.put(AlarmScheduleSource.class, AlarmPastDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AlarmFutureDao.class, AlarmFutureDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AlarmReminderDao.class, AlarmReminderDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}

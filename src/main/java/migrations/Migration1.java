package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema version 1 to 2. The earlier schemas are not known; this step creates whatever table of
 * version 5 is still missing (see Migration1.createMissingTables).
 */
public final class Migration1 extends Migration {
    public Migration1() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        Migration1.createMissingTables(db);
    }

    /**
     * The version-5 tables and indices, as ApplicationDatabase_Impl creates them, for any that are missing.
     */
    static void createMissingTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`alarm_id` INTEGER PRIMARY KEY AUTOINCREMENT, `medication_id` INTEGER NOT NULL, `creation_date` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `active_monday` INTEGER NOT NULL, `active_tuesday` INTEGER NOT NULL, `active_wednesday` INTEGER NOT NULL, `active_thursday` INTEGER NOT NULL, `active_friday` INTEGER NOT NULL, `active_saturday` INTEGER NOT NULL, `active_sunday` INTEGER NOT NULL, `active_nth_day` INTEGER NOT NULL, FOREIGN KEY(`medication_id`) REFERENCES `medication`(`medication_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_medication_id` ON `alarm` (`medication_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_past` (`alarm_past_id` INTEGER PRIMARY KEY AUTOINCREMENT, `alarm_id` INTEGER, `alarm_schedule_date` INTEGER NOT NULL, `alarm_action_date` INTEGER, `alarm_status` INTEGER NOT NULL, `dose` REAL NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `medication_id` INTEGER, `medication_color` INTEGER NOT NULL, `medication_type` INTEGER NOT NULL, `medication_name` TEXT NOT NULL, FOREIGN KEY(`medication_id`) REFERENCES `medication`(`medication_id`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`alarm_id`) REFERENCES `alarm`(`alarm_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_past_alarm_past_id` ON `alarm_past` (`alarm_past_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_future` (`alarm_future_id` INTEGER PRIMARY KEY AUTOINCREMENT, `alarm_reminder_id` INTEGER NOT NULL, `alarm_schedule_date` INTEGER NOT NULL, FOREIGN KEY(`alarm_reminder_id`) REFERENCES `alarm_reminder`(`alarm_reminder_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_future_alarm_future_id` ON `alarm_future` (`alarm_future_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_future_alarm_reminder_id` ON `alarm_future` (`alarm_reminder_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_reminder` (`alarm_reminder_id` INTEGER PRIMARY KEY AUTOINCREMENT, `alarm_id` INTEGER, `dose` REAL NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, FOREIGN KEY(`alarm_id`) REFERENCES `alarm`(`alarm_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_alarm_reminder_alarm_reminder_id_alarm_id` ON `alarm_reminder` (`alarm_reminder_id`, `alarm_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `medication` (`medication_id` INTEGER PRIMARY KEY AUTOINCREMENT, `color` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL)");
    }
}

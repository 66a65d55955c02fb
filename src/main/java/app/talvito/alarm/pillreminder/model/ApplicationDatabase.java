/*
 * Declares the Room database behind five DAOs. Companion.create opens pill_reminder.sqlite with
 * four registered migrations, destructive fallback and main thread access.
 */
package app.talvito.alarm.pillreminder.model;

import android.content.Context;

import app.alarm.data.AlarmDao;
import app.alarm.data.AlarmFutureDao;
import app.alarm.data.AlarmReminderDao;
import app.alarm.data.AlarmScheduleSource;
import app.alarm.data.MedicationDao;

import java.util.Arrays;

import androidx.room.migration.Migration;

import migrations.Migration1;
import migrations.Migration2;
import migrations.Migration3;
import migrations.Migration4;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class ApplicationDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();
    /**
     * Shared static array; create hands the builder a copy of it rather than this array.
     */
    private static final Migration[] migrations = {new Migration1(), new Migration2(), new Migration3(), new Migration4()};

    public static final Migration[] getMigrations() {
        return migrations;
    }

    public abstract AlarmDao alarmDao();

    public abstract MedicationDao medicationDao();

    public abstract AlarmScheduleSource alarmPastDao();

    public abstract AlarmFutureDao alarmFutureDao();

    public abstract AlarmReminderDao alarmReminderDao();

    public static final class Companion {

        public final ApplicationDatabase create(Context context) {
            // With destructive fallback, an upgrade that no registered migration covers drops and
            // recreates every table instead of failing, so those rows are lost.
            RoomDatabase.Builder builder = Room.databaseBuilder(context, ApplicationDatabase.class, "pill_reminder.sqlite")
                    .fallbackToDestructiveMigration()
                    // The app reads and writes from the main thread (e.g. BaseActivity.onResume).
                    .allowMainThreadQueries();
            Migration[] allMigrations = ApplicationDatabase.getMigrations();
            // Arrays.copyOf with the full length gives a new array holding the same four
            // migrations. The cast is needed because the raw builder's build returns RoomDatabase.
            return (ApplicationDatabase) builder.addMigrations(Arrays.copyOf(allMigrations, allMigrations.length)).build();
        }

        /**
         * Private, so the Companion field is the only instance.
         */
        private Companion() {}
    }
}

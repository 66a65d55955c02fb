/*
 * Exposes the application database and its DAOs. provideApplicationDatabase creates the database
 * from the stored Android Context, and each DAO method takes a database instance and returns the
 * matching accessor from it. Nothing is cached here, so the DAOs share one database only if the
 * caller passes the same instance to each.
 */
package di;

import android.content.Context;
import app.alarm.data.AlarmDao;
import app.alarm.data.MedicationDao;
import app.alarm.data.AlarmFutureDao;
import app.alarm.data.AlarmReminderDao;
import app.alarm.data.AlarmScheduleSource;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;

public final class DatabaseModule {
    /**
     * Held for the module's lifetime and used only to create the database.
     */
    private final Context context;

    public DatabaseModule(Context context) {
        this.context = context;
    }

    public AlarmDao provideAlarmDao(ApplicationDatabase applicationDatabase) {
        return applicationDatabase.alarmDao();
    }

    public AlarmFutureDao provideAlarmFutureDao(ApplicationDatabase applicationDatabase) {
        return applicationDatabase.alarmFutureDao();
    }

    public AlarmScheduleSource provideAlarmPastDao(ApplicationDatabase applicationDatabase) {
        return applicationDatabase.alarmPastDao();
    }

    public AlarmReminderDao provideAlarmReminderDao(ApplicationDatabase applicationDatabase) {
        return applicationDatabase.alarmReminderDao();
    }

    public ApplicationDatabase provideApplicationDatabase() {
        return ApplicationDatabase.Companion.create(context);
    }

    public MedicationDao provideMedicationDao(ApplicationDatabase applicationDatabase) {
        return applicationDatabase.medicationDao();
    }
}

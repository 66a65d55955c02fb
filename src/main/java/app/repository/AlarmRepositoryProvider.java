/*
 * Builds an AlarmRepository on demand from four javax.inject Providers, one per DAO, in the shape
 * of a dependency-injection factory. create only wraps the providers. get pulls one object from
 * each, casts it to its DAO type and passes them in constructor order to newInstance. newInstance
 * can also be called directly with DAOs already in hand. Every get call constructs a new
 * repository.
 */
package app.repository;

import app.alarm.data.AlarmDao;
import app.alarm.data.AlarmFutureDao;
import app.alarm.data.AlarmReminderDao;
import app.alarm.data.AlarmScheduleSource;

import javax.inject.Provider;

public final class AlarmRepositoryProvider implements Provider {

    /**
     * Raw Provider types, so what they yield is only checked by the casts in get.
     */
    private final Provider alarmProvider;
    private final Provider alarmFutureProvider;
    private final Provider alarmPastProvider;
    private final Provider alarmReminderProvider;

    public AlarmRepositoryProvider(
            Provider alarmProvider,
            Provider alarmFutureProvider,
            Provider alarmPastProvider,
            Provider alarmReminderProvider
    ) {
        this.alarmProvider = alarmProvider;
        this.alarmFutureProvider = alarmFutureProvider;
        this.alarmPastProvider = alarmPastProvider;
        this.alarmReminderProvider = alarmReminderProvider;
    }

    public static AlarmRepositoryProvider create(
            Provider alarmProvider,
            Provider alarmFutureProvider,
            Provider alarmPastProvider,
            Provider alarmReminderProvider
    ) {
        return new AlarmRepositoryProvider(
                alarmProvider, alarmFutureProvider, alarmPastProvider, alarmReminderProvider);
    }

    public static AlarmRepository newInstance(
        AlarmDao alarmDao,
        AlarmFutureDao alarmFutureDao,
        AlarmScheduleSource alarmPastDao,
        AlarmReminderDao alarmReminderDao
    ) {
        return new AlarmRepository(
            alarmDao,
            alarmFutureDao,
            alarmPastDao,
            alarmReminderDao
        );
    }

    @Override
    public AlarmRepository get() {
        // A provider that yields the wrong type fails here with a ClassCastException. Order
        // matters: the third provider becomes alarmPastDao.
        return newInstance(
                (AlarmDao) this.alarmProvider.get(),
                (AlarmFutureDao) this.alarmFutureProvider.get(),
                (AlarmScheduleSource) this.alarmPastProvider.get(),
                (AlarmReminderDao) this.alarmReminderProvider.get()
        );
    }
}

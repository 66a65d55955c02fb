package app.repository;

import app.alarm.data.AlarmScheduleSource;
import app.alarm.data.MedicationDao;

import javax.inject.Provider;

/**
 * Factory that builds a fresh MedicationRepository from a medication provider and a past-alarm
 * provider on each get call.
 */
public final class MedicationRepositoryProvider implements Provider {

    private final Provider alarmProvider;
    private final Provider alarmPastProvider;

    public MedicationRepositoryProvider(Provider provider, Provider provider2) {
        this.alarmProvider = provider;
        this.alarmPastProvider = provider2;
    }

    public static MedicationRepositoryProvider create(Provider provider, Provider provider2) {
        return new MedicationRepositoryProvider(provider, provider2);
    }

    public static MedicationRepository newInstance(MedicationDao medicationDao, AlarmScheduleSource alarmPastDao) {
        return new MedicationRepository(medicationDao, alarmPastDao);
    }

    @Override
    public MedicationRepository get() {
        // The first provider must yield a MedicationDao and the second an AlarmScheduleSource, or
        // the casts throw.
        return newInstance((MedicationDao) this.alarmProvider.get(), (AlarmScheduleSource) this.alarmPastProvider.get());
    }
}

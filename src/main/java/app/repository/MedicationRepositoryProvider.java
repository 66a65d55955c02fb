/*
 * Builds a new MedicationRepository on every get call, from one provider for the medication DAO
 * and one for the schedule source. create only wraps the providers, and newInstance constructs a
 * repository directly from ready DAOs.
 */
package app.repository;

import app.alarm.data.AlarmScheduleSource;
import app.alarm.data.MedicationDao;

import javax.inject.Provider;

public final class MedicationRepositoryProvider implements Provider {

    private final Provider medicationProvider;
    private final Provider alarmPastProvider;

    public MedicationRepositoryProvider(Provider medicationProvider, Provider alarmPastProvider) {
        this.medicationProvider = medicationProvider;
        this.alarmPastProvider = alarmPastProvider;
    }

    public static MedicationRepositoryProvider create(Provider medicationProvider, Provider alarmPastProvider) {
        return new MedicationRepositoryProvider(medicationProvider, alarmPastProvider);
    }

    public static MedicationRepository newInstance(MedicationDao medicationDao, AlarmScheduleSource alarmPastDao) {
        return new MedicationRepository(medicationDao, alarmPastDao);
    }

    @Override
    public MedicationRepository get() {
        // Casts each raw provider result; the order must match the constructor, with medication
        // DAO first and schedule source second.
        return newInstance((MedicationDao) this.medicationProvider.get(), (AlarmScheduleSource) this.alarmPastProvider.get());
    }
}

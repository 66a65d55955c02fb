/*
 * Supplies ScheduleViewModel instances for dependency injection. It holds one javax.inject
 * Provider per constructor dependency. On each get call it asks every provider for a value and
 * builds a new view model from them. create wraps four providers in a factory, and newInstance
 * builds a view model directly from already-resolved dependencies, which get reuses.
 */
package app.alarm.viewmodel;

import javax.inject.Provider;

import app.repository.AlarmRepository;
import app.repository.MedicationRepository;

import onboarding.AlarmScheduler;
import onboarding.FirebaseAnalyticsHelper;

public final class ScheduleViewModelFactory implements Provider<ScheduleViewModel> {
  private final Provider<AlarmRepository> alarmRepositoryProvider;

  private final Provider<MedicationRepository> medicationRepositoryProvider;

  private final Provider<AlarmScheduler> alarmManagerHelperProvider;

  private final Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;

  public ScheduleViewModelFactory(
      Provider<AlarmRepository> alarmRepositoryProvider,
      Provider<MedicationRepository> medicationRepositoryProvider,
      Provider<AlarmScheduler> alarmManagerHelperProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider) {
    this.alarmRepositoryProvider = alarmRepositoryProvider;
    this.medicationRepositoryProvider = medicationRepositoryProvider;
    this.alarmManagerHelperProvider = alarmManagerHelperProvider;
    this.firebaseAnalyticsHelperProvider = firebaseAnalyticsHelperProvider;
  }

  @Override
  public ScheduleViewModel get() {
    // The providers are queried on every call, so whether view models share dependencies depends
    // on how those providers are scoped, not on this class.
    return newInstance(alarmRepositoryProvider.get(), medicationRepositoryProvider.get(), alarmManagerHelperProvider.get(), firebaseAnalyticsHelperProvider.get());
  }

  public static ScheduleViewModelFactory create(
      Provider<AlarmRepository> alarmRepositoryProvider,
      Provider<MedicationRepository> medicationRepositoryProvider,
      Provider<AlarmScheduler> alarmManagerHelperProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider) {
    return new ScheduleViewModelFactory(alarmRepositoryProvider, medicationRepositoryProvider, alarmManagerHelperProvider, firebaseAnalyticsHelperProvider);
  }

  /**
   * Parameter order mirrors the ScheduleViewModel constructor, so changing one requires matching
   * changes here and in get.
   */
  public static ScheduleViewModel newInstance(AlarmRepository alarmRepository,
      MedicationRepository medicationRepository, AlarmScheduler alarmManagerHelper,
      FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
    return new ScheduleViewModel(alarmRepository, medicationRepository, alarmManagerHelper, firebaseAnalyticsHelper);
  }
}

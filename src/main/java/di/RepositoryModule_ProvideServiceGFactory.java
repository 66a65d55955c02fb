package di;

import javax.inject.Provider;
import onboarding.SystemSettingsHelper;
import dagger.internal.Preconditions;
import app.alarm.viewmodel.ScheduleViewModel;

/**
 * Supplies SystemSettingsHelper built from a ScheduleViewModel; each get() resolves a
 * ScheduleViewModel from providerProvider, so the helper sees whatever instance that provider
 * hands out.
 */
public final class RepositoryModule_ProvideServiceGFactory implements Provider<SystemSettingsHelper> {
  private final ApplicationModule module;

  private final Provider<ScheduleViewModel> providerProvider;

  public RepositoryModule_ProvideServiceGFactory(ApplicationModule module,
      Provider<ScheduleViewModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SystemSettingsHelper get() {
    return proxyProvideServiceG(module, providerProvider.get());
  }

  public static RepositoryModule_ProvideServiceGFactory create(ApplicationModule module,
      Provider<ScheduleViewModel> providerProvider) {
    return new RepositoryModule_ProvideServiceGFactory(module, providerProvider);
  }

  public static SystemSettingsHelper proxyProvideServiceG(ApplicationModule instance,
      ScheduleViewModel provider) {
    // A null from provideServiceG fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceG(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

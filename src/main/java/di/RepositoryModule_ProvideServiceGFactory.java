package di;

import inject.Provider;
import onboarding.SystemSettingsHelper;
import util.Preconditions;
import viewmodel.ScheduleViewModel;

/**
 * Supplies SystemSettingsHelper built from a ScheduleViewModel; each get() resolves a
 * ScheduleViewModel from providerProvider, so the helper sees whatever instance that provider
 * hands out.
 */
public final class RepositoryModule_ProvideServiceGFactory implements Provider<SystemSettingsHelper> {
  private final RepositoryModule module;

  private final Provider<ScheduleViewModel> providerProvider;

  public RepositoryModule_ProvideServiceGFactory(RepositoryModule module,
      Provider<ScheduleViewModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SystemSettingsHelper get() {
    return proxyProvideServiceG(module, providerProvider.get());
  }

  public static RepositoryModule_ProvideServiceGFactory create(RepositoryModule module,
      Provider<ScheduleViewModel> providerProvider) {
    return new RepositoryModule_ProvideServiceGFactory(module, providerProvider);
  }

  public static SystemSettingsHelper proxyProvideServiceG(RepositoryModule instance,
      ScheduleViewModel provider) {
    // A null from provideServiceG fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceG(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

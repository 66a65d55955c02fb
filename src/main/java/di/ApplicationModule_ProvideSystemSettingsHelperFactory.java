/*
 * Adapts ApplicationModule.provideSystemSettingsHelper to a Provider of SystemSettingsHelper.
 * get() first resolves a ScheduleViewModel from providerProvider, then passes it with the module
 * to the static proxy. The proxy calls the module and rejects a null result. The module reference
 * is held for the factory's lifetime, while the view model is fetched again on every call.
 */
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
public final class ApplicationModule_ProvideSystemSettingsHelperFactory implements Provider<SystemSettingsHelper> {
  private final ApplicationModule module;

  private final Provider<ScheduleViewModel> providerProvider;

  public ApplicationModule_ProvideSystemSettingsHelperFactory(ApplicationModule module,
      Provider<ScheduleViewModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SystemSettingsHelper get() {
    // If providerProvider.get() throws, provideSystemSettingsHelper is never reached and nothing
    // is returned.
    return proxyProvideSystemSettingsHelper(module, providerProvider.get());
  }

  public static ApplicationModule_ProvideSystemSettingsHelperFactory create(ApplicationModule module,
      Provider<ScheduleViewModel> providerProvider) {
    return new ApplicationModule_ProvideSystemSettingsHelperFactory(module, providerProvider);
  }

  /**
   * Usable without a factory instance. get() routes through it, so both paths apply the same null
   * check.
   */
  public static SystemSettingsHelper proxyProvideSystemSettingsHelper(ApplicationModule instance,
      ScheduleViewModel provider) {
    // A null from provideSystemSettingsHelper fails here with this message.
    return Preconditions.checkNotNull(instance.provideSystemSettingsHelper(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

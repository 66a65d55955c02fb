/*
 * Adapts ConfigModule.provideRatePromptScheduler to a Provider of RatePromptScheduler. Each get()
 * resolves AppPreferences from preferencesProvider and passes it with the module to the static
 * proxy. The proxy makes the call and rejects a null result. Only the module and the preferences
 * provider are stored.
 */
package di;

import javax.inject.Provider;
import onboarding.AppPreferences;
import util.RatePromptScheduler;
import dagger.internal.Preconditions;

/**
 * Builds a RatePromptScheduler from AppPreferences on each get(); since provideRatePromptScheduler always
 * constructs anew, callers get a separate scheduler per call.
 */
public final class ConfigModule_ProvideRatePromptSchedulerFactory implements Provider<RatePromptScheduler> {
  private final ConfigModule module;

  /**
   * Asked once per get(). A failure here stops the scheduler from being built.
   */
  private final Provider<AppPreferences> preferencesProvider;

  public ConfigModule_ProvideRatePromptSchedulerFactory(ConfigModule module,
      Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RatePromptScheduler get() {
    return proxyProvideRatePromptScheduler(module, preferencesProvider.get());
  }

  public static ConfigModule_ProvideRatePromptSchedulerFactory create(ConfigModule module,
      Provider<AppPreferences> preferencesProvider) {
    return new ConfigModule_ProvideRatePromptSchedulerFactory(module, preferencesProvider);
  }

  /**
   * Callable without a factory instance, with the same null check that get() applies.
   */
  public static RatePromptScheduler proxyProvideRatePromptScheduler(ConfigModule instance,
      AppPreferences preferences) {
    // A null from provideRatePromptScheduler fails here with this message.
    return Preconditions.checkNotNull(instance.provideRatePromptScheduler(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}

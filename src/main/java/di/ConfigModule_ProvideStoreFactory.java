package di;

import javax.inject.Provider;
import onboarding.AppPreferences;
import util.RatePromptScheduler;
import dagger.internal.Preconditions;

/**
 * Builds a RatePromptScheduler from AppPreferences on each get(); since provideStore always
 * constructs anew, callers get a separate scheduler per call.
 */
public final class ConfigModule_ProvideStoreFactory implements Provider<RatePromptScheduler> {
  private final ConfigModule module;

  private final Provider<AppPreferences> preferencesProvider;

  public ConfigModule_ProvideStoreFactory(ConfigModule module,
      Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RatePromptScheduler get() {
    return proxyProvideStore(module, preferencesProvider.get());
  }

  public static ConfigModule_ProvideStoreFactory create(ConfigModule module,
      Provider<AppPreferences> preferencesProvider) {
    return new ConfigModule_ProvideStoreFactory(module, preferencesProvider);
  }

  public static RatePromptScheduler proxyProvideStore(ConfigModule instance,
      AppPreferences preferences) {
    // A null from provideStore fails here with this message.
    return Preconditions.checkNotNull(instance.provideStore(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}

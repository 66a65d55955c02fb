package di;

import javax.inject.Provider;
import onboarding.AppPreferences;
import dagger.internal.Preconditions;

/**
 * Supplies AppPreferences by calling provideServiceE on every get(); it has no dependencies and
 * caches nothing.
 */
public final class RepositoryModule_ProvideServiceEFactory implements Provider<AppPreferences> {
  private final ApplicationModule module;

  public RepositoryModule_ProvideServiceEFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppPreferences get() {
    return proxyProvideServiceE(module);
  }

  public static RepositoryModule_ProvideServiceEFactory create(ApplicationModule module) {
    return new RepositoryModule_ProvideServiceEFactory(module);
  }

  public static AppPreferences proxyProvideServiceE(ApplicationModule instance) {
    // A null from provideServiceE fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceE(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

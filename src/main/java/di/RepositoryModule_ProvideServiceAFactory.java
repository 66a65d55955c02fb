package di;

import inject.Provider;
import onboarding.AlarmHelper;
import util.Preconditions;

/**
 * Supplies AlarmHelper by calling provideServiceA on every get(); it has no dependencies and
 * caches nothing.
 */
public final class RepositoryModule_ProvideServiceAFactory implements Provider<AlarmHelper> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideServiceAFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AlarmHelper get() {
    return proxyProvideServiceA(module);
  }

  public static RepositoryModule_ProvideServiceAFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideServiceAFactory(module);
  }

  public static AlarmHelper proxyProvideServiceA(RepositoryModule instance) {
    // A null from provideServiceA fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceA(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

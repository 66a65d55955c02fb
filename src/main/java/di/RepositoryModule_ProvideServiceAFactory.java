package di;

import javax.inject.Provider;
import onboarding.AlarmScheduler;
import dagger.internal.Preconditions;

/**
 * Supplies AlarmScheduler by calling provideServiceA on every get(); it has no dependencies and
 * caches nothing.
 */
public final class RepositoryModule_ProvideServiceAFactory implements Provider<AlarmScheduler> {
  private final ApplicationModule module;

  public RepositoryModule_ProvideServiceAFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AlarmScheduler get() {
    return proxyProvideServiceA(module);
  }

  public static RepositoryModule_ProvideServiceAFactory create(ApplicationModule module) {
    return new RepositoryModule_ProvideServiceAFactory(module);
  }

  public static AlarmScheduler proxyProvideServiceA(ApplicationModule instance) {
    // A null from provideServiceA fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceA(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

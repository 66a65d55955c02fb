package di;

import inject.Provider;
import onboarding.FirebaseAnalyticsHelper;
import util.Preconditions;

/**
 * Supplies FirebaseAnalyticsHelper by calling provideServiceB on every get(); it has no
 * dependencies and caches nothing itself.
 */
public final class RepositoryModule_ProvideServiceBFactory implements Provider<FirebaseAnalyticsHelper> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideServiceBFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalyticsHelper get() {
    return proxyProvideServiceB(module);
  }

  public static RepositoryModule_ProvideServiceBFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideServiceBFactory(module);
  }

  public static FirebaseAnalyticsHelper proxyProvideServiceB(RepositoryModule instance) {
    // A null from provideServiceB fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package di;

import javax.inject.Provider;
import onboarding.FirebaseAnalyticsHelper;
import dagger.internal.Preconditions;

/**
 * Supplies FirebaseAnalyticsHelper by calling provideServiceB on every get(); it has no
 * dependencies and caches nothing itself.
 */
public final class RepositoryModule_ProvideServiceBFactory implements Provider<FirebaseAnalyticsHelper> {
  private final ApplicationModule module;

  public RepositoryModule_ProvideServiceBFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalyticsHelper get() {
    return proxyProvideServiceB(module);
  }

  public static RepositoryModule_ProvideServiceBFactory create(ApplicationModule module) {
    return new RepositoryModule_ProvideServiceBFactory(module);
  }

  public static FirebaseAnalyticsHelper proxyProvideServiceB(ApplicationModule instance) {
    // A null from provideServiceB fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package di;

import inject.Provider;
import onboarding.NotificationManagerHelper;
import util.Preconditions;

/**
 * Supplies NotificationManagerHelper by calling provideServiceD on every get(); it has no
 * dependencies and caches nothing itself.
 */
public final class RepositoryModule_ProvideServiceDFactory implements Provider<NotificationManagerHelper> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideServiceDFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public NotificationManagerHelper get() {
    return proxyProvideServiceD(module);
  }

  public static RepositoryModule_ProvideServiceDFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideServiceDFactory(module);
  }

  public static NotificationManagerHelper proxyProvideServiceD(RepositoryModule instance) {
    // A null from provideServiceD fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceD(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

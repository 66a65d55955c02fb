package di;

import javax.inject.Provider;
import onboarding.NotificationManagerHelper;
import dagger.internal.Preconditions;

/**
 * Supplies NotificationManagerHelper by calling provideServiceD on every get(); it has no
 * dependencies and caches nothing itself.
 */
public final class RepositoryModule_ProvideServiceDFactory implements Provider<NotificationManagerHelper> {
  private final ApplicationModule module;

  public RepositoryModule_ProvideServiceDFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NotificationManagerHelper get() {
    return proxyProvideServiceD(module);
  }

  public static RepositoryModule_ProvideServiceDFactory create(ApplicationModule module) {
    return new RepositoryModule_ProvideServiceDFactory(module);
  }

  public static NotificationManagerHelper proxyProvideServiceD(ApplicationModule instance) {
    // A null from provideServiceD fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceD(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

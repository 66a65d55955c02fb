/*
 * Adapts ApplicationModule to Provider for NotificationManagerHelper: create wraps a module, and
 * each get runs the module's provide method through a null check.
 */
package di;

import javax.inject.Provider;
import onboarding.NotificationManagerHelper;
import dagger.internal.Preconditions;

/**
 * Supplies NotificationManagerHelper by calling provideNotificationManagerHelper on every get(); it has no
 * dependencies and caches nothing itself.
 */
public final class ApplicationModule_ProvideNotificationManagerHelperFactory implements Provider<NotificationManagerHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNotificationManagerHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NotificationManagerHelper get() {
    // The module caches the helper, so later gets return the same instance; the first may also
    // build the shared analytics helper.
    return proxyProvideNotificationManagerHelper(module);
  }

  public static ApplicationModule_ProvideNotificationManagerHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideNotificationManagerHelperFactory(module);
  }

  /**
   * Static so callers can provide without a factory instance.
   */
  public static NotificationManagerHelper proxyProvideNotificationManagerHelper(ApplicationModule instance) {
    // A null from provideNotificationManagerHelper fails here with this message.
    return Preconditions.checkNotNull(instance.provideNotificationManagerHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

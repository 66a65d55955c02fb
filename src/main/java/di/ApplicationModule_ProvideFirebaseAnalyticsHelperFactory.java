/*
 * Adapts ApplicationModule to Provider for FirebaseAnalyticsHelper: create wraps a module, and
 * each get runs the module's provide method through a null check.
 */
package di;

import javax.inject.Provider;
import onboarding.FirebaseAnalyticsHelper;
import dagger.internal.Preconditions;

/**
 * Supplies FirebaseAnalyticsHelper by calling provideFirebaseAnalyticsHelper on every get(); it has no
 * dependencies and caches nothing itself.
 */
public final class ApplicationModule_ProvideFirebaseAnalyticsHelperFactory implements Provider<FirebaseAnalyticsHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFirebaseAnalyticsHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalyticsHelper get() {
    // The module caches the helper, so the first get builds it under the module's lock and later
    // calls return that same instance.
    return proxyProvideFirebaseAnalyticsHelper(module);
  }

  public static ApplicationModule_ProvideFirebaseAnalyticsHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFirebaseAnalyticsHelperFactory(module);
  }

  /**
   * Static so callers can provide without a factory instance.
   */
  public static FirebaseAnalyticsHelper proxyProvideFirebaseAnalyticsHelper(ApplicationModule instance) {
    // A null from provideFirebaseAnalyticsHelper fails here with this message.
    return Preconditions.checkNotNull(instance.provideFirebaseAnalyticsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts ApplicationModule to Provider for AppPreferences: create wraps a module, and each get
 * runs the module's provide method through a null check.
 */
package di;

import javax.inject.Provider;
import onboarding.AppPreferences;
import dagger.internal.Preconditions;

/**
 * Supplies AppPreferences by calling provideAppPreferences on every get(); it has no dependencies and
 * caches nothing.
 */
public final class ApplicationModule_ProvideAppPreferencesFactory implements Provider<AppPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppPreferences get() {
    // The module caches its AppPreferences, so every get after the first returns the same
    // instance.
    return proxyProvideAppPreferences(module);
  }

  public static ApplicationModule_ProvideAppPreferencesFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppPreferencesFactory(module);
  }

  /**
   * Static so callers can provide without a factory instance.
   */
  public static AppPreferences proxyProvideAppPreferences(ApplicationModule instance) {
    // A null from provideAppPreferences fails here with this message.
    return Preconditions.checkNotNull(instance.provideAppPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

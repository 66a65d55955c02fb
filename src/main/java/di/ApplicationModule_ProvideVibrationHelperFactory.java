/*
 * Adapts ApplicationModule.provideVibrationHelper to the javax.inject Provider interface, so
 * Dagger can obtain VibrationHelper through get(). get() delegates to the static proxy. The module
 * call and its null check are therefore identical on both entry points.
 */
package di;

import javax.inject.Provider;
import onboarding.VibrationHelper;
import dagger.internal.Preconditions;

/**
 * Supplies VibrationHelper by calling provideVibrationHelper on every get(); it has no dependencies and
 * caches nothing.
 */
public final class ApplicationModule_ProvideVibrationHelperFactory implements Provider<VibrationHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideVibrationHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public VibrationHelper get() {
    return proxyProvideVibrationHelper(module);
  }

  /**
   * Equivalent to calling the constructor. The module is only stored here and is not called until
   * get().
   */
  public static ApplicationModule_ProvideVibrationHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideVibrationHelperFactory(module);
  }

  public static VibrationHelper proxyProvideVibrationHelper(ApplicationModule instance) {
    // A null from provideVibrationHelper fails here with this message.
    return Preconditions.checkNotNull(instance.provideVibrationHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

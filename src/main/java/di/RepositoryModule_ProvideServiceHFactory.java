package di;

import javax.inject.Provider;
import onboarding.VibrationHelper;
import dagger.internal.Preconditions;

/**
 * Supplies VibrationHelper by calling provideServiceH on every get(); it has no dependencies and
 * caches nothing.
 */
public final class RepositoryModule_ProvideServiceHFactory implements Provider<VibrationHelper> {
  private final ApplicationModule module;

  public RepositoryModule_ProvideServiceHFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public VibrationHelper get() {
    return proxyProvideServiceH(module);
  }

  public static RepositoryModule_ProvideServiceHFactory create(ApplicationModule module) {
    return new RepositoryModule_ProvideServiceHFactory(module);
  }

  public static VibrationHelper proxyProvideServiceH(ApplicationModule instance) {
    // A null from provideServiceH fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceH(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

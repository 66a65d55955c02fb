package di;

import javax.inject.Provider;
import onboarding.QuickstartPrompts;
import dagger.internal.Preconditions;

/**
 * Supplies QuickstartPrompts by calling provideServiceF on every get(); it has no dependencies and
 * caches nothing.
 */
public final class RepositoryModule_ProvideServiceFFactory implements Provider<QuickstartPrompts> {
  private final ApplicationModule module;

  public RepositoryModule_ProvideServiceFFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public QuickstartPrompts get() {
    return proxyProvideServiceF(module);
  }

  public static RepositoryModule_ProvideServiceFFactory create(ApplicationModule module) {
    return new RepositoryModule_ProvideServiceFFactory(module);
  }

  public static QuickstartPrompts proxyProvideServiceF(ApplicationModule instance) {
    // A null from provideServiceF fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceF(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

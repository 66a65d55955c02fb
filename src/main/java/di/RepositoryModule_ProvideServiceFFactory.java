package di;

import inject.Provider;
import onboarding.QuickstartPrompts;
import util.Preconditions;

/**
 * Supplies QuickstartPrompts by calling provideServiceF on every get(); it has no dependencies and
 * caches nothing.
 */
public final class RepositoryModule_ProvideServiceFFactory implements Provider<QuickstartPrompts> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideServiceFFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public QuickstartPrompts get() {
    return proxyProvideServiceF(module);
  }

  public static RepositoryModule_ProvideServiceFFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideServiceFFactory(module);
  }

  public static QuickstartPrompts proxyProvideServiceF(RepositoryModule instance) {
    // A null from provideServiceF fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceF(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package di;

import inject.Provider;
import onboarding.MediaPlayerHelper;
import util.Preconditions;

/**
 * Supplies MediaPlayerHelper by calling provideServiceC on every get(); it has no dependencies and
 * caches nothing.
 */
public final class RepositoryModule_ProvideServiceCFactory implements Provider<MediaPlayerHelper> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideServiceCFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public MediaPlayerHelper get() {
    return proxyProvideServiceC(module);
  }

  public static RepositoryModule_ProvideServiceCFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideServiceCFactory(module);
  }

  public static MediaPlayerHelper proxyProvideServiceC(RepositoryModule instance) {
    // A null from provideServiceC fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceC(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

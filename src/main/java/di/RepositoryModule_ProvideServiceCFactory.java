package di;

import javax.inject.Provider;
import onboarding.MediaPlayerHelper;
import dagger.internal.Preconditions;

/**
 * Supplies MediaPlayerHelper by calling provideServiceC on every get(); it has no dependencies and
 * caches nothing.
 */
public final class RepositoryModule_ProvideServiceCFactory implements Provider<MediaPlayerHelper> {
  private final ApplicationModule module;

  public RepositoryModule_ProvideServiceCFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MediaPlayerHelper get() {
    return proxyProvideServiceC(module);
  }

  public static RepositoryModule_ProvideServiceCFactory create(ApplicationModule module) {
    return new RepositoryModule_ProvideServiceCFactory(module);
  }

  public static MediaPlayerHelper proxyProvideServiceC(ApplicationModule instance) {
    // A null from provideServiceC fails here with this message.
    return Preconditions.checkNotNull(instance.provideServiceC(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts ApplicationModule to Provider for MediaPlayerHelper: create wraps a module, and each get
 * runs the module's provide method through a null check.
 */
package di;

import javax.inject.Provider;
import onboarding.MediaPlayerHelper;
import dagger.internal.Preconditions;

/**
 * Supplies MediaPlayerHelper by calling provideMediaPlayerHelper on every get(); it has no dependencies and
 * caches nothing.
 */
public final class ApplicationModule_ProvideMediaPlayerHelperFactory implements Provider<MediaPlayerHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMediaPlayerHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MediaPlayerHelper get() {
    // Each get yields a new helper with its own MediaPlayer, sharing only the cached preferences.
    return proxyProvideMediaPlayerHelper(module);
  }

  public static ApplicationModule_ProvideMediaPlayerHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMediaPlayerHelperFactory(module);
  }

  /**
   * Static so callers can provide without a factory instance.
   */
  public static MediaPlayerHelper proxyProvideMediaPlayerHelper(ApplicationModule instance) {
    // A null from provideMediaPlayerHelper fails here with this message.
    return Preconditions.checkNotNull(instance.provideMediaPlayerHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts ApplicationModule.provideQuickstartPrompts to the javax.inject Provider interface, so
 * Dagger can obtain QuickstartPrompts through get(). get() and the static proxy share one path.
 * The module call and its null check are therefore the same whichever entry point is used.
 */
package di;

import javax.inject.Provider;
import onboarding.QuickstartPrompts;
import dagger.internal.Preconditions;

/**
 * Supplies QuickstartPrompts by calling provideQuickstartPrompts on every get(); it has no dependencies and
 * caches nothing.
 */
public final class ApplicationModule_ProvideQuickstartPromptsFactory implements Provider<QuickstartPrompts> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideQuickstartPromptsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public QuickstartPrompts get() {
    return proxyProvideQuickstartPrompts(module);
  }

  /**
   * Equivalent to calling the constructor. The module is stored as given and is not called until
   * get().
   */
  public static ApplicationModule_ProvideQuickstartPromptsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideQuickstartPromptsFactory(module);
  }

  public static QuickstartPrompts proxyProvideQuickstartPrompts(ApplicationModule instance) {
    // A null from provideQuickstartPrompts fails here with this message.
    return Preconditions.checkNotNull(instance.provideQuickstartPrompts(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

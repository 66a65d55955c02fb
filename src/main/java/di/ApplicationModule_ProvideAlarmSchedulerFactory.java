/*
 * Adapts ApplicationModule to Provider for AlarmScheduler: create wraps a module, and each get
 * runs the module's provide method through a null check.
 */
package di;

import javax.inject.Provider;
import onboarding.AlarmScheduler;
import dagger.internal.Preconditions;

/**
 * Supplies AlarmScheduler by calling provideAlarmScheduler on every get(); it has no dependencies and
 * caches nothing.
 */
public final class ApplicationModule_ProvideAlarmSchedulerFactory implements Provider<AlarmScheduler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAlarmSchedulerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AlarmScheduler get() {
    // The module builds a new AlarmScheduler on each call, so each get returns a different one.
    return proxyProvideAlarmScheduler(module);
  }

  public static ApplicationModule_ProvideAlarmSchedulerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAlarmSchedulerFactory(module);
  }

  /**
   * Static so callers can provide without a factory instance.
   */
  public static AlarmScheduler proxyProvideAlarmScheduler(ApplicationModule instance) {
    // A null from provideAlarmScheduler fails here with this message.
    return Preconditions.checkNotNull(instance.provideAlarmScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

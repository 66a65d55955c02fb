/*
 * Adapts DatabaseModule.provideAlarmPastDao to a Provider typed as AlarmScheduleSource. get()
 * resolves the ApplicationDatabase and passes it with the module to the static proxy. The proxy
 * makes the module call and rejects a null result. Consumers see only the AlarmScheduleSource
 * type, whatever the module actually returns.
 */
package di;

import javax.inject.Provider;
import app.alarm.data.AlarmScheduleSource;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;
import dagger.internal.Preconditions;

/**
 * Supplies the AlarmScheduleSource on each get(), resolving the database provider first and then
 * delegating to DatabaseModule.provideAlarmPastDao; this factory keeps no instance between calls.
 */
public final class DatabaseModule_ProvideAlarmPastDaoFactory implements Provider<AlarmScheduleSource> {
  private final DatabaseModule module;

  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ProvideAlarmPastDaoFactory(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmScheduleSource get() {
    // A failing databaseProvider stops the call before provideAlarmPastDao runs.
    return proxyProvideAlarmPastDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideAlarmPastDaoFactory create(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAlarmPastDaoFactory(module, databaseProvider);
  }

  /**
   * Reachable without a factory instance. The return type is AlarmScheduleSource even though the
   * module method is named provideAlarmPastDao.
   */
  public static AlarmScheduleSource proxyProvideAlarmPastDao(DatabaseModule instance,
      ApplicationDatabase database) {
    // A null from provideAlarmPastDao fails here with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(instance.provideAlarmPastDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}

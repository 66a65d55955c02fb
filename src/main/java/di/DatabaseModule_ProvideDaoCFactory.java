package di;

import javax.inject.Provider;
import app.alarm.data.AlarmScheduleSource;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;
import dagger.internal.Preconditions;

/**
 * Supplies the AlarmScheduleSource on each get(), resolving the database provider first and then
 * delegating to DatabaseModule.provideDaoC; this factory keeps no instance between calls.
 */
public final class DatabaseModule_ProvideDaoCFactory implements Provider<AlarmScheduleSource> {
  private final DatabaseModule module;

  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ProvideDaoCFactory(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmScheduleSource get() {
    return proxyProvideDaoC(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideDaoCFactory create(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDaoCFactory(module, databaseProvider);
  }

  public static AlarmScheduleSource proxyProvideDaoC(DatabaseModule instance,
      ApplicationDatabase database) {
    // A null from provideDaoC fails here with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(instance.provideDaoC(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}

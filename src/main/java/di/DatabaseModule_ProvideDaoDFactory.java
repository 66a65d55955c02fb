package di;

import javax.inject.Provider;
import app.alarm.data.AlarmReminderDao;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;
import dagger.internal.Preconditions;

/**
 * Supplies the AlarmReminderDao on each get(), resolving the database provider first and then
 * delegating to DatabaseModule.provideDaoD; this factory keeps no instance between calls.
 */
public final class DatabaseModule_ProvideDaoDFactory implements Provider<AlarmReminderDao> {
  private final DatabaseModule module;

  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ProvideDaoDFactory(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmReminderDao get() {
    return proxyProvideDaoD(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideDaoDFactory create(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDaoDFactory(module, databaseProvider);
  }

  public static AlarmReminderDao proxyProvideDaoD(DatabaseModule instance,
      ApplicationDatabase database) {
    // A null from provideDaoD fails here with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(instance.provideDaoD(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}

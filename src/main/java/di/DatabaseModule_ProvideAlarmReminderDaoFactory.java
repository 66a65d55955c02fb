/*
 * Adapts DatabaseModule.provideAlarmReminderDao to a Provider of AlarmReminderDao. get() obtains
 * an ApplicationDatabase from databaseProvider and passes it with the module to the static proxy.
 * The proxy calls the module and rejects a null result. The factory holds only those two
 * references and builds nothing until get() is called.
 */
package di;

import javax.inject.Provider;
import app.alarm.data.AlarmReminderDao;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;
import dagger.internal.Preconditions;

/**
 * Supplies the AlarmReminderDao on each get(), resolving the database provider first and then
 * delegating to DatabaseModule.provideAlarmReminderDao; this factory keeps no instance between calls.
 */
public final class DatabaseModule_ProvideAlarmReminderDaoFactory implements Provider<AlarmReminderDao> {
  private final DatabaseModule module;

  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ProvideAlarmReminderDaoFactory(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmReminderDao get() {
    // The database is resolved first, so a failure there means provideAlarmReminderDao is never
    // invoked.
    return proxyProvideAlarmReminderDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideAlarmReminderDaoFactory create(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAlarmReminderDaoFactory(module, databaseProvider);
  }

  /**
   * Usable without a factory instance. get() goes through it, so the null rule is the same on both
   * paths.
   */
  public static AlarmReminderDao proxyProvideAlarmReminderDao(DatabaseModule instance,
      ApplicationDatabase database) {
    // A null from provideAlarmReminderDao fails here with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(instance.provideAlarmReminderDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}

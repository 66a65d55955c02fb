/*
 * Adapts DatabaseModule.provideAlarmDao to a Provider of AlarmDao. get() takes an
 * ApplicationDatabase from databaseProvider and hands it with the module to the static proxy. The
 * proxy calls the module and fails on a null result. The DAO is tied to whichever database
 * instance databaseProvider returns at that moment.
 */
package di;

import javax.inject.Provider;
import app.alarm.data.AlarmDao;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;
import dagger.internal.Preconditions;

/**
 * Supplies the AlarmDao on each get(), resolving the database provider first and then delegating
 * to DatabaseModule.provideAlarmDao; this factory keeps no instance between calls.
 */
public final class DatabaseModule_ProvideAlarmDaoFactory implements Provider<AlarmDao> {
  private final DatabaseModule module;

  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ProvideAlarmDaoFactory(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmDao get() {
    // If databaseProvider.get() throws, the module is never called.
    return proxyProvideAlarmDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideAlarmDaoFactory create(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAlarmDaoFactory(module, databaseProvider);
  }

  /**
   * Reachable without a factory instance. get() routes through it, so both share the same null
   * rule.
   */
  public static AlarmDao proxyProvideAlarmDao(DatabaseModule instance, ApplicationDatabase database) {
    // A null from provideAlarmDao fails here with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(instance.provideAlarmDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts DatabaseModule.provideAlarmFutureDao to a Provider of AlarmFutureDao. get() resolves the
 * ApplicationDatabase, then calls the static proxy with it and the module. The proxy asks the
 * module for the DAO and rejects a null result. Only the module and the database provider are
 * stored, and both are fixed at construction.
 */
package di;

import javax.inject.Provider;
import app.alarm.data.AlarmFutureDao;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;
import dagger.internal.Preconditions;

/**
 * Supplies the AlarmFutureDao by asking DatabaseModule for it on each get(), resolving the
 * database first; nothing is cached here, so any sharing depends on the database provider.
 */
public final class DatabaseModule_ProvideAlarmFutureDaoFactory implements Provider<AlarmFutureDao> {
  private final DatabaseModule module;

  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ProvideAlarmFutureDaoFactory(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmFutureDao get() {
    // The database is resolved before the module is touched, so a failing database provider stops
    // the call.
    return proxyProvideAlarmFutureDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideAlarmFutureDaoFactory create(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAlarmFutureDaoFactory(module, databaseProvider);
  }

  /**
   * Static entry with the same null check as get(), usable without a factory instance.
   */
  public static AlarmFutureDao proxyProvideAlarmFutureDao(DatabaseModule instance,
      ApplicationDatabase database) {
    // A null from provideAlarmFutureDao fails here with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(instance.provideAlarmFutureDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}

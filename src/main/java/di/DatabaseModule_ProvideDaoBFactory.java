package di;

import javax.inject.Provider;
import app.alarm.data.AlarmFutureDao;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;
import dagger.internal.Preconditions;

/**
 * Supplies the AlarmFutureDao by asking DatabaseModule for it on each get(), resolving the
 * database first; nothing is cached here, so any sharing depends on the database provider.
 */
public final class DatabaseModule_ProvideDaoBFactory implements Provider<AlarmFutureDao> {
  private final DatabaseModule module;

  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ProvideDaoBFactory(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmFutureDao get() {
    return proxyProvideDaoB(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideDaoBFactory create(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDaoBFactory(module, databaseProvider);
  }

  public static AlarmFutureDao proxyProvideDaoB(DatabaseModule instance,
      ApplicationDatabase database) {
    // A null from provideDaoB fails here with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(instance.provideDaoB(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}

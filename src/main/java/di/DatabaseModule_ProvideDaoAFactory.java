package di;

import javax.inject.Provider;
import app.alarm.data.AlarmDao;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;
import dagger.internal.Preconditions;

/**
 * Supplies the AlarmDao on each get(), resolving the database provider first and then delegating
 * to DatabaseModule.provideDaoA; this factory keeps no instance between calls.
 */
public final class DatabaseModule_ProvideDaoAFactory implements Provider<AlarmDao> {
  private final DatabaseModule module;

  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ProvideDaoAFactory(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmDao get() {
    return proxyProvideDaoA(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideDaoAFactory create(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDaoAFactory(module, databaseProvider);
  }

  public static AlarmDao proxyProvideDaoA(DatabaseModule instance, ApplicationDatabase database) {
    // A null from provideDaoA fails here with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(instance.provideDaoA(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}

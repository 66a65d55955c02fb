/*
 * Adapts DatabaseModule.provideMedicationDao to a Provider of MedicationDao. get() resolves the
 * ApplicationDatabase, then hands it with the module to the static proxy. The proxy calls the
 * module and rejects a null result. The DAO is always built against whatever database
 * databaseProvider yields on that call.
 */
package di;

import javax.inject.Provider;
import app.alarm.data.MedicationDao;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;
import dagger.internal.Preconditions;

/**
 * Supplies the MedicationDao on each get(), resolving the database provider first and then delegating
 * to DatabaseModule.provideMedicationDao; this factory keeps no instance between calls.
 */
public final class DatabaseModule_ProvideMedicationDaoFactory implements Provider<MedicationDao> {
  private final DatabaseModule module;

  private final Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ProvideMedicationDaoFactory(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MedicationDao get() {
    // If databaseProvider.get() throws, the exception surfaces here and the module is not reached.
    return proxyProvideMedicationDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideMedicationDaoFactory create(DatabaseModule module,
      Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideMedicationDaoFactory(module, databaseProvider);
  }

  /**
   * Static entry that gives the same module call and null check as get(), without a factory
   * instance.
   */
  public static MedicationDao proxyProvideMedicationDao(DatabaseModule instance,
      ApplicationDatabase database) {
    // A null from provideMedicationDao fails here with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(instance.provideMedicationDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts DatabaseModule.provideApplicationDatabase to a Provider. get calls the static proxy each
 * time with no caching, so every get asks the module to create the database again.
 */
package di;

import javax.inject.Provider;
import app.talvito.alarm.pillreminder.model.ApplicationDatabase;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideApplicationDatabaseFactory implements Provider<ApplicationDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideApplicationDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ApplicationDatabase get() {
    return proxyProvideApplicationDatabase(module);
  }

  public static DatabaseModule_ProvideApplicationDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideApplicationDatabaseFactory(module);
  }

  public static ApplicationDatabase proxyProvideApplicationDatabase(DatabaseModule instance) {
    // Preconditions.checkNotNull throws NullPointerException carrying this message when the module
    // returns null, rather than handing null on to the caller.
    return Preconditions.checkNotNull(instance.provideApplicationDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

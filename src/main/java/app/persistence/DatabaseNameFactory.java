/*
 * Dagger factory that turns an Android Context into the database name string.
 */
package app.persistence;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseNameFactory implements Factory<String> {
    private final Provider<Context> contextProvider;

    public DatabaseNameFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        // Asks the context provider on every call, so nothing is cached here.
        return provideDatabaseName((Context) this.contextProvider.get());
    }

    public static DatabaseNameFactory create(Provider<Context> contextProvider) {
        return new DatabaseNameFactory(contextProvider);
    }

    public static String provideDatabaseName(Context context) {
        // If DatabaseName.getName returns null, Preconditions.checkNotNull throws a
        // NullPointerException with this message.
        return (String) Preconditions.checkNotNull(DatabaseName.getName(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}

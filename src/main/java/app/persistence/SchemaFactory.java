/*
 * Dagger factory that builds a SchemaConfig from a Context, a name and an integer version.
 */
package app.persistence;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SchemaFactory implements Factory<SchemaConfig> {
    private final Provider<Context> contextProvider;
    private final Provider<String> nameProvider;
    private final Provider<Integer> versionProvider;

    public SchemaFactory(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> versionProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.versionProvider = versionProvider;
    }

    @Override
    public SchemaConfig get() {
        // Each call resolves all three providers and returns a new SchemaConfig. The version is
        // unboxed with intValue, so a null Integer from its provider throws a
        // NullPointerException.
        return newInstance((Context) this.contextProvider.get(), (String) this.nameProvider.get(), ((Integer) this.versionProvider.get()).intValue());
    }

    public static SchemaFactory create(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> versionProvider) {
        SchemaFactory schemaFactory = new SchemaFactory(contextProvider, nameProvider, versionProvider);
        return schemaFactory;
    }

    /**
     * Builds the config directly from plain values, with no providers involved.
     */
    public static SchemaConfig newInstance(Context context, String name, int version) {
        SchemaConfig schemaConfig = new SchemaConfig(context, name, version);
        return schemaConfig;
    }
}

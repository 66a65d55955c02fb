/*
 * Dagger factory for SqliteEventStore. It resolves the wall clock, monotonic clock, ad format and
 * schema config each time get is called, then builds a new store. The store config is passed along
 * as a Provider rather than as a value.
 */
package app.persistence;

import app.time.Clock;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventStoreFactory implements Factory<SqliteEventStore> {
    /**
     * Both clock providers share the type Provider<Clock>, so swapping the wall and monotonic
     * arguments still compiles. Only the order of the parameters tells them apart.
     */
    private final Provider<AdFormat> adFormatProvider;
    private final Provider<Clock> monotonicClockProvider;
    private final Provider<SchemaConfig> schemaConfigProvider;
    /**
     * Raw Provider with no type argument, so the compiler cannot check what it supplies.
     */
    private final Provider storeConfigProvider;
    private final Provider<Clock> wallClockProvider;

    public EventStoreFactory(Provider<Clock> wallClockProvider, Provider<Clock> monotonicClockProvider, Provider<AdFormat> adFormatProvider, Provider<SchemaConfig> schemaConfigProvider, Provider storeConfigProvider) {
        this.wallClockProvider = wallClockProvider;
        this.monotonicClockProvider = monotonicClockProvider;
        this.adFormatProvider = adFormatProvider;
        this.schemaConfigProvider = schemaConfigProvider;
        this.storeConfigProvider = storeConfigProvider;
    }

    @Override
    public SqliteEventStore get() {
        Clock wallClock = this.wallClockProvider.get();
        Clock monotonicClock = this.monotonicClockProvider.get();
        // Ad format and schema config are held as Object here and cast in newInstance. A provider
        // that returns the wrong type fails there with a ClassCastException.
        Object adFormat = this.adFormatProvider.get();
        Object schemaConfig = this.schemaConfigProvider.get();
        // the last dependency is handed on as a provider, not resolved here
        return newInstance(wallClock, monotonicClock, adFormat, schemaConfig, this.storeConfigProvider);
    }

    public static EventStoreFactory create(Provider<Clock> wallClockProvider, Provider<Clock> monotonicClockProvider, Provider<AdFormat> adFormatProvider, Provider<SchemaConfig> schemaConfigProvider, Provider storeConfigProvider) {
        EventStoreFactory eventStoreFactory = new EventStoreFactory(wallClockProvider, monotonicClockProvider, adFormatProvider, schemaConfigProvider, storeConfigProvider);
        return eventStoreFactory;
    }

    /**
     * Builds a store directly from values, without providers, for example in tests or when the
     * caller has already resolved the dependencies.
     */
    public static SqliteEventStore newInstance(Clock wallClock, Clock monotonicClock, Object adFormat, Object schemaConfig, Provider storeConfigProvider) {
        SqliteEventStore sqliteEventStore = new SqliteEventStore(wallClock, monotonicClock, (AdFormat) adFormat, (SchemaConfig) schemaConfig, storeConfigProvider);
        return sqliteEventStore;
    }
}

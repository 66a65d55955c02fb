/*
 * Storage contract for transport events grouped by TransportContext. It covers persisting,
 * loading, counting, deleting and expiring events, and recording failures and the next call time.
 * The store is Closeable, so callers must close it when done.
 */
package app.persistence;

import java.io.Closeable;

import app.transport.Event;
import app.transport.TransportContext;

public interface EventStore extends Closeable {
    long countEvents(TransportContext transportContext);

    void deleteEvents(Iterable<StoredEvent> iterable);

    int deleteExpired();

    boolean hasEvents(TransportContext transportContext);

    Iterable<TransportContext> loadAll();

    Iterable<StoredEvent> loadEvents(TransportContext transportContext);

    StoredEvent persist(TransportContext transportContext, Event event);

    void recordFailures(Iterable<StoredEvent> iterable);

    void recordNextCallTime(TransportContext transportContext, long time);
}

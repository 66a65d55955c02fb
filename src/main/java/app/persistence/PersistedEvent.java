/*
 * An event held by the store, immutable and identified by its numeric id, its transport context
 * and the event itself. Context and event are required, and the id is not checked. Equality and
 * hashing cover all three values, and equals works against any StoredEvent through its getters.
 */
package app.persistence;

import app.transport.Event;
import app.transport.TransportContext;

final class PersistedEvent extends StoredEvent {
    private final Event event;
    private final long eventId;
    private final TransportContext transportContext;

    /**
     * Context is checked before event, so when both are null the message is "Null
     * transportContext".
     */
    PersistedEvent(long id, TransportContext transportContext, Event event) {
        this.eventId = id;
        if (transportContext != null) {
            this.transportContext = transportContext;
            if (event != null) {
                this.event = event;
                return;
            }
            throw new NullPointerException("Null event");
        }
        throw new NullPointerException("Null transportContext");
    }

    @Override
    public Event getEvent() {
        return this.event;
    }

    @Override
    public long getId() {
        return this.eventId;
    }

    @Override
    public TransportContext getTransportContext() {
        return this.transportContext;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        // Accepts any StoredEvent subtype, not only PersistedEvent, and compares it through its
        // getters.
        if (!(obj instanceof StoredEvent)) {
            return false;
        }
        StoredEvent storedEvent = (StoredEvent) obj;
        if (this.eventId != storedEvent.getId() || !this.transportContext.equals(storedEvent.getTransportContext()) || !this.event.equals(storedEvent.getEvent())) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        long id = this.eventId;
        // The long id is folded to an int by XORing its high and low halves, then mixed with
        // multiplier 1000003. For example, id 5 gives 1000003 ^ 5 = 1000006 before the context and
        // event hashes are mixed in.
        return (((((1 * 1000003) ^ ((int) (id ^ (id >>> 32)))) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PersistedEvent{id=");
        stringBuilder.append(this.eventId);
        stringBuilder.append(", transportContext=");
        stringBuilder.append(this.transportContext);
        stringBuilder.append(", event=");
        stringBuilder.append(this.event);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}

/*
 * Contract for a component that holds metric events, schedules them by priority and is started.
 */
package app.persistence;

import app.metrics.EventBatch;
import app.metrics.EventCodec;

public interface EventSender {
    EventBatch getMetrics();

    void schedule(long value, EventCodec.Priority priority, String name);

    void start();
}

/*
 * Builds events stamped with the session's current info and a clock reading. It numbers them,
 * links each non-USAGES event to the one recorded before it, and hands the built form to the sink.
 */
package app.promo;

import android.os.SystemClock;

public final class EventRecorder {
  public final Session session;
  public final EventSink sink;
  public long lastEventTime;
  public int sequence = 1;
  public final EventState pending = new EventState();

  public EventRecorder(Session session, EventSink sink) {
    this.session = session;
    this.sink = sink;
  }

  /**
   * Uses the monotonic clock plus wall time once that clock is initialized, otherwise wall time
   * plus elapsed realtime.
   */
  public final Event createEvent(EventType type, String key) {
    InfoSetMessage info = this.session.currentInfo();
    Event event = new Event();
    event.sessionId = Session.DEFAULT_SESSION;
    event.type = type;
    event.name = key;

    if (MonotonicClock.initialized) {
      event.timestamp = MonotonicClock.getMonotonicTime();
      event.wallTimestamp = System.currentTimeMillis();
    } else {
      event.timestamp = System.currentTimeMillis();
      event.elapsedTimestamp = SystemClock.elapsedRealtime();
    }

    event.info = info.info;
    event.app = info.app;
    event.user = info.user;

    return event;
  }

  /**
   * Synchronized so the sequence counter and the pending previous-event state advance together;
   * USAGES events get no number and leave that state unchanged.
   */
  public final synchronized void record(Event event) {
    if (event.type != EventType.USAGES) {
      // Numbering starts at 1, so the first non-USAGES event gets 1 and the next gets 2.
      event.sequence = this.sequence++;

      // Links the event to the previously recorded one
      if (this.pending.type != null) {
        if (this.pending.name == null) {
          ProtoUtils.requireField(this.pending.type, "type", this.pending.name, "name");
          throw null;
        }
        event.key = new EventKey(this.pending.type, this.pending.name, this.pending.lastEventTime, this.pending.extras());
      }

      // The pending state now describes this event, ready to be linked from the next one.
      this.pending.type = event.type;
      this.pending.name = event.name;
      this.pending.lastEventTime = event.eventTime;
    }

    this.sink.submit(event.build());
  }
}

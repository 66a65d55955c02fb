/*
 * Wraps an event tracker so each call becomes a task offered to a queue, normally tied to the main
 * thread. When the queue runs the task, it calls the same method on the delegate.
 */
package app.promo;

import android.os.Handler;

public class AsyncLogger implements EventTracker {
  public static final NoOpEventTracker NO_OP = new NoOpEventTracker();
  public final EventTracker delegate;
  public final RunnableQueue dispatcher;

  /**
   * The int argument is ignored; this builds the same empty logger as the no-argument constructor.
   */
  public AsyncLogger(int i) {
    this();
  }

  /**
   * Refuses to wrap an AsyncLogger a second time, and returns the shared NO_OP instance for a null
   * tracker instead of building a wrapper.
   */
  public static AsyncLogger wrap(PlacementCallbackHandler eventTracker) {
    if (eventTracker instanceof AsyncLogger) {
      throw new IllegalArgumentException();
    } else if (eventTracker != null) {
      return new AsyncLogger(eventTracker);
    } else {
      return NO_OP;
    }
  }

  // Leaves the logger without a delegate and without a dispatcher
  public AsyncLogger() {
    this.delegate = null;
    this.dispatcher = null;
  }

  public AsyncLogger(PlacementCallbackHandler delegate) {
    this.delegate = delegate;
    // Chooses the queue in this order: the main handler's when one exists, the shared handler
    // factory when already on the main thread, otherwise one built from HandlerUtils.looper().
    Handler mainHandler = HandlerUtils.mainHandler();
    if (mainHandler != null) {
      this.dispatcher = HandlerUtils.queueFor(mainHandler);
      mainHandler.getLooper();
    } else if (Thread.currentThread() == ThreadUtils.getMainThread()) {
      this.dispatcher = ThreadUtils.handlerFactory;
    } else {
      this.dispatcher = HandlerUtils.queueFor(HandlerUtils.looper());
    }
  }

  @Override
  public void cancel(String viewType) {
    this.dispatcher.offer(new CancelTask(this, viewType));
  }

  @Override
  public void logEvent(String name) {
    this.dispatcher.offer(new LogEventTask(this, name));
  }

  @Override
  public void logEventAt(String group, String name, LogData data) {
    this.dispatcher.offer(new LogEventAtTask(this, group, name, data));
  }

  @Override
  public void logEventWithData(String name, LogData callback) {
    this.dispatcher.offer(new LogCallbackTask(this, name, callback));
  }
}

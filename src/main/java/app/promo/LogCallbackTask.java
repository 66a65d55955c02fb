/*
 * Deferred call that, when run, forwards its tag and LogData to the owning AsyncLogger's delegate
 * through logEventWithData.
 */
package app.promo;

public final class LogCallbackTask implements Runnable {
  public final AsyncLogger owner;
  public final String tag;
  public final LogData callback;

  public LogCallbackTask(AsyncLogger owner, String tag, LogData callback) {
    this.owner = owner;
    this.tag = tag;
    this.callback = callback;
  }

  @Override
  public final void run() {
    this.owner.delegate.logEventWithData(this.tag, this.callback);
  }
}

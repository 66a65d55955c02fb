/*
 * Shows an action once through the base scheduler: the first showOnce waits 500 ms and later calls
 * show at once. post is disabled, so queued work comes only from showOnce. completeNow runs an
 * action's complete step synchronously.
 */
package ad.banner.core;

public final class ThrottledScheduler extends DelayedActionScheduler {
  /**
   * Counts showOnce calls that had a non-null action, not shows that actually ran; a cancelled
   * first show still counts.
   */
  private int shownCount = 0;


  public ThrottledScheduler(ViewProvider viewProvider) {
    super(viewProvider);
    setDelayMillis(500); // 500/0.5s
  }


  @Override
  public void post(Runnable action) {
    // Overriding post() to not post anything
    // as only the showOnce() method should be used.
  }

  @Override
  public void cancelPending() {
    // Only the delayed show queued by showOnce() can be pending.
    super.cancelPending();
  }

  public void completeNow(ScheduledAction action) {
    if (action != null) {
      // Runs synchronously; a show queued earlier stays pending.
      action.complete();
    }
  }

  public void showOnce(final ScheduledAction action) {
    if (action == null) return;

    // Example: first call → show runs after 500 ms; second call → show runs immediately.
    if (shownCount > 0) {
      action.show();
    } else {
      // Calls super.post to get past the no-op override. The base class then cancels any pending
      // action and uses the 500 ms delay.
      super.post(new Runnable() {
        @Override
        public void run() {
          action.show();
        }
      });
    }

    shownCount += 1;
  }
}

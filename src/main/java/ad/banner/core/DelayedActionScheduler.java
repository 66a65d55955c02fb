/*
 * Posts at most one delayed Runnable on a view supplied by a ViewProvider, cancelling any earlier
 * one first. post uses the configured delay and postDelayed2 takes one explicitly. release cancels
 * the pending action and drops the provider, after which posting does nothing.
 */
package ad.banner.core;

import android.view.View;

/**
 * Only a single action can be posted at a time.
 * When postDelayed2() is called, the previous action is cancelled automatically.
 * When release() is called, the pending action is cancelled.
 */
public class DelayedActionScheduler {
  /**
   * Default of 100 ms, used only by post().
   */
  private int delayMillis = 100;
  private ViewProvider viewProvider;

  /**
   * Remembered so it can be removed from the view's queue. It is not cleared after it runs;
   * removing an action that has already run has no effect.
   */
  private Runnable pendingAction;


  public DelayedActionScheduler(ViewProvider viewProvider) {
    this.viewProvider = viewProvider;
  }


  /**
   * Use to stop this scheduler from running any further actions and release any associated resources.
   * Also cancels any pending actions.
   */
  public void release() {
    // Cancelling must come before the provider is dropped, because cancelPending needs the
    // provider's view.
    cancelPending();
    viewProvider = null;
  }

  public void cancelPending() {
    if (pendingAction != null) {
      viewProvider.getView().removeCallbacks(pendingAction);
    }
    pendingAction = null;
  }


  public void setDelayMillis(int delayMillis) {
    this.delayMillis = delayMillis;
  }

  public void post(Runnable action) {
    postDelayed2(action, delayMillis);
  }

  public void postDelayed2(Runnable action, int delayMillis) {
    // After release the provider is null, so every post is ignored.
    if (viewProvider == null) return;
    cancelPending();
    // A null action still cancels the previous one, which makes postDelayed2(null, …) a way to
    // clear the queue.
    if (action != null) {
      pendingAction = action;
      viewProvider.getView().postDelayed(action, delayMillis);
    }
  }


  /**
   * Gives this class the view to post actions on, so it stays decoupled from views.
   */
  public interface ViewProvider {
    View getView();
  }
}

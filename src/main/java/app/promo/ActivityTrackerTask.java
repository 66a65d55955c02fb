/*
 * Looks up the running Application by reflection on the platform's ActivityThread and stores it on
 * the tracker. It then always releases the waiting thread through the latch.
 */
package app.promo;

import android.app.Application;
import android.util.Log;

import com.tapjoy.h_2;

import java.util.concurrent.CountDownLatch;

public final class ActivityTrackerTask implements Runnable {
  public final ActivityTracker tracker;
  public final CountDownLatch latch;

  public ActivityTrackerTask(ActivityTracker tracker, CountDownLatch latch) {
    this.tracker = tracker;
    this.latch = latch;
  }

  @Override
  public final void run() {
    try {
      this.tracker.application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]).invoke(null, new Object[0]);
    } catch (Exception e) {
      h_2.i("Tapjoy.ActivityTracker", Log.getStackTraceString(e));
    } finally {
      // Counting down in finally means a waiter is never left blocked when the reflective lookup
      // throws.
      this.latch.countDown();
    }
  }
}

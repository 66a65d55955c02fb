/*
 * Holds a start time on the elapsed-realtime clock together with a timeout length in milliseconds.
 */
package app.promo;

import android.os.SystemClock;

public final class Timeout {
  public final long startTime;
  public final long timeout;

  static {
    new Timeout(-1);
  }

  public Timeout() {
    // The default length is 3,600,000 ms, which is one hour.
    this.timeout = 3600000;
    long startTime;
    try {
      // Starts one full timeout in the past
      startTime = SystemClock.elapsedRealtime() - 3600000;
    } catch (NullPointerException e) {
      // -1 stands in for a start time that could not be read.
      startTime = -1;
    }
    this.startTime = startTime;
  }

  public Timeout(long timeout) {
    this.timeout = timeout;
    this.startTime = SystemClock.elapsedRealtime();
  }
}

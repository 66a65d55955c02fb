/*
 * Gives a millisecond timestamp that starts at the wall-clock time when the class loads and then
 * advances with SystemClock.elapsedRealtime, so later changes to the system clock don't move it.
 */
package app.promo;

import android.os.SystemClock;

public abstract class MonotonicClock {
    // Offset from elapsed realtime to wall-clock time, fixed at class load.
    public static volatile long offset;
    public static volatile boolean initialized;

    public static volatile long wallClockBase;
    public static volatile long elapsedBase;

    static {
        long elapsedRealtimeForInit = SystemClock.elapsedRealtime();
        long currentTimeMillisForInit = System.currentTimeMillis();

        synchronized(MonotonicClock.class) {
            initialized = false;

            wallClockBase = currentTimeMillisForInit;

            elapsedBase = elapsedRealtimeForInit;

            offset = wallClockBase - elapsedBase;

            getMonotonicTime();
            System.currentTimeMillis();
        }
    }

    /**
     * Example: if the class loads at wall time 1,000,000 with elapsed 200, offset is 999,800, and
     * at elapsed 250 this returns 1,000,050.
     */
    public static long getMonotonicTime() {
        long uptime = SystemClock.elapsedRealtime();
        return offset + uptime;
    }
}

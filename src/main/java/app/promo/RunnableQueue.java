/*
 * Takes a Runnable and reports through its return value whether it was accepted.
 */
package app.promo;

public interface RunnableQueue {
    boolean offer(Runnable runnable);
}

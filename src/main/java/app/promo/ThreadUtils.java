/*
 * Shared thread holders and a handler factory. getMainThread returns the thread held in
 * threadHolder's reference, or null when that reference is unset or cleared.
 */
package app.promo;

import java.lang.ref.Reference;

public abstract class ThreadUtils {
  public static final ThreadHolder mainThreadHolder = new ThreadHolder();
  public static final ThreadHolder threadHolder = new ThreadHolder();
  public static final HandlerFactory handlerFactory = new HandlerFactory();

  public static Thread getMainThread() {
    Reference refClass = threadHolder.reference;
    return (Thread) (refClass != null ? refClass.get() : null);
  }
}

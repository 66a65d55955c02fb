/*
 * Weak reference to a referent, registered with a queue, that keeps its key strongly.
 */
package app.promo;

import java.lang.ref.WeakReference;

public final class WeakKeyReference extends WeakReference {

  public final Object key;

  public WeakKeyReference(Object key, Object referent, java.lang.ref.ReferenceQueue queue) {
    super(referent, queue);
    this.key = key;
  }
}

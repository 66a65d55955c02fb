/*
 * A list that reads through to a given list until the first set, add or remove. That first change
 * copies the list into an ArrayList, so changes made through this list never reach the given one.
 */
package app.promo;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public final class CopyOnWriteList<T> extends AbstractList<T> implements RandomAccess, Serializable {
  public final List<T> original;
  public List<T> current;

  public CopyOnWriteList(List<T> list) {
    // original is kept only so an identity check can tell whether the copy has been made yet.
    this.original = list;
    this.current = list;
  }

  @Override
  public final T get(int index) {
    return this.current.get(index);
  }

  @Override
  public final T set(int index, T element) {
    // current still being the caller's list means no copy exists yet, so copy once; later writes
    // go straight to the copy.
    if (this.current == this.original) {
      this.current = new ArrayList(this.original);
    }
    return this.current.set(index, element);
  }

  @Override
  public final void add(int index, T element) {
    if (this.current == this.original) {
      this.current = new ArrayList(this.original);
    }
    this.current.add(index, element);
  }

  @Override
  public final T remove(int index) {
    if (this.current == this.original) {
      this.current = new ArrayList(this.original);
    }
    return this.current.remove(index);
  }

  @Override
  public final int size() {
    return this.current.size();
  }
}
